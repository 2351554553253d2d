package unnamed;

import java.util.List;

/**
 * A dictionary key that several ZIP entries claim, with the names of all of them; none of them is
 * imported.
 */
public final class ValueEntry {
    public final DictionaryKey key;
    public final List values;
    /** values, under the name that the list's single-value readers use. */
    public final List value;

    public ValueEntry(DictionaryKey key, List values) {
        this.key = key;
        this.values = values;
        this.value = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ValueEntry && this.key == ((ValueEntry) obj).key && this.values.equals(((ValueEntry) obj).values);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "ValueEntry(key=" + this.key + ", values=" + this.values + ")";
    }
}
