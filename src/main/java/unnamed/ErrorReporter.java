/*
 * Static throw helpers grouped by the exception they raise: NoWhenBranchMatchedException,
 * IllegalStateException, IllegalArgumentException, UnsupportedOperationException,
 * NullPointerException and NoSuchElementException. A method's name does not reveal its exception
 * type, and overloads of one name can differ, so the body decides what a caller gets. An instance
 * built with a variant byte implements both renderer factory interfaces and is handed to the
 * effect views as a default factory.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throws the exception each failure stands for; none of the static methods returns normally.
 * An instance is one of the effect views' default renderer factories, told apart by variant.
 */
public final class ErrorReporter implements LiquidRippleRendererFactory, LuminousBlobRendererFactory {
    /**
     * Tells which default factory an instance stands for; the static methods cannot read it.
     */
    public final byte variant;

    public ErrorReporter(byte variant) {
        this.variant = variant;
    }

    // An exhaustive when that met a value it does not list.

    public static void fail() {
        // None of the no-argument methods in this group carries a message, so a stack trace shows
        // only the calling method.
        throw new NoWhenBranchMatchedException();
    }

    public static void failNoBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void raiseNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnexpectedValue() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnmatched() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * reportError with no argument throws NoWhenBranchMatchedException, but reportError(String)
     * below throws IllegalStateException.
     */
    public static void reportError() {
        throw new NoWhenBranchMatchedException();
    }

    // A failed check: the state or the caller's input is not what the code requires.

    public static void fail(String message) {
        // fail(String) throws IllegalStateException, while fail() above throws
        // NoWhenBranchMatchedException and ErrorHelper.fail(String) throws
        // IllegalArgumentException.
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The prefix comes first in the message although it is the second argument: report("7", "Bad
     * mode: ") gives "Bad mode: 7".
     */
    public static void report(String value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwStateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwArgumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWith(String value, String suffix, String prefix) {
        // The message is prefix, value, suffix in that order: failWith("x", " is missing", "Key ")
        // gives "Key x is missing".
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    public static void failWithType(Class<?> type, String suffix, String prefix) {
        // getCanonicalName is null for local and anonymous classes, and the message then holds the
        // word null in its place.
        throw new IllegalArgumentException(prefix + type.getCanonicalName() + suffix);
    }

    public static void notImplemented(String message) {
        // The only helper here that throws UnsupportedOperationException.
        throw new UnsupportedOperationException(message);
    }

    // A required value or view was null.

    public static void nullValue(String message) {
        // Passes the message through unchanged, as the other three in this group do.
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    // An iterator or collection without the element asked for.

    public static void noSuchElement() {
        // All three no-element helpers throw without a message.
        throw new java.util.NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void reportMissingElement() {
        throw new java.util.NoSuchElementException();
    }
}
