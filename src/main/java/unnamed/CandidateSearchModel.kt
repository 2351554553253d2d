package unnamed

/**
 * A search over candidate words: SearchCall finds the words that hold the query, and the matches
 * are shown through results. SuspendTask's last block runs the search off the main thread.
 */
class CandidateSearchModel(val words: List<String>) {
    /** The matches shown now. */
    val results = Results()

    class Results {
        var items: List<*> = emptyList<Any?>()

        /** Replaces the shown matches with list. */
        fun submit(list: List<*>) {
            items = list
        }
    }
}
