/*
 * Presents the key-value pairs of an ArrayMapStorage as a random-access list of immutable map
 * entries, read from one interleaved array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends AbstractEntrySet {

    public final ArrayMapStorage storage;

    public EntryListView(ArrayMapStorage storage) {
        this.storage = storage;
    }

    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final Object get(int i) {
        ArrayMapStorage ls = this.storage;
        KeyboardLayoutUtils.checkIndex(i, ls.size);
        // Entry i sits at slots 2i and 2i+1, read after the bounds check against size; index 3
        // reads its key at 6 and its value at 7.
        int i2 = i + i;
        Object key = ls.keysAndValues[i2];
        Objects.requireNonNull(key);
        Object value = ls.keysAndValues[i2 + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.storage.size;
    }
}
