package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.UninitializedPropertyAccessException;

/**
 * Throws the exception that each failed check calls for. None of these methods returns normally.
 */
public final class Failures {

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message is the prefix followed by the offending object.
     */
    public static void throwIllegalState(Object target, String prefix) {
        throw new IllegalStateException(prefix + target);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * A failed state check with a message.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * A rejected argument with a message.
     */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A transition was asked to take over a scene root that already runs one.
     */
    public static void throwSceneAlreadySet() {
        throw new IllegalStateException("The scene root already has a transition");
    }

    /**
     * A lateinit property was read before it was set.
     */
    public static void report(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
