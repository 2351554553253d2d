package unnamed;

/**
 * Argument and state checks, and the characters that reading lookups skip.
 */
public final class CheckUtils {
    private CheckUtils() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Whitespace, including the no-break and ideographic spaces, is skipped. */
    public static boolean isSkippable(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
