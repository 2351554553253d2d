/*
 * Continuation that stores the result it is resumed with and calls SuspendFlowOwner.execute again,
 * passing itself, so execute can read result and label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendFlowOwner outer;

    public SuspendFlowContinuation(SuspendFlowOwner outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
