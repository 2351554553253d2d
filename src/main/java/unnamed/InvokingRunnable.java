package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs action when posted; ModeFunction kind 6 posts it on the main looper with a delay. */
public final class InvokingRunnable implements Runnable {
    public final Function0 action;
    public final byte kind;

    public InvokingRunnable(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
