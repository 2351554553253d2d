/*
 * Set view of a MapDelegate's entries. contains and size read the delegate's submap, while
 * removals go through the backing MapBasedMultimap so its totalSize count stays correct. Bulk
 * removal first tries AbstractSet's default path. If that throws UnsupportedOperationException, it
 * falls back to removing element by element or to retaining by keys.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final MapDelegate map;

    public EntrySetView(MapDelegate map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // ClassCastException or NullPointerException from the backing entry set are treated as
        // "not contained", so odd arguments return false instead of throwing.
        Collection entries = this.map.submap.entrySet();
        entries.getClass();
        try {
            return entries.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntrySetIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        // Only entries present in this view are removed, and the whole key is dropped from the
        // multimap, not just one value.
        if (contains(obj)) {
            Map.Entry entry = (Map.Entry) obj;
            Objects.requireNonNull(entry);
            MapDelegate mapDelegate = this.map;
            MapBasedMultimap mapBasedMultimap = mapDelegate.multimap;
            Object key = entry.getKey();
            Map map = mapBasedMultimap.map;
            map.getClass();
            Object removed = null;
            try {
                removed = map.remove(key);
            } catch (ClassCastException | NullPointerException unused) {
            }
            Collection collection2 = (Collection) removed;
            if (collection2 != null) {
                int size = collection2.size();
                // The removed value collection is emptied and its size is subtracted from
                // totalSize; for example, removing a key that holds 3 values lowers totalSize by
                // 3.
                collection2.clear();
                mapBasedMultimap.totalSize -= size;
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            boolean z = false;
            for (Object obj : collection) {
                z |= remove(obj);
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Sizes the key set like a HashSet with load factor 0.75: below 3 it uses the size
            // plus one, from 3 up to 2^30 it uses ceil(size / 0.75), and above that
            // Integer.MAX_VALUE. For 6 entries that gives 8.
            int size = collection.size();
            if (size < 3) {
                ArgumentChecks.checkNonnegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(size / 0.75d);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object obj : collection) {
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            // Keeps only the keys of entries actually in this view, then retains exactly those
            // keys in the map's key set.
            return this.map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.map.submap.size();
    }
}
