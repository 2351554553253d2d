/*
 * Resumes a suspended SuspendingOperation. When it is resumed, invokeSuspend stores the result and
 * sets label's sign bit, so execute can tell this resumed call apart from a first call, then
 * re-enters execute with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public SuspendingOperation owner;
    public final SuspendingOperation outer;

    public ResumeContinuation2(SuspendingOperation own, ContinuationImpl completion) {
        super(completion);
        this.outer = own;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.outer.execute(this);
    }
}
