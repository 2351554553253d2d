package unnamed;

/**
 * The version a category's dictionary was read at: the dictionary override revision, which every
 * import, removal or failed override raises. Two versions are equal while nothing changed, so
 * entries cached under an equal version are still current.
 */
public final class DictionaryVersion {
    public final long revision;

    public DictionaryVersion(long revision) {
        this.revision = revision;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DictionaryVersion && ((DictionaryVersion) obj).revision == this.revision;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.revision);
    }

    @Override
    public String toString() {
        return "DictionaryVersion(revision=" + this.revision + ")";
    }
}
