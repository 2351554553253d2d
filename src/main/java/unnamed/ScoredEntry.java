package unnamed;

/** A settings search entry that matched the query, with its score; a higher score ranks first. */
public final class ScoredEntry {
    public final SearchEntry entry;
    public final int score;

    public ScoredEntry(SearchEntry entry, int score) {
        this.entry = entry;
        this.score = score;
    }
}
