/*
 * Continuation for LearnRepository.deleteById that keeps the resumed result and the state label.
 * On resume it re-enters deleteById with this object and passes 0 as the first argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWithResult extends ContinuationImpl {
    public Object result;
    public int label;
    public final LearnRepository owner;

    public SuspendWithResult(LearnRepository caller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        LearnRepository caller = this.owner;
        return caller.deleteById(0, this);
    }
}
