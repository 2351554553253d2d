package unnamed;

import java.util.Collection;
import java.util.NavigableMap;

/**
 * The map view that MapBasedMultimap gives when its backing map is navigable. The first commit
 * calls none of the navigable members, so it holds only what SortedMapDelegate holds.
 */
public class NavigableMapDelegate extends SortedMapDelegate {
    public NavigableMapDelegate(MapBasedMultimap multimap, NavigableMap<Object, Collection<?>> submap) {
        super(multimap, submap);
    }
}
