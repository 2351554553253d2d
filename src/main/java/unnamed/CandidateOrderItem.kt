package unnamed

/** One candidate in the order being edited: its word and its position in the saved order. */
data class CandidateOrderItem(@JvmField val word: String, @JvmField val index: Int)
