package unnamed

/** Places at the end of the given row. */
data class CycleRowFallback(val row: Int) : CycleState
