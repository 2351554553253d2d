/*
 * Exposes the values of an array-backed map as a live Collection: reads, removals and clear go
 * straight to the map, so changes through either side are seen by the other. Adding is refused
 * because a value cannot enter the map without a key. Bulk removal walks the map by index, and the
 * toArray forms copy values in index order.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView implements Collection {
    public final ArrayBackedMap map;

    public MapValuesView(ArrayBackedMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        // Refused because there is no key to store the value under.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Removes every entry, keys included, not just the values.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // A negative index from indexOfValue means no entry holds an equal value.
        return this.map.indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Stops at the first missing element; an empty argument collection returns true.
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ListenerIterator(this.map, (byte) 1);
    }

    @Override
    public final boolean remove(Object obj) {
        SimpleArrayBackedMap arrayMap = this.map;
        int index = arrayMap.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        // Removes one entry even when several keys map to equal values.
        arrayMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        SimpleArrayBackedMap arrayMap = this.map;
        int size = arrayMap.size;
        boolean z = false;
        int i = 0;
        while (i < size) {
            if (collection.contains(arrayMap.valueAt(i))) {
                arrayMap.removeAt(i);
                // The loop treats removeAt as moving later entries down one slot. With values [a,
                // b, c] and a removed, b now sits at index 0, so i steps back to 0 and size falls
                // to 2.
                i--;
                size--;
                z = true;
            }
            i++;
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleArrayBackedMap arrayMap = this.map;
        int size = arrayMap.size;
        boolean z = false;
        int i = 0;
        while (i < size) {
            if (!collection.contains(arrayMap.valueAt(i))) {
                arrayMap.removeAt(i);
                i--;
                size--;
                z = true;
            }
            i++;
        }
        return z;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        SimpleArrayBackedMap arrayMap = this.map;
        int size = arrayMap.size;
        if (objArr.length < size) {
            // A too-small array is replaced by a new one of the same component type, sized exactly
            // to the map.
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        int i = 0;
        while (i < size) {
            objArr[i] = arrayMap.valueAt(i);
            i++;
        }
        if (objArr.length > size) {
            // Per the Collection contract, the slot just past the last value is nulled when the
            // given array is larger.
            objArr[size] = null;
        }
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayBackedMap arrayMap = this.map;
        int size = arrayMap.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = arrayMap.valueAt(i);
        }
        return array;
    }
}
