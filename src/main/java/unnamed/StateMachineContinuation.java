/*
 * Coroutine continuation that keeps the locals of the owner's suspending execute between
 * suspensions; on resume it stores the result and calls execute again with itself as the
 * continuation.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public String key;
    public String name;
    public Profile profile;
    public Mutex scope;
    public int index;
    public Object result;
    public int suspendFlags;
    public final SuspendTask owner;

    public StateMachineContinuation(SuspendTask pagingSource_LoadResultPage_Callback, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pagingSource_LoadResultPage_Callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption rather than a fresh start.
        this.suspendFlags |= Integer.MIN_VALUE;
        return owner.execute(null, null, null, this);
    }
}
