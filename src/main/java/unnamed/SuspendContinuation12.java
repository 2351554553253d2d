/*
 * Coroutine continuation for owner.process. On resume it stores the result and sets the sign bit
 * of label, then calls process again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation12 extends ContinuationImpl {
    public final CoroutineOwner owner;
    public Object result;
    public int label;
    public boolean pending;

    public SuspendContinuation12(CoroutineOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
