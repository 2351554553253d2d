/*
 * Holds the resume state for a suspending call of LearnRepository.searchInput. On resume it stores
 * the incoming value, sets the sign bit of label, and calls searchInput again with a null first
 * argument and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateMachine extends ContinuationImpl {
    public int label;
    public Object result;

    public String tag;
    public final LearnRepository owner;

    public ResumeStateMachine(LearnRepository learnRepository, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = learnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchInput(null, this);
    }
}
