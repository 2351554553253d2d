/*
 * Static helpers that turn object arrays into sets and lists, read an element by index without
 * throwing, and zero an int array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Read-only sets and lists of array elements, kept in the order given.
 */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    public static Set toSet(Object[] elements) {
        // An empty array gives the shared empty set and one element gives a singleton. Longer
        // arrays give a LinkedHashSet, which keeps the first of equal elements in array order.
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            default:
                return new LinkedHashSet(Arrays.asList(elements));
        }
    }

    public static Set toSetOf(Object... elements) {
        return toSet(elements);
    }

    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }

    /**
     * Returns null for an index below 0 or past the end, and also for a stored null.
     */
    public static Object getOrNull(int index, Object[] elements) {
        return index >= 0 && index < elements.length ? elements[index] : null;
    }

    public static void clear(int[] values) {
        Arrays.fill(values, 0);
    }
}
