/*
 * Keys one entry name under a dictionary key as a value object, usable in hash-based collections.
 */
package unnamed;

/**
 * Pairs a DictionaryKey with an entry name. equals and hashCode both cover both fields.
 */
public final class ZipEntryKey {
    public final DictionaryKey key;
    public final String entryName;

    public ZipEntryKey(DictionaryKey key, String str) {
        this.key = key;
        this.entryName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ZipEntryKey) {
                ZipEntryKey zipEntryKey = (ZipEntryKey) obj;
                // The dictionary key is compared by reference, the name with String.equals.
                if (this.key != zipEntryKey.key || !this.entryName.equals(zipEntryKey.entryName)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a key hashing to 1 and the name "a" (hash 97) give 31 + 97 = 128.
        return this.entryName.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text label reads DictionaryZipMappedEntry rather than the class name.
        return "DictionaryZipMappedEntry(key=" + this.key + ", entryName=" + this.entryName + ")";
    }
}
