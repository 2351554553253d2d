/*
 * Copies the touch position, progress and swipe edge of a platform back-gesture event into final
 * fields through an API 34 helper, and prints them for logging.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventData {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventData(BackEvent backEvent) {
        // Dereferences the event so a null argument fails here, before any value is read.
        backEvent.getClass();
        androidx.activity.Api34Impl api = androidx.activity.Api34Impl.INSTANCE;
        float touchX = api.touchX(backEvent);
        float touchY = api.touchY(backEvent);
        float progress = api.progress(backEvent);
        int swipeEdge = api.swipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
