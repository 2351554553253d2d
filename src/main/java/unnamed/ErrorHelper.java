/*
 * Static throw helpers, each raising one exception type: fail raises IllegalArgumentException, and
 * reportState raises IllegalStateException with the prefix placed before the subject.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throws the failures that its callers report and never returns normally.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * With subject 3 and prefix "Index: ", the message is "Index: 3".
     */
    public static void reportState(Object subject, String prefix) {
        throw new IllegalStateException(prefix + subject);
    }
}
