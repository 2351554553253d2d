/*
 * Coroutine frame for SuspendStateMachine3. On resume it stores the result, sets the top bit of
 * resultFlags and re-enters owner.execute with this same frame.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation6 extends ContinuationImpl {
    public Mutex dispatchState;
    public int label;
    public Object result;
    public int resultFlags;
    public final SuspendStateMachine3 owner;

    public SuspendContinuation6(SuspendStateMachine3 owner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object s) {
        this.result = s;
        this.resultFlags |= 0x80000000;

        return this.owner.execute(this);
    }
}
