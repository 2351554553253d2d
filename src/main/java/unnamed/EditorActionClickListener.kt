/*
 * Turns clicks on editor controls into edits, with each listener instance bound to one fixed
 * action code that it routes to the fragment's editorViewModel. Some codes go to view-model
 * methods that move the selection or start key and spacer insertion. Others rewrite the shared
 * editor state directly by replacing stateFlow's value with a modified copy. Cursor cycling,
 * preview apply and preview cancel read the current state at click time. Template, row, column and
 * button choices are finished by dialog and picker listeners after the user picks.
 */
package unnamed

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.copyWithKeys
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.data.withCanonicalFlexibleBounds
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import kotlinx.coroutines.flow.update

/**
 * actionType is fixed at construction, so a single view needs its own instance for each action.
 */
class EditorActionClickListener(
    val fragment: KeyboardEditorFragment,
    val actionType: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 to 15 each pick a branch. Any other value, including a negative byte, falls to
        // the else branch and moves the selection left.
        when (actionType.toInt()) {
            0 -> fragment.editorViewModel.moveSelection(
                Direction.Right
            )

            1 -> fragment.editorViewModel.moveSelection(
                Direction.Up
            )

            2 -> fragment.editorViewModel.moveSelection(
                Direction.Down
            )

            3 -> cycleTarget()
            4 -> showLayoutTemplateDialog()
            5 -> addRow()
            6 -> pickRow()
            7 -> addColumn()
            8 -> pickColumn()
            // Insertion reuses the insertionPolicy already held in state. Codes 9 and 11 start
            // with a 1×1 span, and codes 10 and 12 start with a 2×2 span.
            9 -> fragment.editorViewModel.beginKeyInsertion(
                GridSpan(
                    rowUnits = 1,
                    columnUnits = 1
                ), fragment.editorViewModel.stateFlow.value.insertionPolicy
            )

            10 -> fragment.editorViewModel.beginKeyInsertion(
                GridSpan(
                    rowUnits = 2,
                    columnUnits = 2
                ), fragment.editorViewModel.stateFlow.value.insertionPolicy
            )

            11 -> fragment.editorViewModel.beginSpacerInsertion(
                GridSpan(
                    rowUnits = 1,
                    columnUnits = 1
                ), fragment.editorViewModel.stateFlow.value.insertionPolicy
            )

            12 -> fragment.editorViewModel.beginSpacerInsertion(
                GridSpan(
                    rowUnits = 2,
                    columnUnits = 2
                ), fragment.editorViewModel.stateFlow.value.insertionPolicy
            )

            13 -> applyPreviewLayout()
            14 -> cancelPreviewLayout()
            15 -> pickButton()
            else -> fragment.editorViewModel.moveSelection(
                Direction.Left
            )
        }
    }

    /**
     * Steps the placement cursor one stage through fixed cycles. Row cycle: BeforeItem, then
     * AfterItem, then AboveRowGroup, then CycleRowIndex, then BeforeItem or CycleRowFallback, then
     * AboveRowGroup. Column cycle: CycleColumnIndex and CycleColumnPlacement alternate.
     */
    private fun cycleTarget() {
        val viewModel = fragment.editorViewModel
        val state = viewModel.stateFlow.value
        // With no cursor there is nothing to cycle, so the click does nothing.
        val cursor = state.placementCursor ?: return
        val layout = state.layout
        val nextTarget = when (val target = cursor.target) {
            is BeforeItem -> AfterItem(target.itemId)
            is AfterItem -> {
                // If the item is no longer in the layout, rowUnits falls back to 0, which targets
                // above row 0.
                val rowUnits =
                    layout.items.firstOrNull { it.id == target.itemId }?.placement?.rowUnits ?: 0
                AboveRowGroup(rowUnits)
            }

            is AboveRowGroup -> CycleRowIndex(target.topRowUnits)

            is CycleRowIndex -> {
                // Picks the leftmost item whose row starts at target.row. For example, items at
                // column units 4 and 1 in that row give the one at 1. An empty row leads to the
                // fallback instead.
                val firstItem =
                    layout.items
                        .filter { it.placement.rowUnits == target.row }
                        .minByOrNull { it.placement.columnUnits }
                if (firstItem != null) {
                    BeforeItem(firstItem.id)
                } else {
                    CycleRowFallback(target.row)
                }
            }

            is CycleRowFallback ->
                AboveRowGroup(target.row)

            // Moves to a single cell below all existing rows, in the given column.
            is CycleColumnIndex ->
                CycleColumnPlacement(
                    GridPlacement(layout.rowUnitCount, target.column, 1, 1)
                )

            is CycleColumnPlacement ->
                CycleColumnIndex(target.placement.columnUnits)
        }
        // The new target is sent through the view model rather than written to state here, tagged
        // as a cycle operation.
        viewModel.placeItem(nextTarget, EditOperation.CycleTarget)
    }

    /**
     * The dialog lists each template by its string resource name. Selection handling belongs to
     * ItemNameSelectListener.
     */
    private fun showLayoutTemplateDialog() {
        val templates = fragment.editorViewModel.templateLayouts
        val names = templates.map { fragment.getString(it.nameResId) }.toTypedArray()
        val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0).setTitle("テンプレートを選択")
        builder.setItems(
            names,
            ItemNameSelectListener(
                templates,
                fragment,
                11,
            )
        )
        builder.setNegativeButton(android.R.string.cancel, CancelClickListener(1))
            .show()
    }

    private fun addRow() {
        fragment.editorViewModel.stateFlow.update { state ->
            val layout = state.layout
            val newRowIndex = layout.rowCount
            // A flexible layout grows by two row units, for example from 4 to 6, and its bounds
            // are recomputed for the new count. newRowIndex is unused on this path.
            if (layout.usesFlexiblePlacement()) {
                state.copy(
                    layout = layout.copy(rowUnitCount = layout.rowUnitCount + 2)
                        .withCanonicalFlexibleBounds(layout.rowUnitCount + 2)
                )
            } else {
                // In a fixed grid, one blank key is appended per column. For example, with 3 rows
                // and 4 columns, keys for row 3, columns 0 to 3, are added and the row count
                // becomes 4. Appending at the end keeps row-then-column order.
                val keys = layout.keys.toMutableList()
                repeat(layout.columnCount) { columnIndex ->
                    keys += FlexibleLayoutEditor.createBlankKey(newRowIndex, columnIndex)
                }
                state.copy(layout = layout.copyWithKeys(keys, actualKeysRowCount = newRowIndex + 1))
            }
        }
    }

    /**
     * Mirrors addRow: flexible layouts gain two column units, while fixed grids gain one blank key
     * per row.
     */
    private fun addColumn() {
        fragment.editorViewModel.stateFlow.update { state ->
            val layout = state.layout
            val newColumnIndex = layout.columnCount
            if (layout.usesFlexiblePlacement()) {
                state.copy(
                    layout = layout.copy(columnUnitCount = layout.columnUnitCount + 2)
                        .withCanonicalFlexibleBounds(columnUnitCount = layout.columnUnitCount + 2)
                )
            } else {
                val keys = layout.keys.toMutableList()
                repeat(layout.rowCount) { rowIndex ->
                    keys += FlexibleLayoutEditor.createBlankKey(rowIndex, newColumnIndex)
                }
                // The new keys sit at the end of each row's run, so the list is re-sorted by row,
                // then column, to restore grid order.
                state.copy(
                    layout =
                        layout.copyWithKeys(
                            keys = keys.sortedWith(compareBy({ it.row }, { it.column })),
                            actualKeysColumnCount = newColumnIndex + 1,
                        )
                )
            }
        }
    }

    /**
     * The picker's result is handled by PlacementSelectListener, which receives a different code
     * for rows, columns and buttons.
     */
    private fun pickRow() {
        val listener = PlacementSelectListener(fragment, 1)
        fragment.showTargetPicker(PlacementType.ROW, listener)
    }

    private fun pickColumn() {
        val listener = PlacementSelectListener(fragment, 0)
        fragment.showTargetPicker(PlacementType.COLUMN, listener)
    }

    private fun applyPreviewLayout() {
        val stateFlow = fragment.editorViewModel.stateFlow
        val currentState = stateFlow.value
        // Without a preview there is nothing to apply.
        val previewLayout = currentState.previewLayout ?: return
        val normalizedLayout = with(FlexibleLayoutEditor) { previewLayout.normalizeFlexibleBounds() }
        // If the normalized preview fails validation, the method returns early and the state stays
        // untouched, preview included.
        val validLayout = with(FlexibleLayoutEditor) { normalizedLayout.validOrNull() } ?: return
        // Takes over the preview and clears the transient editing state.
        stateFlow.value = currentState.copy(
            layout = validLayout,
            previewLayout = null,
            placementCursor = null,
            previewStatus = Idle,
            selectedItemId = null,
            selectedKeyIdentifier = null,
            editorMode = DefaultState,
            pendingTemplate = null,
            statusMessage = null,
        )
    }

    /**
     * Drops the preview and the editing state, as applying does, but keeps the current layout.
     */
    private fun cancelPreviewLayout() {
        fragment.editorViewModel
            .stateFlow
            .update { currentState ->
                currentState.copy(
                    previewLayout = null,
                    placementCursor = null,
                    previewStatus = Idle,
                    selectedItemId = null,
                    selectedKeyIdentifier = null,
                    editorMode = DefaultState,
                    pendingTemplate = null,
                    statusMessage = null,
                )
            }
    }

    /**
     * Same hand-off as pickRow and pickColumn, using the button picker.
     */
    private fun pickButton() {
        val listener = PlacementSelectListener(fragment, 2)
        fragment.showTargetPicker(PlacementType.BUTTON, listener)
    }
}
