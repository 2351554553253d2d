package unnamed;

/**
 * A ZIP entry that the dictionary import skips on purpose, such as macOS metadata, with the
 * reason shown to the user.
 */
public final class DictionaryZipFailedEntryHolder extends StreamUtils {
    public final String entryName;
    public final String reason;

    public DictionaryZipFailedEntryHolder(String entryName, String reason) {
        this.entryName = entryName;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "Skipped(entryName=" + this.entryName + ", reason=" + this.reason + ")";
    }
}
