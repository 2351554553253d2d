/*
 * Keeps stores in insertion order; clearAll releases them in that order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ResourceRegistry {

    public final LinkedHashMap entries = new LinkedHashMap<>();

    // Releases every registered entry, then empties the map.
    public final void clearAll() {
        LinkedHashMap entries = this.entries;
        // Each value must be a CloseableStore, or the loop throws ClassCastException.
        for (CloseableStore handle : (Collection<CloseableStore>) entries.values()) {
            handle.clear();
        }
        entries.clear();
    }
}
