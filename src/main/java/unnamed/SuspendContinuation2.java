/*
 * Continuation state for ConverterHolder.execute. It keeps the step label, a saved string and
 * list, and the latest result across suspensions, and it re-enters execute on resume.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public final ConverterHolder owner;
    public int label;
    public String savedString;
    public ArrayList savedList;
    public Object result;

    public SuspendContinuation2(ConverterHolder converterHolder, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = converterHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so execute can continue from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
