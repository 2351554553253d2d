package unnamed;

/**
 * A custom zero-query entry as imported or exported: its key as typed, the candidate, its rank
 * (0 for none) and whether it is enabled.
 */
public final class PendingEntry {
    public final int rank;
    public final String keyText;
    public final String candidate;
    public final boolean pinned;

    public PendingEntry(int rank, String keyText, String candidate, boolean pinned) {
        this.rank = rank;
        this.keyText = keyText;
        this.candidate = candidate;
        this.pinned = pinned;
    }
}
