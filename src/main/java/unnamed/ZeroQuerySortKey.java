package unnamed;

/** The order of the custom zero-query dictionary's entries: by key, by last update, or by candidate count. */
public enum ZeroQuerySortKey {
    Key,
    Updated,
    CandidateCount
}
