/*
 * Multimap state kept as a map from keys to value collections, plus a running count of all values.
 * The map view is built once, on the first getDelegate call, and cached in the inherited values
 * field.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class MapBasedMultimap extends AbstractPersistentSet implements Serializable {
    public transient Map<Object, Collection<?>> backingMap;
    public transient int totalSize;
    public transient KeySetView keySetView;

    @Override
    public MapDelegate getDelegate() {
        MapDelegate values = this.values;
        if (values == null) {
            final Map<Object, Collection<?>> map = backingMap;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap, and the reverse order would never pick the navigable delegate.
            final MapDelegate values2 = (map instanceof NavigableMap) ? new NavigableMapDelegate(this, (NavigableMap<Object, Collection<?>>)map) : ((map instanceof SortedMap) ? new SortedMapDelegate(this, (SortedMap<Object, Collection<?>>)map) : new MapDelegate(this, map));
            this.values = values2;
            return values2;
        }
        return values;
    }

    public void clear() {
        // Each value collection is emptied before the map is cleared, so a collection still
        // referenced elsewhere is also left empty. totalSize then goes back to zero.
        for (Collection<?> collection : backingMap.values()) {
            collection.clear();
        }
        backingMap.clear();
        totalSize = 0;
    }

    public MapBasedMultimap() {
        super(0);
    }
}
