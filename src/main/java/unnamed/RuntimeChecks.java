/*
 * Static helpers with Kotlin's runtime rules: null-aware equality, three-way int comparison, and
 * the error for reading an uninitialized lateinit property, which both alias throwers route to one
 * method.
 */
package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * Runtime checks behind lateinit properties, null-safe equality and comparisons.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise first.equals decides, so areEqual("a", null) asks
        // "a".equals(null).
        return first == null ? second == null : first.equals(second);
    }

    public static int compareValues(int first, int second) {
        // Gives only -1, 0 or 1; compareValues(2, 5) is -1.
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Never returns normally.
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
