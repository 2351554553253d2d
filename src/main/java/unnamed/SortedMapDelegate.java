package unnamed;

import java.util.Collection;
import java.util.SortedMap;

/**
 * The map view that MapBasedMultimap gives when its backing map is sorted. The first commit calls
 * none of the sorted members, so it holds only what MapDelegate holds.
 */
public class SortedMapDelegate extends MapDelegate {
    public SortedMapDelegate(MapBasedMultimap multimap, SortedMap<Object, Collection<?>> submap) {
        super(multimap, submap);
    }
}
