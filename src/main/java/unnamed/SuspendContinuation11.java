/*
 * Holds the state for one suspend function call: the resumed result and a label. On resumption it
 * re-enters the outer function's execute with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation11 extends ContinuationImpl {

    public final SuspendFunction outer;
    public Object result;
    public int label;

    public SuspendContinuation11(SuspendFunction suspendFunction, ContinuationImpl continuation) {
        super(continuation);
        this.outer = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resuming, so execute can tell a
        // resumption apart from a fresh call that passes in a different continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, null, null, this);
    }
}
