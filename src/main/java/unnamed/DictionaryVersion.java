package unnamed;

/**
 * The version a category's dictionary was read at, and where it was read from: the dictionary
 * override revision (raised by every import, removal or failed override), whether the category has
 * an imported file, and whether that file is read instead of the bundled one. Two versions are
 * equal while nothing changed, so entries cached under an equal version are still current.
 */
public final class DictionaryVersion {
    public final long revision;
    public final boolean isExternal;
    public final boolean isEnabled;

    public DictionaryVersion(long revision, boolean isExternal, boolean isEnabled) {
        this.revision = revision;
        this.isExternal = isExternal;
        this.isEnabled = isEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DictionaryVersion)) {
            return false;
        }
        DictionaryVersion other = (DictionaryVersion) obj;
        return other.revision == this.revision && other.isExternal == this.isExternal && other.isEnabled == this.isEnabled;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.revision) * 31 + Boolean.hashCode(this.isExternal)) * 31 + Boolean.hashCode(this.isEnabled);
    }

    @Override
    public String toString() {
        return "DictionaryVersion(revision=" + this.revision + ", isExternal=" + this.isExternal + ", isEnabled=" + this.isEnabled + ")";
    }
}
