/*
 * Coroutine continuation that saves the value it is resumed with and re-enters lh3.execute,
 * passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final lh3 owner;

    public SuspendContinuation3(lh3 owner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering execute, leaving the lower bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
