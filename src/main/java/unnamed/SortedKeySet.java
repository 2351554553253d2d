/*
 * Presents the keys of a sorted map as a SortedSet. Ordering, first and last come straight from
 * the backing map, and first and last throw on an empty map as SortedMap does. headSet, subSet and
 * tailSet wrap the matching sub-map views in new SortedKeySet objects tied to the same parent.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Sorted set of keys backed by a SortedMap.
 */
public class SortedKeySet extends MapKeyView implements java.util.SortedSet {
    public final MapBasedMultimap parent;

    public SortedKeySet(MapBasedMultimap parent, SortedMap subMap) {
        super(parent, subMap);
        this.parent = parent;
    }

    /**
     * map is the field inherited from MapKeyView; the cast relies on the constructor having
     * received a SortedMap.
     */
    public SortedMap getBackingMap() {
        return (SortedMap) map;
    }

    @Override
    public final Comparator comparator() {
        return getBackingMap().comparator();
    }

    @Override
    public final Object first() {
        return getBackingMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object out) {
        return new SortedKeySet(parent, getBackingMap().headMap(out));
    }

    @Override
    public final Object last() {
        return getBackingMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySet(parent, getBackingMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySet(parent, getBackingMap().tailMap(fromElement));
    }
}
