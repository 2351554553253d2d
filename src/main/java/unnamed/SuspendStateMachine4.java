/*
 * Holds the resume state for a suspending call of SyncUseCase.syncAll. Each resume stores the
 * incoming value, sets the sign bit of label, and calls syncAll again with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine4 extends ContinuationImpl {
    public int label;
    public Object result;

    public final SyncUseCase owner;

    public SuspendStateMachine4(SyncUseCase syncUseCase, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = syncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAll(this);
    }
}
