package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the failures its callers report; no method returns normally.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(Class<?> type, String suffix) {
        throw new IllegalArgumentException(type + suffix);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
