/*
 * Static helpers that wrap arrays as lists and sets, mostly sharing EmptyLists.INSTANCE when there
 * are no elements. They also give the last index of a list and throw the ArithmeticExceptions for
 * an indexed loop whose counter overflows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Lists and sets of array elements with Kotlin's semantics, and the overflow failures of indexed
 * loops.
 */
@SuppressWarnings("unchecked")
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A fixed-size list view of the elements. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return Arrays.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // No elements give the shared EmptyLists.INSTANCE; otherwise the result is a fixed-size
        // list backed by the varargs array.
        return elements.length > 0 ? Arrays.asList(elements) : (List<T>) EmptyLists.INSTANCE;
    }

    /** A new list holding the elements. */
    public static <T> List<T> toList(T[] elements) {
        // Zero elements give the shared empty list, one gives an immutable singleton, and more
        // give a resizable ArrayList copied from the array.
        switch (elements.length) {
            case 0:
                return (List<T>) EmptyLists.INSTANCE;
            case 1:
                return Collections.singletonList(elements[0]);
            default:
                return new ArrayList<T>(Arrays.asList(elements));
        }
    }

    public static ArrayList arrayListOf(Object... elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    public static Set toSet(Object[] elements) {
        return ArrayFactory.toSet(elements);
    }

    /**
     * A null element gives the shared empty list.
     */
    public static List singletonOrEmpty(Object element) {
        return element == null ? EmptyLists.INSTANCE : Collections.singletonList(element);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void failCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
