/*
 * Coroutine continuation for ZenzScorer.score, holding the values that score keeps across
 * suspension. On resumption it stores the result, sets the top bit of label, and calls score again
 * with itself, so score resumes from this saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public ModelSession session;

    public ErrorResult2 errorResult;

    public long longValue;

    public Object result;

    public int label;

    public final ZenzScorer owner;


    public SuspendingContinuation2(final ZenzScorer zenzscorer, final ContinuationImpl completion) {
        super(completion);
        this.owner = zenzscorer;
    }


    @Override
    public Object invokeSuspend(final Object object$iv) {
        this.result = object$iv;
        this.label |= 0x80000000;
        return this.owner.score(null, 0L, null, this);
    }
}
