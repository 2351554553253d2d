package unnamed

/**
 * A search over candidate words: SearchCall finds the words that hold the query, and the matches
 * are shown through results. SuspendTask's last block runs the search off the main thread.
 */
class CandidateSearchModel(val words: List<String>) {
    /** The matches shown now. */
    val results = ShownList()
}
