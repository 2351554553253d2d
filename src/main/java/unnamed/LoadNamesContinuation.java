/*
 * Keeps the locals of a suspended KeyboardSource.loadNames call in its fields; invokeSuspend
 * records the resume result, sets label's sign bit and calls loadNames again with null, 0 and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadNamesContinuation extends ContinuationImpl {
    public KeyboardLoader store;
    public String key;
    public String[] names;
    public int offset;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final KeyboardSource owner;

    public LoadNamesContinuation(KeyboardSource keyboardPreferenceDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = keyboardPreferenceDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadNames(null, 0, this);
    }
}
