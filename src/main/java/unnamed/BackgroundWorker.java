/*
 * Keeps the state for one background job: a context, a MorseKeyboardLayout, a main-looper Handler,
 * a timeout runnable, and an executor and cancel flag that may each be null. cancel() tears all of
 * them down.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundWorker {
    public final Context context;
    public volatile MorseKeyboardLayout state;
    public final Handler mainHandler;
    public final SelectorRunnable timeoutTask;
    public volatile boolean cancelled;
    public ExecutorService executor;
    public AtomicBoolean cancelFlag;

    public BackgroundWorker(Context context) {
        this.context = context;
        this.state = new MorseKeyboardLayout();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new SelectorRunnable(this, (byte) 5);
    }

    /**
     * cancel() removes any pending timeoutTask from the main handler, then sets the shared
     * AtomicBoolean to false before dropping it, so any task still holding that flag sees false.
     * It calls shutdown(), which lets tasks already submitted finish. A null flag or executor is
     * skipped, so calling this twice does nothing more.
     */
    public final void cancel() {
        mainHandler.removeCallbacks(timeoutTask);
        cancelled = false;
        AtomicBoolean flag = cancelFlag;
        if (flag != null) {
            flag.set(false);
        }
        cancelFlag = null;
        ExecutorService pool = executor;
        if (pool != null) {
            pool.shutdown();
        }
        executor = null;
    }
}
