/*
 * Continuation that, when resumed, records the result, sets the top bit of suspendState and calls
 * owner.run again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int suspendState;

    public final SuspendingTask owner;

    public ResultContinuation(SuspendingTask owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
