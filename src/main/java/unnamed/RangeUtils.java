/*
 * Static clamping helpers for int and float. Each clamp, clampFloat and clampInt method forwards
 * to coerceIn, so all of them share its empty-range check and its result.
 */
package unnamed;

/**
 * Clamping to a range with Kotlin's semantics: an empty range (max below min) is an error.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        // A NaN value fails the comparison with min, and Math.min returns NaN, so a NaN input
        // comes back unchanged.
        return value < min ? min : Math.min(value, max);
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        // Example: coerceIn(5, 0, 3) gives 3 and coerceIn(-1, 0, 3) gives 0; when min equals max,
        // that one value is returned.
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }
}
