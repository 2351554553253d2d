/*
 * A live view of a MapBuilder's values. Reads and removals go straight to the map, and each
 * removal path calls ensureMutable first. Adding is unsupported because a value alone has no key.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection extends AbstractCollection implements Collection, MapCollection {

    public final MapBuilder map;

    public ValuesCollection(MapBuilder map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return map.containsValue(element);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(map, (byte) 2);
    }

    @Override
    public boolean remove(Object element) {
        map.ensureMutable();
        // Only the entry at the index that indexOfValue returns is removed, even when several keys
        // hold this value.
        int i = map.indexOfValue(element);
        if (i < 0)
            return false;
        map.removeAt(i);
        return true;
    }

    @Override
    public boolean removeAll(Collection elements) {
        // getClass() throws NullPointerException for a null argument before ensureMutable runs.
        elements.getClass();
        map.ensureMutable();
        // AbstractCollection's removeAll walks iterator() and removes each matching entry through
        // it.
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        elements.getClass();
        map.ensureMutable();
        return super.retainAll(elements);
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        elements.getClass();
        throw new UnsupportedOperationException();
    }
}
