/*
 * Cache key that pairs a revision number with a cost table. The dictionary key is fixed, so it
 * appears in hashCode and toString but not in equals.
 */
package unnamed;

// The key is always the connection-id dictionary.
public final class ConnectionMatrixCacheKey {
    public final long revision;
    public final IntCombiner costTable;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionMatrixCacheKey)) {
            return false;
        }
        ConnectionMatrixCacheKey that = (ConnectionMatrixCacheKey) obj;
        // A null costTable makes equals and hashCode throw NullPointerException.
        if (this.revision != that.revision || !this.costTable.equals(that.costTable)) {
            return false;
        }
        return true;
    }

    public ConnectionMatrixCacheKey(long revision, IntCombiner costTable) {
        this.revision = revision;
        this.costTable = costTable;
    }

    @Override
    public final int hashCode() {
        // Mixes the fixed key's hash in like a middle field. Because that hash is the same for
        // every instance, equal keys still produce equal hashes.
        return this.costTable.hashCode() + ((DictionaryKey.CONNECTION_ID.hashCode() + (Long.hashCode(this.revision) * 31)) * 31);
    }

    @Override
    public final String toString() {
        long revision = this.revision;
        DictionaryKey key = DictionaryKey.CONNECTION_ID;
        IntCombiner costTable = this.costTable;
        StringBuilder sb = new StringBuilder("ConnectionMatrixCache(revision=");
        sb.append(revision);
        sb.append(", key=");
        sb.append(key);
        sb.append(", costTable=");
        sb.append(costTable);
        sb.append(")");
        return sb.toString();
    }
}
