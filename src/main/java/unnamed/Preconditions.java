/*
 * Nine static methods that throw at once. Those taking a message put it into an
 * IllegalStateException or IllegalArgumentException. Those without one raise
 * NoSuchElementException or Kotlin's NoWhenBranchMatchedException. They are declared void, so a
 * caller that needs a value after the call must still return or throw itself.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Failed preconditions; each method throws and does not return.
 */
public final class Preconditions {
    /**
     * The private constructor keeps the class from being instantiated, since all its members are
     * static.
     */
    private Preconditions() {
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnmatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
