package unnamed

/** Places in a new full-width row below the given row. */
data class CycleRowIndex(val row: Int) : CycleState
