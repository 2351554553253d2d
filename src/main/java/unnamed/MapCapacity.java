package unnamed;

import java.util.Collections;
import java.util.Map;
import kotlin.Pair;

/**
 * Initial capacities for hash maps that will hold a known number of entries.
 */
public final class MapCapacity {
    private MapCapacity() {
    }

    /** A capacity that holds expectedSize entries under the default load factor of 0.75. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int forSize(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int forExpectedSize(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static int of(int expectedSize) {
        return mapCapacity(expectedSize);
    }

    public static Map mapOf(Pair pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }
}
