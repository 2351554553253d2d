package unnamed;

import android.graphics.Color;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Random;

import kotlin.jvm.functions.Function0;

/**
 * Touch state of the spray paint effect on the main thread: the event queue shared with the
 * renderer, the fingers down by id (each a SprayPointerState), the current settings, the clock
 * that stamps events in milliseconds and the random source, with the colour palette of each paint
 * style. Palette arrays are shared; writing into one changes it for every user.
 */
public final class ColorPalette {
    public final EventQueue eventQueue;
    public final HashMap activePointers;
    public final Random random;
    public final Function0 clock;
    public SprayPaintSettings settings;

    public ColorPalette(EventQueue eventQueue) {
        super();
        this.eventQueue = eventQueue;
        this.clock = () -> SystemClock.uptimeMillis();
        this.random = new Random();
        this.activePointers = new HashMap();
        this.settings = SprayPaintSettings.DEFAULT;
    }

    public static final int[] SPRAY_COLORS;
    public static final int[] PAINT_SPLASH_COLORS;
    public static final int[] GRAFFITI_COLORS;
    public static final int[] LIQUID_PAINT_COLORS;
    public static final int[] FLOWER_PETAL_COLORS;
    static {
        // Color.rgb gives fully opaque colors.
        SPRAY_COLORS = new int[]{
                Color.rgb(112, 214, 255),
                Color.rgb(255, 168, 218),
                Color.rgb(255, 230, 109),
                Color.rgb(157, 238, 143),
                Color.rgb(177, 156, 255)
        };

        // This palette has six colors and the others five, so any index must use the array's
        // length.
        PAINT_SPLASH_COLORS = new int[]{
                Color.rgb(0,   199, 255),
                Color.rgb(255, 47,  154),
                Color.rgb(255, 214, 0),
                Color.rgb(106, 230, 32),
                Color.rgb(255, 126, 31),
                Color.rgb(134, 79,  255)
        };

        GRAFFITI_COLORS = new int[]{
                Color.rgb(255, 43,  191),
                Color.rgb(0,   132, 255),
                Color.rgb(116, 255, 33),
                Color.rgb(158, 63,  255),
                Color.rgb(255, 238, 0)
        };

        LIQUID_PAINT_COLORS = new int[]{
                Color.rgb(0,   117, 255),
                Color.rgb(209, 35,  64),
                Color.rgb(42,  168, 90),
                Color.rgb(255, 184, 28),
                Color.rgb(111, 58,  214)
        };

        FLOWER_PETAL_COLORS = new int[]{
                Color.rgb(255, 166, 196),
                Color.rgb(255, 205, 226),
                Color.rgb(214, 176, 255),
                Color.rgb(255, 235, 176),
                Color.rgb(238, 174, 222)
        };
    }
}
