/*
 * Continuation frame for SuspendOwner.run; each resume stores the delivered value and calls run
 * again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {
    public final SuspendOwner owner;
    public String tag;
    public int stateBits;
    public Object value;
    public CallFrame frame;
    public Object result;

    public SuspendingCall(SuspendOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of stateBits and keeps the lower bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        // The first three arguments are null on resume; run receives this frame as its
        // continuation.
        return this.owner.run(null, null, null, this);
    }
}
