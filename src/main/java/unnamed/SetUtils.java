package unnamed;

import java.util.Arrays;
import java.util.Set;

/**
 * Sets of array elements, and the zeroing of int tables.
 */
public final class SetUtils {
    private SetUtils() {
    }

    public static Set toSet(Object[] elements) {
        return ArrayFactory.toSet(elements);
    }

    public static void fillZero(int[] values) {
        Arrays.fill(values, 0);
    }
}
