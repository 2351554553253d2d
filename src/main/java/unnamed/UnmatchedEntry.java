package unnamed;

/**
 * A ZIP entry whose path and file name map to no dictionary key; name is the file name.
 */
public final class UnmatchedEntry extends StreamUtils {
    public final String entryName;
    public final String name;

    public UnmatchedEntry(String entryName, String name) {
        this.entryName = entryName;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Unmatched(entryName=" + this.entryName + ", name=" + this.name + ")";
    }
}
