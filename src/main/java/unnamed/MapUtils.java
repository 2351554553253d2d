/*
 * Builds maps from Kotlin pairs as LinkedHashMaps, so iteration follows the pairs' order, sized
 * through MapCapacity to avoid rehashing while filling. Empty input gives the shared empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Pair;

/**
 * Read-only maps built from pairs, kept in the order the pairs are given.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapCapacity.mapCapacity(expectedSize);
    }

    /**
     * With a repeated key the later pair's value wins and the key keeps its first position. Four
     * pairs start at capacity 6, since 4 / 0.75 + 1 = 6.33, truncated.
     */
    public static Map mapOf(Pair... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        putPairs(map, pairs);
        return map;
    }

    public static Map toMap(Pair[] pairs) {
        return mapOf(pairs);
    }

    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) {
            // Each element is cast to Pair, so any other element throws ClassCastException.
            map.put(((Pair) pair).getFirst(), ((Pair) pair).getSecond());
        }
        return map.isEmpty() ? Collections.emptyMap() : map;
    }

    public static void putPairs(Map map, Pair[] pairs) {
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }

    /** A copy of the map with the pair's entry added or replaced. */
    public static Map plus(Map map, Pair pair) {
        if (map.isEmpty()) {
            return Collections.singletonMap(pair.getFirst(), pair.getSecond());
        }
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.getFirst(), pair.getSecond());
        return result;
    }

    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        // containsKey separates a key stored with a null value, which returns null, from an absent
        // key, which throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
