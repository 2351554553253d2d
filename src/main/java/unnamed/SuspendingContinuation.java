/*
 * When resumed, stores the result, sets the top bit of label, and re-enters owner.loadSnapshot
 * with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.loadSnapshot(this);
    }

    public Object result;
    public int label;
    public final DataSourceRepository owner;

    public SuspendingContinuation(DataSourceRepository contextImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = contextImpl;
    }
}
