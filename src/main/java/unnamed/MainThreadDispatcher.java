/*
 * Process-wide singleton that posts Runnables to the main thread through a Handler on the main
 * looper, created on first use.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadDispatcher extends KeyboardLayoutUtils {
    public static volatile MainThreadDispatcher instance;
    public static final CompanionHelper Companion = new CompanionHelper((byte) 0);
    public final HandlerHolder holder = new HandlerHolder();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock stops two threads from both creating one.
     */
    public static MainThreadDispatcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        HandlerHolder handlerHolder = this.holder;
        // The handler is built lazily under the holder's lock and checked again inside it, so
        // concurrent first posts create only one.
        if (handlerHolder.handler == null) {
            Object lock = handlerHolder.lock;
            synchronized (lock) {
                if (handlerHolder.handler == null) {
                    Looper mainLooper = Looper.getMainLooper();
                    handlerHolder.handler = HandlerHolder.createHandler(mainLooper);
                }
            }
        }
        handlerHolder.handler.post(runnable);
    }
}
