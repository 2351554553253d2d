/*
 * Immutable value naming a zip entry and why it failed; equals, hashCode and toString use both
 * fields.
 */
package unnamed;

public final class DictionaryZipFailedEntry {
    public final String entryName;
    public final String reason;

    public DictionaryZipFailedEntry(String entryName, String reason) {
        this.entryName = entryName;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DictionaryZipFailedEntry)) return false;
        DictionaryZipFailedEntry entry = (DictionaryZipFailedEntry) other;
        if (!entryName.equals(entry.entryName) || !reason.equals(entry.reason)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is entryName's hash times 31 plus reason's hash. A null field in this object
        // makes equals or hashCode throw NullPointerException.
        return reason.hashCode() + (entryName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return HashCombiner.buildString("DictionaryZipFailedEntry(entryName=", entryName, ", reason=", reason, ")");
    }
}
