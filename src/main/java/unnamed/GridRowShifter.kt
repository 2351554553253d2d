/*
 * Shifts rowUnits by rowOffset for items at or beyond row minRowUnits whose columns overlap
 * columnStart up to columnStart+columnSpan; every other item is returned unchanged.
 */
package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayoutItem

class GridRowShifter(
    private val minRowUnits: Int,
    private val columnStart: Int,
    private val columnSpan: Int,
    private val rowOffset: Int,
) : (KeyboardLayoutItem) -> KeyboardLayoutItem {
    override operator fun invoke(item: KeyboardLayoutItem): KeyboardLayoutItem {
        val placement = item.placement
        if (placement.rowUnits < minRowUnits) return item
        val columnEnd = placement.columnUnits + placement.columnSpanUnits
        // This is a half-open overlap test: with columnStart 2 and span 3, an item at column 4
        // spanning 2 overlaps, while one at column 5 does not.
        val overlapsHiddenRange = placement.columnUnits < columnStart + columnSpan &&
            columnStart < columnEnd
        if (!overlapsHiddenRange) return item
        return item.withPlacement(placement.copy(rowUnits = placement.rowUnits + rowOffset))
    }
}
