package unnamed

/** The size of a key or spacer to place, in grid units. */
data class GridSpan(val rowUnits: Int, val columnUnits: Int) {
    /** The layout editor's names for the two spans: width is the row span, height the column span. */
    val width: Int get() = rowUnits
    val height: Int get() = columnUnits
}
