/*
 * Continuation frame that resumes ImportRequest.execute after a suspension. A result that is not a
 * suspension comes back wrapped in ResultWrapper.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation7 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImportRequest owner;

    public SuspendContinuation7(ImportRequest importRequest, ContinuationImpl resolver) {
        super(resolver);
        this.owner = importRequest;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering execute, the usual marker of a resumed
        // coroutine frame.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.execute(null, 0, 0L, this);
        // The suspension marker is passed up unchanged.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultWrapper(outcome);
    }
}
