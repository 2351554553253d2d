package unnamed

/** One cursor-move target pair: the cursor jumps between left and right, in either direction. */
data class BidirectionalTargetPair(val left: String, val right: String)
