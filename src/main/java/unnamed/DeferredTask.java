package unnamed;

import android.util.Log;

/**
 * A task posted to a handler or a view, chosen by kind. Kinds 18 and 19 hand a renderer's failure
 * (the step's message and the error) to the main thread after the renderer has torn itself down.
 * Kind 4 is posted by the keyboard geometry preview after a layout pass with its height; the first
 * commit gives no body for it, so it runs nothing.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int value;

    public DeferredTask(Object first, Object second, int value, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.value = value;
    }

    public DeferredTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.value = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
            case 19:
                Log.e(this.first.getClass().getSimpleName(), (String) this.second, (Throwable) this.third);
                return;
            default:
                return;
        }
    }
}
