package unnamed

/**
 * One saved override: the candidates for an input text and scope, in their stored order.
 * updatedAt is the newest update time of the rows it was built from, used for newest-first sorting.
 */
data class SavedCandidateOrder(
    @JvmField val inputText: String,
    @JvmField val scope: CandidateOrderScope,
    @JvmField val candidates: List<String>,
    @JvmField val updatedAt: Long
)
