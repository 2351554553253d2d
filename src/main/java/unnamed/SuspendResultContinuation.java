/*
 * Resume state for LearnRepository.fetch: on resume it keeps the result, sets the top bit of label
 * to mark the call as a resumption, and calls fetch again with itself so fetch can continue from
 * its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LearnRepository this$0;

    public SuspendResultContinuation(LearnRepository learnRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = learnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
