/*
 * Holds the state of a suspended LearnRepository.filterAndInsert call; invokeSuspend stores the
 * resume value, sets label's sign bit and calls filterAndInsert again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterAndInsertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LearnRepository owner;

    public FilterAndInsertContinuation(LearnRepository learnRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = learnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.filterAndInsert(null, false, this);
    }
}
