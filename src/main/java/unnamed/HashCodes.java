/*
 * Each static step adds one field's hash to the running value and then multiplies, so the order of
 * chained steps changes the result; a null string or list adds 0.
 */
package unnamed;

import java.util.List;

/**
 * Hash steps of the data classes: (hash + field) * multiplier.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Overflow wraps, as Java int arithmetic does, and throws nothing.
     */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int hashObject(List value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mix(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
