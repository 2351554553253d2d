package unnamed;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Random;

import kotlin.jvm.functions.Function0;

/**
 * Palette arrays are shared; writing into one changes it for every user.
 */
public final class ColorPalette {
    public final EventQueue callbacks;
    public final HashMap particlesByKey;
    public final Random random;
    public final Function0 timer;
    public SprayPaintSettings state;

    public ColorPalette(EventQueue eventQueue) {
        super();
        this.callbacks = eventQueue;
        this.timer = new Seed((byte) 1);
        this.random = new Random();
        this.particlesByKey = new HashMap();
        this.state = SprayPaintSettings.DEFAULT;
    }

    public static final int[] PASTEL_PALETTE;
    public static final int[] BRIGHT_PALETTE;
    public static final int[] VIVID_PALETTE;
    public static final int[] DEEP_PALETTE;
    public static final int[] SOFT_PALETTE;
    static {
        // Color.rgb gives fully opaque colors.
        PASTEL_PALETTE = new int[]{
                Color.rgb(112, 214, 255),
                Color.rgb(255, 168, 218),
                Color.rgb(255, 230, 109),
                Color.rgb(157, 238, 143),
                Color.rgb(177, 156, 255)
        };

        // This palette has six colors and the others five, so any index must use the array's
        // length.
        BRIGHT_PALETTE = new int[]{
                Color.rgb(0,   199, 255),
                Color.rgb(255, 47,  154),
                Color.rgb(255, 214, 0),
                Color.rgb(106, 230, 32),
                Color.rgb(255, 126, 31),
                Color.rgb(134, 79,  255)
        };

        VIVID_PALETTE = new int[]{
                Color.rgb(255, 43,  191),
                Color.rgb(0,   132, 255),
                Color.rgb(116, 255, 33),
                Color.rgb(158, 63,  255),
                Color.rgb(255, 238, 0)
        };

        DEEP_PALETTE = new int[]{
                Color.rgb(0,   117, 255),
                Color.rgb(209, 35,  64),
                Color.rgb(42,  168, 90),
                Color.rgb(255, 184, 28),
                Color.rgb(111, 58,  214)
        };

        SOFT_PALETTE = new int[]{
                Color.rgb(255, 166, 196),
                Color.rgb(255, 205, 226),
                Color.rgb(214, 176, 255),
                Color.rgb(255, 235, 176),
                Color.rgb(238, 174, 222)
        };
    }
}
