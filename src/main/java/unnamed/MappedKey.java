/*
 * Immutable value pairing a DictionaryKey with an entry name and a base name, with value-style
 * toString, hashCode and equals.
 */
package unnamed;

public final class MappedKey extends StreamUtils {

    public final DictionaryKey key;

    public final String entryName;

    public final String basename;

    public MappedKey(DictionaryKey key, String entryName, String basename) {
        this.key = key;
        this.entryName = entryName;
        this.basename = basename;
    }

    @Override
    public String toString() {
        return "Mapped(key=" + key + ", entryName=" + entryName + ", basename=" + basename + ")";
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + entryName.hashCode();
        result = 31 * result + basename.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof MappedKey)) return false;
        MappedKey other = (MappedKey) object;
        // The key is compared by reference and both strings with equals; hashCode dereferences all
        // three fields, so none may be null.
        return key == other.key && entryName.equals(other.entryName) && basename.equals(other.basename);
    }
}
