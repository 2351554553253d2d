/*
 * Coroutine continuation frame for ActionRunner2.execute that holds the resumed result and the
 * values saved across a suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public Object result;
    public final ActionRunner2 owner;
    public int suspendFlags;
    public ActionRunner2 cachedOwner;
    public InputState cachedInput;

    public ActionContinuation(ActionRunner2 actionRunner2, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = actionRunner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label field to mark this frame as resumed, then re-enters
        // execute with a null first argument and this frame.
        this.suspendFlags |= 0x80000000;
        return owner.execute(null, this);
    }
}
