package unnamed

/** What a sync of custom zero-query entries did: entries added, updated and dropped. */
data class SyncCounts(val added: Int, val updated: Int, val removed: Int)

/** The outcome of saving a custom zero-query entry. */
enum class SaveResult {
    Saved,
    Duplicate,
    EmptyKey,
    EmptyCandidate
}
