/*
 * Forwards clamping to RangeUtils.coerceIn and rounding to RoundingUtils.roundToInt; neither
 * method adds logic of its own.
 */
package unnamed;

/**
 * Clamping and rounding with Kotlin's semantics.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return RangeUtils.coerceIn(value, min, max);
    }

    public static int roundToInt(float value) {
        return RoundingUtils.roundToInt(value);
    }
}
