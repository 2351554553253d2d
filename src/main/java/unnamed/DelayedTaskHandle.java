package unnamed;

import android.os.Handler;

/** The handle ModeFunction kind 6 returns: the handler and the runnable it posted, kept together. */
public final class DelayedTaskHandle {
    public final Handler handler;
    public final Runnable runnable;
    public final byte kind;

    public DelayedTaskHandle(Handler handler, Runnable runnable, byte kind) {
        this.handler = handler;
        this.runnable = runnable;
        this.kind = kind;
    }
}
