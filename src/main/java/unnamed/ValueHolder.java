package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

/**
 * A mutable holder that several parts of the program share: one value that a lambda writes back
 * (value); the state of a resolvable future, which FieldUpdaters changes atomically (j holds the
 * result, k the listeners, l the waiters); a lookup's root node (content); a per-session cache
 * (cached); a pending media format with its session id (first, second); and a window manager
 * whose visible bounds it measures.
 */
public class ValueHolder {
    /**
     * Whether cancelled futures get a fresh cause each time, so the shared causeless
     * cancellations are not made.
     */
    public static final boolean o =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    public Object value;
    public Object content;
    public Object cached;
    public Object first;
    public Object second;
    public byte kind;
    public WindowManager windowManager;
    public volatile Object j;
    public volatile StateNode k;
    public volatile SegmentNode l;

    public ValueHolder() {
    }

    public ValueHolder(byte kind) {
        this.kind = kind;
    }

    public ValueHolder(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public ValueHolder(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * The cause held by a future that failed, or null when it has not failed.
     */
    public final Throwable getFailure() {
        Object result = this.j;
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }

    /**
     * The part of the window that the system bars leave visible. Before API 30 it is the visible
     * display frame of the window that root is attached to.
     */
    public final Rect visibleBounds(View root) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = this.windowManager.getCurrentWindowMetrics();
            Insets bars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            Rect bounds = new Rect(metrics.getBounds());
            bounds.left += bars.left;
            bounds.top += bars.top;
            bounds.right -= bars.right;
            bounds.bottom -= bars.bottom;
            return bounds;
        }
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        return frame;
    }
}
