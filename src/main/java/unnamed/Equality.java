package unnamed;

/**
 * Null-safe equality used by generated equals methods and string comparisons.
 */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
