package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.copyWithItems
import com.obvino.custom_keyboard.data.copyWithKeys
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.data.withCanonicalFlexibleBounds
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment

/**
 * Deletes one row (kind 0) or column (kind 1) of the edited layout, the reverse of the editor's
 * add row and add column: a flexible layout loses the two units of that line and the items that
 * start in it, and the items after it move up by two units; a cell grid loses the keys of that
 * line, and the keys after it move up by one.
 */
class DeleteLineAction(
    private val index: Int,
    private val fragment: KeyboardEditorFragment,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        val stateFlow = fragment.editorViewModel.stateFlow
        val state = stateFlow.value
        val layout = state.layout
        val row = kind.toInt() == 0
        val newLayout: KeyboardLayout = if (layout.usesFlexiblePlacement()) {
            val first = index * 2
            val items = layout.items
                .filter { (if (row) it.placement.rowUnits else it.placement.columnUnits) / 2 != index }
                .map {
                    val p = it.placement
                    when {
                        row && p.rowUnits > first -> it.withPlacement(p.copy(rowUnits = p.rowUnits - 2))
                        !row && p.columnUnits > first -> it.withPlacement(p.copy(columnUnits = p.columnUnits - 2))
                        else -> it
                    }
                }
            layout.copyWithItems(items).copy(
                rowUnitCount = if (row) layout.rowUnitCount - 2 else layout.rowUnitCount,
                columnUnitCount = if (row) layout.columnUnitCount else layout.columnUnitCount - 2,
            ).withCanonicalFlexibleBounds()
        } else {
            val keys = layout.keys
                .filter { (if (row) it.row else it.column) != index }
                .map {
                    when {
                        row && it.row > index -> it.copy(row = it.row - 1)
                        !row && it.column > index -> it.copy(column = it.column - 1)
                        else -> it
                    }
                }
            if (row) layout.copyWithKeys(keys, actualKeysRowCount = layout.rowCount - 1)
            else layout.copyWithKeys(keys, actualKeysColumnCount = layout.columnCount - 1)
        }
        // The selection is cleared with the line.
        stateFlow.value = state.copy(layout = newLayout, selectedItemId = null)
    }
}
