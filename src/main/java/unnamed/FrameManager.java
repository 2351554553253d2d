package unnamed;

import android.graphics.Color;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Random;

import kotlin.jvm.functions.Function0;

/**
 * Touch state of the fluid ink effect on the main thread: the event queue shared with the
 * simulator, the pressed pointers by id (each a FrameEntry), the current settings, the clock that
 * stamps events and the random source for palette colours.
 */
public final class FrameManager {
    /** The ink colours a touch picks from when the colour mode is not "fixed". */
    public static final int[] PALETTE = {
            Color.rgb(24, 38, 72),
            Color.rgb(40, 92, 140),
            Color.rgb(170, 40, 48),
            Color.rgb(36, 110, 90),
            Color.rgb(96, 60, 130)
    };

    public final EventQueue queue;
    public final HashMap pending = new HashMap();
    public RenderSettings settings = RenderSettings.DEFAULT;
    /** Event time source in milliseconds. */
    public final Function0 clock = () -> SystemClock.uptimeMillis();
    public final Random random = new Random();

    public FrameManager(EventQueue queue) {
        this.queue = queue;
    }
}
