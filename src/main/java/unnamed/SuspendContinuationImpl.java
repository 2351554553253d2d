/*
 * Continuation state for the model store's suspending generate call: it keeps the resumed result
 * and a label, and on resumption re-enters generate with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationImpl extends ContinuationImpl {

    public final GemmaModelStore owner;
    public Object result;
    public int label;

    public SuspendContinuationImpl(GemmaModelStore modelStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = modelStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set on label marks this continuation as resuming rather than starting
        // fresh, before generate is called with null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.generate(null, this);
    }
}
