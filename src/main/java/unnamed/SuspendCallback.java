/*
 * Continuation for SuspendOwner.execute that holds spilled locals, the resumed result and the
 * state label; each resume re-enters execute with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallback extends ContinuationImpl {
    public Object spilledValue;
    public Throwable spilledError;
    public boolean spilledFlag;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendCallback(SuspendOwner caller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        // Sets the sign bit of label before re-entering execute.
        this.label |= Integer.MIN_VALUE;
        SuspendOwner caller = this.owner;
        return caller.execute(null, null, this);
    }
}
