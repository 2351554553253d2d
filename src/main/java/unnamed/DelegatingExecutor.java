/*
 * Runs tasks on one of two targets chosen by mode. Mode 0 posts each runnable to a Handler; any
 * other mode wraps it in a PriorityTask tagged 1 and hands it to a CallbackHolder's executor.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
    public final byte mode;
    public final Object target;

    public DelegatingExecutor(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Handler handler = (Handler)this.target;
                handler.post(runnable);
                break;
            default:
                CallbackHolder holder = (CallbackHolder)this.target;
                Executor executor = holder.executor;
                PriorityTask task = new PriorityTask(runnable, (byte)1);
                executor.execute(task);
        }

    }
}
