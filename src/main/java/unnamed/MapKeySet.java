/*
 * Set view over the keys of the map it wraps. Reads, removals and clear act directly on that map,
 * while add and addAll always throw, so the view can shrink the map but never grow it. Iteration
 * is delegated to a ListenerIterator over the same map. equals and hashCode follow the
 * java.util.Set contract, so the view compares equal to any other Set holding the same keys.
 */
package unnamed;

import androidx.collection.ArrayMap;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final u9 map;

    public MapKeySet(u9 arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Delegated to the map's j method with the whole collection.
        return this.map.j(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        u9 arrayMap = this.map;
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Sizes must match and the map's j check on the other set must pass. A
                // NullPointerException or ClassCastException raised along the way counts as not
                // equal instead of propagating.
                if (arrayMap.count == set.size() && arrayMap.j(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ArrayMap menuMap = this.map;
        int i = menuMap.count;
        int i2 = 0;
        // Sums the key hashes with null counted as 0, as Set.hashCode requires; e.g. keys "a" (97)
        // and "b" (98) give 195.
        for (int i3 = i - 1; i3 >= 0; i3--) {
            Object f = menuMap.keyAt(i3);
            i2 += f != null ? f.hashCode() : 0;
        }
        return i2;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ListenerIterator(this.map, (byte) 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMap menuMap = this.map;
        // A negative index means the key is absent, so nothing is removed and false is returned.
        int d = menuMap.indexOfKey(obj);
        if (d >= 0) {
            menuMap.removeAt(d);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.k(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMap menuMap = this.map;
        int i = menuMap.count;
        // Walks from the last index down so that removeAt does not shift positions still to be
        // visited.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(menuMap.keyAt(i2))) {
                menuMap.removeAt(i2);
            }
        }
        // Reports a change by comparing the counts before and after; e.g. 5 keys with 2 not
        // retained gives 5 != 3, so true.
        return i != menuMap.count;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMap menuMap = this.map;
        int i = menuMap.count;
        // Follows the Collection.toArray(T[]) contract: an array that is too small is replaced by
        // a new one of the same component type and exact size. A larger array gets null right
        // after the last key; e.g. 2 keys into length 4 fills slots 0 and 1, nulls slot 2 and
        // leaves slot 3 untouched.
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = menuMap.keyAt(i2);
        }
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap menuMap = this.map;
        int i = menuMap.count;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = menuMap.keyAt(i2);
        }
        return objArr;
    }
}
