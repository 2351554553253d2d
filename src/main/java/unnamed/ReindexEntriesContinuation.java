/*
 * Keeps the locals of a suspended EntrySyncer.reindexEntries call, among them the entry list, map,
 * iterator and position counters. invokeSuspend stores the resume result, sets label's sign bit
 * and calls reindexEntries again with two nulls and this continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReindexEntriesContinuation extends ContinuationImpl {
    public ArrayList entries;
    public Map map;
    public Iterator iterator;
    public long offset;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final EntrySyncer owner;

    public ReindexEntriesContinuation(EntrySyncer entrySyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = entrySyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reindexEntries(null, null, this);
    }
}
