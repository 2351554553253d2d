package unnamed

/**
 * The grid size limits of a keyboard layout in the editor: whether it may shrink, and its minimum
 * and maximum row and column units.
 */
data class BoundsConfig(
    val canShrink: Boolean,
    val minRowUnits: Int,
    val minColumnUnits: Int,
    val maxRowUnits: Int,
    val maxColumnUnits: Int,
)
