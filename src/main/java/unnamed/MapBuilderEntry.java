/*
 * Map.Entry view of one slot in a BundleMap's parallel keys and values arrays. It snapshots
 * owner.modCount when created. Every key or value access first checks that count, so the entry
 * throws ConcurrentModificationException once the count has changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Objects;

public final class MapBuilderEntry implements Map.Entry, g12 {
    public final BundleMap owner;
    public final int index;
    public final int expectedModCount;

    public MapBuilderEntry(BundleMap owner, int index) {
        this.owner = owner;
        this.index = index;
        this.expectedModCount = owner.modCount;
    }

    public final void checkNotModified() {
        if (owner.modCount != expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            // Compares through getKey and getValue, so comparing a stale entry throws instead of
            // returning false.
            if (ObjectEquality.equal(entry.getKey(), getKey()) && ObjectEquality.equal(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getKey() {
        checkNotModified();
        return owner.keys[index];
    }

    @Override
    public Object getValue() {
        checkNotModified();
        Object[] values = owner.values;
        // Throws NullPointerException when the map has no values array yet.
        Objects.requireNonNull(values);
        return values[index];
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        // Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        return (value != null ? value.hashCode() : 0) ^ hashCode;
    }

    @Override
    public Object setValue(Object newValue) {
        checkNotModified();
        BundleMap map = owner;
        map.ensureWritable();
        Object[] values = map.values;
        // The first write into a map without a values array allocates one as long as keys. The
        // other slots stay null, so the old value returned is null.
        if (values == null) {
            int length = map.keys.length;
            if (length < 0) {
                ErrorReporter.report("capacity must be non-negative.");
                return null;
            }
            values = new Object[length];
            map.values = values;
        }
        Object old = values[index];
        // modCount is not touched, so this entry stays valid after its own setValue.
        values[index] = newValue;
        return old;
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
