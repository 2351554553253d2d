/*
 * Continuation for a suspend call of SuspendingTask; L$0 to L$2 keep values across suspension. On
 * resume, invokeSuspend stores the result, sets the sign bit of suspendFlags and re-enters execute
 * with this object, passing null for the other two arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public TaskInput L$0;
    public SingleArgFunction L$1;
    public String L$2;
    public final SuspendingTask owner;
    public Object result;
    public int suspendFlags;

    public SuspendStateMachine2(SuspendingTask suspendingTask, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendingTask;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
