/*
 * Runs tasks by posting them to an Android Handler; the no-argument constructor targets the main
 * thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final byte kind;

    public MainThreadExecutor(Handler handler, byte kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores post's result, so a task posted to a quitting looper is dropped
                // without an error.
                this.handler.post(runnable);
                return;
            case 1:
                runnable.getClass();
                // Kinds 1 and above reject a null task, and throw RejectedExecutionException when
                // post returns false, as it does once the looper is quitting.
                if (!this.handler.post(runnable)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
            default:
                runnable.getClass();
                if (!this.handler.post(runnable)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
        }
    }

    public MainThreadExecutor() {
        this.kind = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
