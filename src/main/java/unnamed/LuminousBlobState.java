package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Random;

import kotlin.jvm.functions.Function0;

/**
 * Touch state of the luminous blob effect on the main thread: the event queue shared with the
 * renderer, the tracked pointers by id, the current settings, the clock that stamps events and the
 * random source for palette colors.
 */
public final class LuminousBlobState {
    /** The colors a touch picks from when the color mode is neither "fixed" nor "theme". */
    public static final int[] PALETTE = {0xFF00BCD4, 0xFFE91E63, 0xFF8BC34A, 0xFFFFC107, 0xFF673AB7, 0xFFFF5722};

    public final EventQueue queue;
    public final HashMap blobsByKey = new HashMap();
    public LuminousBlobSettings settings = LuminousBlobSettings.DEFAULT;
    /** Event time source in milliseconds. */
    public final Function0 rendererRef = () -> SystemClock.uptimeMillis();
    public final Random random = new Random();

    public LuminousBlobState(EventQueue queue) {
        this.queue = queue;
    }
}
