package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an unmodifiable map from a flat array that alternates keys and values.
 */
public final class EntryMapFactory {
    private EntryMapFactory() {
    }

    /**
     * size is the number of entries, read from the start of alternatingKeysAndValues; builder is
     * not used. A repeated key throws IllegalArgumentException.
     */
    public static Map create(int size, Object[] alternatingKeysAndValues, Object builder) {
        LinkedHashMap map = new LinkedHashMap(size * 2);
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            Object value = alternatingKeysAndValues[2 * i + 1];
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
