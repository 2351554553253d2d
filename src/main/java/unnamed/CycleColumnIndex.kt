package unnamed

/** Places in a new row below every item, reaching at least the given column. */
data class CycleColumnIndex(val column: Int) : CycleState
