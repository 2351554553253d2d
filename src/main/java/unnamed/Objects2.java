package unnamed;

import java.util.BitSet;
import kotlin.UninitializedPropertyAccessException;

/**
 * Null-safe equality and lateinit checks, with the child lookup of the level-order bit trees.
 */
public final class Objects2 {
    private Objects2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    /** A non-null assertion that met null. */
    public static void fail() {
        throw new NullPointerException();
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    /**
     * The children of a node are the run of set bits right after the zero that ends its parent's
     * run; zeroPosition is that zero. Returns the first child's position, or -1 for a leaf.
     */
    public static int findChildStart(BitSet bits, int node, int zeroPosition) {
        if (zeroPosition < 0) {
            return -1;
        }
        int first = zeroPosition + 1;
        return bits.get(first) ? first : -1;
    }
}
