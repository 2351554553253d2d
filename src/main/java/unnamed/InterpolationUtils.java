package unnamed;

/**
 * Argument and state checks of the media readers; also the base of the accessibility move
 * actions.
 */
public abstract class InterpolationUtils {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
