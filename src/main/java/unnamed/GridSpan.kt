package unnamed

/** The size of a key or spacer to place, in grid units. */
data class GridSpan(val rowUnits: Int, val columnUnits: Int)
