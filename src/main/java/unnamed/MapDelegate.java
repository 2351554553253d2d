package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The map view of a MapBasedMultimap, from each key to the collection of its values. Its entry
 * set is an EntrySetView, whose removals and clears write through to the multimap.
 */
public class MapDelegate extends AbstractMap<Object, Collection<?>> {
    public final MapBasedMultimap multimap;
    /** The multimap's map of keys to value collections that this view shows. */
    public final transient Map<Object, Collection<?>> submap;
    /** The same map: the multimap's hash code and string are this map's. */
    public final transient Map<Object, Collection<?>> map;

    public MapDelegate(MapBasedMultimap multimap, Map<Object, Collection<?>> submap) {
        this.multimap = multimap;
        this.submap = submap;
        this.map = submap;
    }

    @Override
    public Set<Map.Entry<Object, Collection<?>>> entrySet() {
        return new EntrySetView(this);
    }

    /**
     * Empties the multimap, its value collections and its total count included (the entry set's
     * clear comes here).
     */
    @Override
    public void clear() {
        this.multimap.clear();
    }
}
