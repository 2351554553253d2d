/*
 * Continuation for lh3's suspending method e: on resume it stores the result, sets the sign bit of
 * state, and calls e again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation4 extends ContinuationImpl {
    public Object result;
    public int state;
    public final lh3 owner;

    public SuspendContinuation4(lh3 source, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.e(this);
    }
}
