package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * Touch state of the luminous blob effect on the main thread: the event queue shared with the
 * renderer, the tracked pointers by id, the current settings and the clock that stamps events.
 */
public final class LuminousBlobState {
    public final EventQueue queue;
    public final HashMap blobsByKey = new HashMap();
    public LuminousBlobSettings settings = LuminousBlobSettings.DEFAULT;
    /** Event time source in milliseconds. */
    public final Function0 rendererRef = () -> SystemClock.uptimeMillis();

    public LuminousBlobState(EventQueue queue) {
        this.queue = queue;
    }
}
