/*
 * Keeps the editor state of one keyboard layout in a state flow and builds insertion previews for
 * layouts with flexible grid placement. Starting a key or spacer insertion records the span and
 * policy in the editor mode. placeItem turns the cursor's target into a placement for the new
 * item, shifts neighbouring items, and pushes overlapping items right or down until none overlap.
 * It then stores the result as the preview together with the ids that moved. Cursor moves, the
 * half-row setting and the insert policy all re-run placeItem with the current cursor, so the
 * preview follows them. saveLayout writes the layout through the repository, and the companion
 * holds unit-to-cell conversion, cropping, clipping and bounds helpers.
 */
package unnamed

import com.emysti.edou.R
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.KeyboardLayoutItem
import com.obvino.custom_keyboard.data.SpacerItem
import com.obvino.custom_keyboard.data.copyWithItems
import com.obvino.custom_keyboard.data.hasPlacementIssues
import com.obvino.custom_keyboard.data.isPlacementOverlapping
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.data.withCanonicalFlexibleBounds
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.util.UUID

/**
 * Holds the editor state for one layout. None of the methods shown replace state.layout: insertion
 * work goes only into the placement cursor and the preview fields (previewLayout,
 * previewMovedItemIds, previewItemId, previewStrategy, previewStatus).
 */
class FlexibleLayoutEditor(
    val repository: ConverterHolder
) : CloseableStore() {
    val placementHelper = ModeResolver()
    val layoutNavigator = KeyboardHelper(27)
    /**
     * Seven built-in templates, each pairing a string resource with a layout that is built once,
     * when the editor is constructed; the flick kana and flick English layouts are created with
     * the navigation drag guide shown.
     */
    val templateLayouts: List<LayoutTemplate> = listOf(
        LayoutTemplate(
            R.string.template_flick_kana_cursor,
            KeyboardDefaultLayouts.createFlickKanaTemplateLayout(showNavigationDragGuide = true)
        ),
        LayoutTemplate(
            R.string.template_toggle_kana,
            KeyboardDefaultLayouts.createToggleKanaTemplateLayout()
        ),
        LayoutTemplate(
            R.string.template_three_stage_flick,
            KeyboardDefaultLayouts.createThreeStageFlickKanaTemplateLayout()
        ),
        LayoutTemplate(
            R.string.template_flick_english_cursor,
            KeyboardDefaultLayouts.createFlickEnglishTemplateLayout(
                showNavigationDragGuide = true,
                showLeftBottomKey = false
            )
        ),
        LayoutTemplate(
            R.string.template_qwerty,
            KeyboardDefaultLayouts.createQwertyTemplateLayout()
        ),
        LayoutTemplate(
            R.string.template_empty_5x4_flexible,
            KeyboardDefaultLayouts.createEmpty5x4FlexibleTemplateLayout()
        ),
        LayoutTemplate(
            R.string.template_number,
            KeyboardDefaultLayouts.createNumberTemplateLayout()
        ),
    )
    /**
     * Source of the UI state; methods either use update for a read-modify-write or read value and
     * assign back a copy.
     */
    @JvmField
    val stateFlow = MutableStateFlow(EditorUiState())

    /**
     * Read-only view handed to observers, so they cannot write editor state through it.
     */
    val state = stateFlow.asStateFlow()

    /**
     * Set by saveLayout to a snapshot of the state that was saved.
     */
    @JvmField
    var stateStore: EditorSnapshot? = null

    /**
     * Receives the id that the repository returns on each save.
     */
    @JvmField
    var cachedStoreKey: Long? = null

    @JvmField
    var isRestoring: Boolean = false

    /**
     * Stores the edited name and layout through the repository; the stored state becomes the
     * saved snapshot (so leaving asks nothing) and a new layout keeps the id it was given.
     */
    fun saveLayout(onSaved: Runnable) {
        // State is captured here, before the coroutine starts, so the save writes this name and
        // layout even if edits arrive while the repository call is pending.
        val state = stateFlow.value
        // While the layout is still loading, nothing is saved and onSaved is never called.
        if (state.isLoading) return
        viewModelScope.launch {
            // The romaji and direct-mode flags live on the UI state and are folded into the layout
            // copy only at save time.
            val layout = state.layout.copy(isRomaji = state.isRomaji, isDirectMode = state.isDirectMode)
            val id = repository.saveLayout(state.layoutId, state.name, layout)
            // A new layout gets its id here, so a later save passes that id instead of the earlier
            // one.
            stateFlow.update { it.copy(layoutId = id) }
            cachedStoreKey = id
            stateStore = CommonUtils2.toSnapshot(state)
            // onSaved runs inside the launched coroutine, after the id and snapshot are stored.
            onSaved.run()
        }
    }

    /**
     * Enters key-placing mode with the requested span and policy and clears the previous preview's
     * moved ids and status; no preview is built until placeItem runs.
     */
    fun beginKeyInsertion(span: GridSpan, policy: InsertPreference) {
        stateFlow.update { current ->
            current.copy(
                editorMode = PlacingNewKey(span, policy),
                previewMovedItemIds = emptySet(),
                previewStatus = Idle
            )
        }
    }

    /**
     * Same as beginKeyInsertion, except the placed item will be a SpacerItem.
     */
    fun beginSpacerInsertion(span: GridSpan, policy: InsertPreference) {
        stateFlow.update { current ->
            current.copy(
                editorMode = PlacingNewSpacer(span, policy),
                previewMovedItemIds = emptySet(),
                previewStatus = Idle
            )
        }
    }

    /**
     * Steps the placement cursor to a neighbouring target and rebuilds the preview with source
     * Nudge; nothing happens when there is no cursor.
     */
    fun moveSelection(direction: Direction) {
        val currentState = stateFlow.value
        val currentCursor = currentState.placementCursor ?: return
        val baseLayout = currentState.layout

        val nextTarget = when (direction) {
            Direction.Left -> {
                // Left walks the row-unit order backwards with wraparound. From index 0, or from a
                // target not in the list (indexOf gives -1), it jumps to the last entry; an empty
                // order keeps the current target.
                val colOrder = KeyboardHelper.buildRowUnits(baseLayout)
                if (colOrder.isEmpty()) currentCursor.target else {
                    val idx = colOrder.indexOf(currentCursor.target)
                    if (idx > 0) colOrder[idx - 1] else colOrder.last()
                }
            }

            Direction.Right -> {
                val colOrder = KeyboardHelper.buildRowUnits(baseLayout)
                // Right and Down delegate the forward step to KeyboardHelper.nextItem, using the
                // same lists that Left and Up walk backwards.
                KeyboardHelper.nextItem(colOrder, currentCursor.target)
            }

            Direction.Up -> {
                // Up works like Left, but over the groups built by groupItemsByRow.
                val rowGroups = KeyboardHelper.groupItemsByRow(baseLayout)
                if (rowGroups.isEmpty()) currentCursor.target else {
                    val idx = rowGroups.indexOf(currentCursor.target)
                    if (idx > 0) rowGroups[idx - 1] else rowGroups.last()
                }
            }

            Direction.Down -> {
                val rowGroups = KeyboardHelper.groupItemsByRow(baseLayout)
                KeyboardHelper.nextItem(rowGroups, currentCursor.target)
            }
        }
        // The cursor is written only at the end of placeItem, so it keeps its old target whenever
        // placeItem returns early.
        placeItem(nextTarget, EditOperation.Nudge)
    }

    /**
     * Selects an item by its id or by its key's keyId; null, or an id that matches no item, clears
     * the selection.
     */
    fun selectItem(itemId: String?) {
        stateFlow.update { currentState ->
            currentState.copy(selectedItemId = itemId?.takeIf { id ->
                currentState.layout.items.any { itemMatchesId(it, id) }
            })
        }
    }

    /**
     * Stores the half-row setting, then recomputes the preview from the current cursor so a
     * pending insertion moves to the new row parity.
     */
    fun updateSettings(halfRowPlacement: LetterCase) {
        stateFlow.value = stateFlow.value.copy(halfRowPlacement = halfRowPlacement)
        val oldState = stateFlow.value
        val oldCursor = oldState.placementCursor
        val oldEditorMode = oldState.editorMode
        // oldState is read after the setting was written, so placeItem sees the new
        // halfRowPlacement.
        if (oldCursor != null && oldEditorMode != DefaultState) {
            placeItem(oldCursor.target, oldCursor.source)
        }
    }

    /**
     * Changes the insert policy in the three places that placeItem and the UI read: the active
     * insertion mode, the cursor and insertionPolicy.
     */
    fun setInsertPreference(policy: InsertPreference) {
        val currentState = stateFlow.value
        // Any mode other than the two insertion modes is replaced by DefaultState; only
        // PlacingNewKey and PlacingNewSpacer carry a policy.
        val updatedMode: PlacementState = when (val mode = currentState.editorMode) {
            is PlacingNewKey -> mode.copy(policy = policy)
            is PlacingNewSpacer -> mode.copy(policy = policy)
            else -> DefaultState
        }

        val nextCursor = currentState.placementCursor?.copy(policy = policy)
        stateFlow.value = currentState.copy(
            editorMode = updatedMode,
            placementCursor = nextCursor,
            insertionPolicy = policy,
        )

        val refreshedState = stateFlow.value
        val refreshedCursor = refreshedState.placementCursor
        // The preview is recomputed only while both an insertion mode and a cursor exist, and the
        // re-run keeps the cursor's target and source.
        if (refreshedCursor != null && refreshedState.editorMode != DefaultState) {
            placeItem(refreshedCursor.target, refreshedCursor.source)
        }
    }

    /**
     * Builds the insertion preview for target. It resolves a target that no longer exists,
     * optionally snaps a 1x1 horizontal insert to a row, computes the new item's placement and
     * shifts neighbours per target kind, then pushes overlaps apart and validates. Throws through
     * require/check on non-positive spans, a missing BeforeItem/AfterItem anchor, or a runaway
     * overlap loop.
     */
    fun placeItem(target: CycleState, source: EditOperation) {
        var resolvedTarget = target
        val currentState = stateFlow.value
        val mode = currentState.editorMode
        val baseLayout = currentState.layout

        // Produces no preview in DefaultState or for layouts without flexible placement; state
        // stays untouched.
        if (mode == DefaultState || !baseLayout.usesFlexiblePlacement()) {
            return
        }

        val previousPreview = currentState.previewLayout
        // Ids of the committed layout only; a target id found only in previousPreview is not in
        // this set.
        val existingIds = baseLayout.items.map { it.id }.toSet()
        // A target item missing from the layout falls back to its spot in the previous preview
        resolvedTarget = when (target) {
            is BeforeItem -> {
                if (target.id in existingIds) target else {
                    // The fallback uses the item's preview placement as an exact cell. If the
                    // previous preview lacks the item too, lastRowAnchor targets the end of the
                    // row with the largest start, or the origin of an empty layout.
                    previousPreview?.items
                        ?.firstOrNull { it.id == target.id }
                        ?.let { CycleColumnPlacement(it.placement) }
                        ?: lastRowAnchor(baseLayout)
                }
            }

            is AfterItem -> {
                if (target.id in existingIds) target else {
                    previousPreview?.items
                        ?.firstOrNull { it.id == target.id }
                        ?.let { CycleColumnPlacement(it.placement) }
                        ?: lastRowAnchor(baseLayout)
                }
            }

            else -> target
        }

        // Applies only to a 1x1 span with PreferHorizontal. Every target kind is rewritten into an
        // exact CycleColumnPlacement on a computed row and column, so later steps take the
        // CycleColumnPlacement branch.
        run {
            if (!baseLayout.usesFlexiblePlacement()) return@run
            val (span, policy) = when (mode) {
                is PlacingNewKey -> Pair(mode.span, mode.policy)
                is PlacingNewSpacer -> Pair(mode.span, mode.policy)
                else -> return@run
            }
            if (policy != InsertPreference.PreferHorizontal || span != GridSpan(1, 1)) return@run

            val currentTarget = resolvedTarget
            // Seed row per target kind: the anchor's start row, the group's top row, the given
            // row, or for CycleColumnIndex the first row below every item (rowUnitCount when the
            // layout is empty). A missing anchor gives null.
            val seedRow: Int? = when (currentTarget) {
                is BeforeItem -> baseLayout.items.firstOrNull { it.id == currentTarget.id }?.placement?.rowUnits
                is AfterItem -> baseLayout.items.firstOrNull { it.id == currentTarget.id }?.placement?.rowUnits
                is AboveRowGroup -> currentTarget.topRowUnits
                is CycleRowIndex -> currentTarget.row
                is CycleRowFallback -> currentTarget.row
                is CycleColumnIndex -> baseLayout.items.maxOfOrNull { item ->
                    item.placement.rowUnits + item.placement.rowSpanUnits
                } ?: baseLayout.rowUnitCount
                is CycleColumnPlacement -> currentTarget.placement.rowUnits
            }

            // Snaps to the even unit at or below the seed, then adds one for LetterCase.Lower.
            // Example: seed 5 gives 4, or 5 with Lower; seed 4 gives 4 or 5; null gives 0 or 1.
            val alignedRow = if (seedRow != null) seedRow / 2 * 2 else 0
            val shiftedRow = if (currentState.halfRowPlacement == LetterCase.Lower) {
                alignedRow + 1
            } else {
                alignedRow
            }

            // Column is the anchor's start (BeforeItem) or right edge (AfterItem), 0 when the
            // anchor is missing, and 0 for AboveRowGroup and CycleRowIndex.
            val inferredColumn = when (currentTarget) {
                is BeforeItem -> {
                    baseLayout.items.firstOrNull { it.id == currentTarget.id }?.placement?.columnUnits ?: 0
                }

                is AfterItem -> {
                    baseLayout.items
                        .firstOrNull { it.id == currentTarget.id }
                        ?.let { anchor ->
                            anchor.placement.columnUnits + anchor.placement.columnSpanUnits
                        } ?: 0
                }

                is CycleRowFallback -> {
                    // Right edge of the items covering shiftedRow, so the new item goes at the
                    // row's end. Example: items spanning rows 4..5 at columns 0..1 and 2..3 give
                    // column 4 for shiftedRow 4 or 5; when no items cover the row, it gives 0.
                    baseLayout.items
                        .filter { item ->
                            val start = item.placement.rowUnits
                            val end = start + item.placement.rowSpanUnits
                            shiftedRow in start until end
                        }
                        .maxOfOrNull { item -> item.placement.columnUnits + item.placement.columnSpanUnits }
                        ?: 0
                }

                is CycleColumnIndex -> currentTarget.column.coerceAtLeast(0)
                is CycleColumnPlacement -> currentTarget.placement.columnUnits
                is AboveRowGroup, is CycleRowIndex -> 0
            }

            // Spans are set to 1 here; the CycleColumnPlacement branch below replaces them with
            // the inserted item's spans.
            resolvedTarget = CycleColumnPlacement(
                GridPlacement(
                    rowUnits = shiftedRow,
                    columnUnits = inferredColumn,
                    rowSpanUnits = 1,
                    columnSpanUnits = 1
                )
            )
        }

        // The span and policy come from the active insertion mode; key and spacer modes are read
        // the same way.
        val span: GridSpan =
            when (mode) {
                is PlacingNewKey -> mode.span
                is PlacingNewSpacer -> mode.span
                else -> GridSpan(1, 1)
            }

        // Width becomes the new item's rowSpanUnits and height its columnSpanUnits below.
        val spanHeight: Int = span.height.toInt()
        val spanWidth: Int = span.width.toInt()

        val policy: InsertPreference =
            when (mode) {
                is PlacingNewKey -> mode.policy
                is PlacingNewSpacer -> mode.policy
                else -> InsertPreference.Auto2D
            }

        // The cursor stores the resolved target, so a later re-run starts from the rewritten
        // target rather than the original one.
        val previewCursor = PlacementCursor(
            resolvedTarget,
            span,
            policy,
            source
        )

        // Any mode other than the two insertion modes yields null here and ends placeItem with no
        // state change.
        val insertion =
            when (mode) {
                is PlacingNewKey -> {
                    // The same UUID-based id serves as both the item id and the keyId, so lookups
                    // by either (itemMatchesId, isItemInSet) find the new key.
                    val newId = "key_${UUID.randomUUID()}"
                    // Halved and rounded up from the same values used as rowSpanUnits and
                    // columnSpanUnits below, matching copyItemWithPlacement; for example, 3 units
                    // give a span of 2.
                    val keyRowSpan = (spanWidth + 1) / 2
                    val keyColSpan = (spanHeight + 1) / 2
                    val newKey = KeyItem(
                        id = newId,
                        keyData = KeyData(
                            "",
                            0,
                            0,
                            false,
                            null,
                            rowSpan = keyRowSpan,
                            colSpan = keyColSpan,
                            keyId = newId,
                            keyType = KeyType.NORMAL
                        ),
                        placement = GridPlacement(
                            rowUnits = 0,
                            columnUnits = 0,
                            rowSpanUnits = spanWidth,
                            columnSpanUnits = spanHeight
                        )
                    )
                    // The 0,0 position is provisional: only the spans are used here, and the real
                    // position is applied when candidateItems is built.
                    InsertionPlan(newItem = newKey)
                }

                is PlacingNewSpacer -> {
                    // Spacer ids get their own prefix and, unlike keys, have no keyData to keep in
                    // step.
                    val spacer = SpacerItem(
                        id = "spacer_${UUID.randomUUID()}",
                        placement = GridPlacement(
                            rowUnits = 0,
                            columnUnits = 0,
                            rowSpanUnits = spanWidth,
                            columnSpanUnits = spanHeight
                        )
                    )
                    InsertionPlan(newItem = spacer)
                }
                else -> null
            } ?: return

        val insertedItem = insertion.newItem
        // Canonical bounds are applied before the checks. Both requires throw
        // IllegalArgumentException out of placeItem instead of building a preview.
        val layout = baseLayout.withCanonicalFlexibleBounds()
        require(layout.items.all { it.placement.rowSpanUnits > 0 && it.placement.columnSpanUnits > 0 }) {
            "Broken layout contains non-positive item span."
        }
        // Keyed by id for the moved-ids comparison at the end; the inserted item is not in this
        // map.
        val originalItemById = layout.items.associateBy { it.id }
        val originalItems = layout.items
        val rowSpanUnits = insertedItem.placement.rowSpanUnits
        val columnSpanUnits = insertedItem.placement.columnSpanUnits
        require(rowSpanUnits > 0 && columnSpanUnits > 0) {
            "Placement operation contains non-positive span."
        }

        val workingItems = originalItems.toMutableList()
        // Stays VerticalInsertion for the PreferVertical BeforeItem/AfterItem branches, which do
        // not set it.
        var strategy: PreviewStrategy = PreviewStrategy.VerticalInsertion
        val currentTarget = resolvedTarget
        val placement: GridPlacement = when (currentTarget) {
            is BeforeItem -> {
                val anchor = checkNotNull(workingItems.firstOrNull { it.id == currentTarget.id }) {
                    "Missing target item '${currentTarget.id}'."
                }
                if (policy == InsertPreference.PreferVertical) {
                    val rowUnits = anchor.placement.rowUnits
                    val columnUnits = anchor.placement.columnUnits
                    // The vertical case hands row shifting to GridRowShifter, built from the
                    // anchor's row and column and the new item's column and row spans, and inserts
                    // at the anchor's own cell.
                    workingItems.replaceAll(GridRowShifter(rowUnits, columnUnits, columnSpanUnits, rowSpanUnits)::invoke)
                    GridPlacement(rowUnits, columnUnits, rowSpanUnits, columnSpanUnits)
                } else {
                    val rowUnits = anchor.placement.rowUnits
                    val columnUnits = anchor.placement.columnUnits
                    // Push items of the same row, starting at the anchor, to the right
                    for (index in workingItems.indices) {
                        // Only items starting exactly on the anchor's row move; items reaching
                        // into that row from above are left to the overlap loop. Example: anchor
                        // at column 4, new width 2: items at columns 4 and 6 go to 6 and 8, while
                        // one at 2 stays.
                        val item = workingItems[index]
                        val itemPlacement = item.placement
                        workingItems[index] =
                            if (itemPlacement.rowUnits == rowUnits && itemPlacement.columnUnits >= columnUnits) {
                                copyItemWithPlacement(
                                    item,
                                    itemPlacement.copy(columnUnits = itemPlacement.columnUnits + columnSpanUnits)
                                )
                            } else {
                                item
                            }
                    }
                    // The new item takes the anchor's old cell.
                    strategy = PreviewStrategy.BeforeItemInsertion
                    GridPlacement(rowUnits, columnUnits, rowSpanUnits, columnSpanUnits)
                }
            }

            is AfterItem -> {
                val anchor = checkNotNull(workingItems.firstOrNull { it.id == currentTarget.id }) {
                    "Missing target item '${currentTarget.id}'."
                }
                if (policy == InsertPreference.PreferVertical) {
                    // The new item goes directly under the anchor, starting at the anchor's bottom
                    // edge.
                    val rowEnd = anchor.placement.rowUnits + anchor.placement.rowSpanUnits
                    val columnUnits = anchor.placement.columnUnits
                    workingItems.replaceAll(GridRowShifter(rowEnd, columnUnits, columnSpanUnits, rowSpanUnits)::invoke)
                    GridPlacement(rowEnd, columnUnits, rowSpanUnits, columnSpanUnits)
                } else {
                    val rowUnits = anchor.placement.rowUnits
                    // Example: an anchor at column 2 with width 2 gives columnEnd 4. The new item
                    // lands at 4, and row items starting at 4 or later move right by its width.
                    val columnEnd = anchor.placement.columnUnits + anchor.placement.columnSpanUnits
                    // Push items of the same row, starting after the anchor, to the right
                    for (index in workingItems.indices) {
                        val item = workingItems[index]
                        val itemPlacement = item.placement
                        workingItems[index] =
                            if (itemPlacement.rowUnits == rowUnits && itemPlacement.columnUnits >= columnEnd) {
                                copyItemWithPlacement(
                                    item,
                                    itemPlacement.copy(columnUnits = itemPlacement.columnUnits + columnSpanUnits)
                                )
                            } else {
                                item
                            }
                    }
                    strategy = PreviewStrategy.AfterItemInsertion
                    GridPlacement(rowUnits, columnEnd, rowSpanUnits, columnSpanUnits)
                }
            }

            is AboveRowGroup -> {
                // Every item starting at or below topRow moves down by the new item's height, and
                // the new item starts the freed row at column 0.
                val topRow = currentTarget.topRowUnits
                for (index in workingItems.indices) {
                    val item = workingItems[index]
                    val itemPlacement = item.placement
                    workingItems[index] = if (itemPlacement.rowUnits >= topRow) {
                        copyItemWithPlacement(
                            item,
                            itemPlacement.copy(rowUnits = itemPlacement.rowUnits + rowSpanUnits)
                        )
                    } else {
                        item
                    }
                }
                strategy = PreviewStrategy.AboveRowInsertion
                GridPlacement(topRow, 0, rowSpanUnits, columnSpanUnits)
            }

            is CycleRowIndex -> {
                // Bottom edge of the items that start on the given row, or the row itself when
                // none start there. Example: row 2 items with height 2 give rowEnd 4, and items
                // starting at 4 or below then move down by the new height.
                val rowEnd = workingItems
                    .filter { it.placement.rowUnits == currentTarget.row }
                    .maxOfOrNull { it.placement.rowUnits + it.placement.rowSpanUnits }
                    ?: currentTarget.row
                for (index in workingItems.indices) {
                    val item = workingItems[index]
                    val itemPlacement = item.placement
                    workingItems[index] = if (itemPlacement.rowUnits >= rowEnd) {
                        copyItemWithPlacement(
                            item,
                            itemPlacement.copy(rowUnits = itemPlacement.rowUnits + rowSpanUnits)
                        )
                    } else {
                        item
                    }
                }
                strategy = PreviewStrategy.BelowRowInsertion
                GridPlacement(rowEnd, 0, rowSpanUnits, columnSpanUnits)
            }

            is CycleRowFallback -> {
                // Appends at the right edge of the items starting on that row (0 when there are
                // none) without shifting anything; any collision is left to the overlap loop.
                val columnEnd = workingItems
                    .filter { it.placement.rowUnits == currentTarget.row }
                    .maxOfOrNull { it.placement.columnUnits + it.placement.columnSpanUnits }
                    ?: 0
                strategy = PreviewStrategy.RowEndInsertion
                GridPlacement(currentTarget.row, columnEnd, rowSpanUnits, columnSpanUnits)
            }

            is CycleColumnIndex -> {
                // Puts the new row below everything, at 0 for an empty layout; a negative column
                // is clamped to 0.
                val bottomRow = workingItems.maxOfOrNull { it.placement.rowUnits + it.placement.rowSpanUnits } ?: 0
                val column = currentTarget.column.coerceAtLeast(0)
                strategy = PreviewStrategy.NewBottomRowInsertion
                GridPlacement(bottomRow, column, rowSpanUnits, columnSpanUnits)
            }

            is CycleColumnPlacement -> {
                // Keeps the target's position but uses the inserted item's spans.
                val exactPlacement = currentTarget.placement.copy(
                    rowSpanUnits = rowSpanUnits,
                    columnSpanUnits = columnSpanUnits
                )
                // The strategy only labels how the preview was reached: ExactEmptyPlacement when
                // the cell is free among the original items, otherwise a label from the policy.
                // The actual moving happens in the loop below.
                strategy = if (originalItems.any { isPlacementOverlapping(it.placement, exactPlacement) }) {
                    when (policy) {
                        InsertPreference.Auto2D -> PreviewStrategy.Mixed2D
                        InsertPreference.PreferHorizontal -> PreviewStrategy.HorizontalInsertion
                        InsertPreference.PreferVertical -> PreviewStrategy.VerticalInsertion
                    }
                } else {
                    PreviewStrategy.ExactEmptyPlacement
                }
                exactPlacement
            }
        }

        // The inserted item comes first; order here does not matter because the loop sorts on each
        // pass.
        val candidateItems = listOf(copyItemWithPlacement(insertedItem, placement)) + workingItems
        val insertedId = insertedItem.id
        val resolvedItems = ArrayList(candidateItems)
        // Counts moves across all passes for the guard below.
        var iterations = 0
        // Move overlapping items away from each other until no two placements overlap
        resolve@ while (true) {
            // Each pass re-sorts by row, column, then id, finds the first overlapping pair in that
            // order, moves one item and starts over, so each pass resolves one collision.
            val sortedItems = resolvedItems.sortedWith(
                compareBy<KeyboardLayoutItem>({ it.placement.rowUnits }, { it.placement.columnUnits }, { it.id })
            )
            for (i in sortedItems.indices) {
                for (j in i + 1 until sortedItems.size) {
                    val first = sortedItems[i]
                    val second = sortedItems[j]
                    if (isPlacementOverlapping(first.placement, second.placement)) {
                        // The inserted item keeps its place; the other one moves
                        val moving = if (first.id == insertedId || second.id != insertedId) second else first
                        val anchor = if (moving.id == first.id) second else first
                        // PreferVertical moves the item to just below its anchor; Auto2D and
                        // PreferHorizontal move it to just right of it. Example: an anchor at
                        // column 2 with width 2 sends the moving item to column 4, and any new
                        // overlap there is handled on the next pass.
                        val movedPlacement = when (policy) {
                            InsertPreference.PreferVertical -> moving.placement.copy(
                                rowUnits = anchor.placement.rowUnits + anchor.placement.rowSpanUnits
                            )

                            else -> moving.placement.copy(
                                columnUnits = anchor.placement.columnUnits + anchor.placement.columnSpanUnits
                            )
                        }
                        // sortedItems is a separate sorted copy, so the move is written back into
                        // resolvedItems by id.
                        val movingIndex = resolvedItems.indexOfFirst { it.id == moving.id }
                        resolvedItems[movingIndex] = copyItemWithPlacement(moving, movedPlacement)
                        // More than 100,000 moves throws IllegalStateException instead of looping
                        // forever.
                        iterations++
                        check(iterations < 100_000) {
                            "Flexible placement overlap resolution exceeded safety guard."
                        }
                        continue@resolve
                    }
                }
            }
            // Reached only when a full pass found no overlapping pair.
            break
        }

        // Passing each item's own placement through copyItemWithPlacement recomputes each key's
        // keyData row, column and spans from its final units.
        val normalizedItems = resolvedItems.map { copyItemWithPlacement(it, it.placement) }
        val finalItems = normalizedItems.sortedWith(
            compareBy<KeyboardLayoutItem>({ it.placement.rowUnits }, { it.placement.columnUnits }, { it.id })
        )
        // Bounds are recomputed because shifted items may now extend past the old edges; the check
        // throws if the result still has placement issues.
        val candidateLayout = layout.copyWithItems(finalItems).withCanonicalFlexibleBounds()
        check(!hasPlacementIssues(finalItems, candidateLayout.rowUnitCount, candidateLayout.columnUnitCount)) {
            "Constructed flexible placement failed internal consistency check."
        }

        // Ids of original items whose placement changed; the new item is never included because it
        // has no original entry.
        val movedIds = finalItems.filter { item ->
            originalItemById[item.id]?.placement != null &&
                originalItemById[item.id]?.placement != item.placement
        }.map { it.id }.toSet()
        val previewItemId = insertedItem.id
        // A layout that fails validOrNull ends placeItem silently, leaving the previous preview in
        // state.
        val normalizedPreviewLayout = candidateLayout.normalizeFlexibleBounds().validOrNull() ?: return

        // Built from the currentState read at the start, so the cursor and all preview fields are
        // replaced together in one assignment.
        stateFlow.value = currentState.copy(
            placementCursor = previewCursor,
            previewLayout = normalizedPreviewLayout,
            previewMovedItemIds = movedIds,
            previewItemId = previewItemId,
            previewStrategy = strategy,
            previewStatus = Previewing(strategy, previewItemId, movedIds)
        )
    }

    companion object {
        /**
         * Only flexible layouts get canonical bounds; others are returned as they are.
         */
        @JvmStatic fun KeyboardLayout.normalizeFlexibleBounds(): KeyboardLayout {
            if (usesFlexiblePlacement()) {
                return withCanonicalFlexibleBounds()
            }
            return this
        }

        /**
         * Null when hasPlacementIssues reports a problem for the layout's items and unit counts.
         */
        @JvmStatic fun KeyboardLayout.validOrNull(): KeyboardLayout? {
            return if (!hasPlacementIssues(items, rowUnitCount, columnUnitCount)) this else null
        }

        /**
         * True when the set holds the item id or, for a key with a non-null keyId, that keyId.
         */
        @JvmStatic fun isItemInSet(
            item: KeyboardLayoutItem,
            set: Set<String>
        ): Boolean {
            return item.id in set ||
                (item is KeyItem && item.keyData.keyId != null && item.keyData.keyId in set)
        }

        /**
         * The same two-way match as isItemInSet, for a single id; a null keyId never matches.
         */
        @JvmStatic fun itemMatchesId(item: KeyboardLayoutItem, id: String): Boolean {
            return item.id == id || (item is KeyItem && item.keyData.keyId == id)
        }

        /**
         * Sizes the grid to the furthest item edges, with a floor: the QWERTY template's unit
         * counts when any id or keyId starts with qwerty_, the layout's own counts when
         * isFlexiblePlacementLayout holds, else 1. Example: edges at column 9 and row 7 on a plain
         * layout give 9 by 7 units and 5 by 4 cells.
         */
        @JvmStatic fun KeyboardLayout.fitToItemBounds(): KeyboardLayout {
            val usedColumnCount = items.maxOfOrNull { item ->
                item.placement.columnUnits + item.placement.columnSpanUnits
            } ?: 1
            val usedRowCount = items.maxOfOrNull { item ->
                item.placement.rowUnits + item.placement.rowSpanUnits
            } ?: 1
            // The template is built on every call, only to read its unit counts.
            val qwertyTemplate = KeyboardDefaultLayouts.createQwertyTemplateLayout()
            val isQwertyLayout = items.any { item ->
                item.id.startsWith("qwerty_") ||
                    (item is KeyItem && item.keyData.keyId?.startsWith("qwerty_") == true)
            }
            val templateColumnCount = when {
                isQwertyLayout -> qwertyTemplate.columnUnitCount
                isFlexiblePlacementLayout -> columnUnitCount
                else -> 1
            }
            val templateRowCount = when {
                isQwertyLayout -> qwertyTemplate.rowUnitCount
                isFlexiblePlacementLayout -> rowUnitCount
                else -> 1
            }
            val columnUnits = maxOf(usedColumnCount, templateColumnCount, 1)
            val rowUnits = maxOf(usedRowCount, templateRowCount, 1)
            // Cell counts are the unit counts halved and rounded up, the same rounding
            // copyItemWithPlacement uses.
            return copy(
                columnCount = (columnUnits + 1) / 2,
                rowCount = (rowUnits + 1) / 2,
                columnUnitCount = columnUnits,
                rowUnitCount = rowUnits,
            )
        }

        /**
         * Targets the end of the row with the largest start among the items; an empty layout falls
         * back to the 1x1 origin cell.
         */
        @JvmStatic fun lastRowAnchor(layout: KeyboardLayout): CycleState {
            val anchorRow = layout.items.maxOfOrNull { item ->
                item.placement.rowUnits
            }
            return anchorRow?.let { CycleRowFallback(it) }
                ?: CycleColumnPlacement(GridPlacement(0, 0, 1, 1))
        }

        /**
         * Builds a PETAL_FLICK key at the given row and column with a fresh random keyId.
         */
        @JvmStatic fun createBlankKey(row: Int, column: Int): KeyData {
            return KeyData(
                " ",
                row,
                column,
                true,
                keyId = UUID.randomUUID().toString(),
                keyType = KeyType.PETAL_FLICK
            )
        }

        /**
         * Lists each (row, column) cell the key covers, row by row. Example: row 1, column 0,
         * rowSpan 2, colSpan 1 give (1,0) and (2,0); a zero span gives an empty list.
         */
        @JvmStatic fun coveredCells(data: KeyData): ArrayList<Pair<Int, Int>> {
            val cells = ArrayList<Pair<Int, Int>>()
            for (row in data.row until data.row + data.rowSpan) {
                for (column in data.column until data.column + data.colSpan) {
                    cells.add(Pair(row, column))
                }
            }
            return cells
        }

        /**
         * Removes the unit range [start, end) on one axis. Items ending at or before start stay,
         * items after it slide back by end - start, overlapping items keep only their parts
         * outside the range, and items left with no span are dropped.
         */
        @JvmStatic fun cropItemsToRange(
            items: List<KeyboardLayoutItem>,
            start: Int,
            end: Int,
            isRowAxis: Boolean,
        ): ArrayList<KeyboardLayoutItem> {
            val deletedSpan = end - start
            val croppedItems = ArrayList<KeyboardLayoutItem>()

            for (item in items) {
                val placement = item.placement
                var pos = if (isRowAxis) placement.rowUnits else placement.columnUnits
                var span = if (isRowAxis) placement.rowSpanUnits else placement.columnSpanUnits
                val itemEnd = pos + span

                if (itemEnd > start) {
                    if (pos >= end) {
                        // Item is entirely after the deleted range — shift it back
                        pos -= deletedSpan
                    } else {
                        // Item overlaps the deleted range — crop it
                        val cutBefore = maxOf(0, start - pos)
                        val cutAfter = maxOf(0, itemEnd - end)
                        // What remains is the part before plus the part after the range. Example,
                        // range 3..5: an item at 2 with span 4 keeps 1 + 1 = 2 at position 2; one
                        // at 4 with span 3 keeps 0 + 2 = 2 and moves to 3; one at 3 with span 2
                        // keeps 0 and is dropped.
                        span = cutBefore + cutAfter
                        if (pos >= start) {
                            // starts inside/at deletion → slide to deletion start
                            pos = start
                        }
                        // else starts before deletion → keep pos as-is
                    }
                }

                // This also drops items whose span was zero or negative on entry, even when they
                // lie outside the range.
                if (span <= 0) continue

                val croppedPlacement = if (isRowAxis) {
                    placement.copy(rowUnits = pos, rowSpanUnits = span)
                } else {
                    placement.copy(columnUnits = pos, columnSpanUnits = span)
                }

                croppedItems.add(copyItemWithPlacement(item, croppedPlacement))
            }
            return croppedItems
        }

        /**
         * Drops items that start outside the grid and shortens the rest to fit. Example: with 8
         * row units, an item at row 6 with height 4 keeps height 2, and an item at row 8 is
         * dropped.
         */
        @JvmStatic fun clipItemsToBounds(
            items: List<KeyboardLayoutItem>,
            rowUnitCount: Int,
            columnUnitCount: Int,
        ): ArrayList<KeyboardLayoutItem> {
            val clippedItems = ArrayList<KeyboardLayoutItem>()
            for (item in items) {
                val placement = item.placement
                var clippedItem: KeyboardLayoutItem? = null
                if (placement.rowUnits < rowUnitCount && placement.columnUnits < columnUnitCount) {
                    val clippedPlacement = placement.copy(
                        rowSpanUnits = minOf(placement.rowSpanUnits, rowUnitCount - placement.rowUnits),
                        columnSpanUnits = minOf(placement.columnSpanUnits, columnUnitCount - placement.columnUnits)
                    )
                    if (clippedPlacement.rowSpanUnits > 0 && clippedPlacement.columnSpanUnits > 0) {
                        clippedItem = copyItemWithPlacement(item, clippedPlacement)
                    }
                }
                if (clippedItem != null) {
                    clippedItems.add(clippedItem)
                }
            }
            return clippedItems
        }

        /**
         * Spacers only take the new placement; keys also get keyData rebuilt from it, with
         * positions halved down and spans halved up. Example: rowUnits 3 and rowSpanUnits 3 give
         * row 1 and rowSpan 2.
         */
        @JvmStatic fun copyItemWithPlacement(item: KeyboardLayoutItem, placement: GridPlacement): KeyboardLayoutItem {
            return when (item) {
                is SpacerItem -> item.copy(placement = placement)
                is KeyItem -> item.copy(
                    keyData = item.keyData.copy(
                        row = placement.rowUnits / 2,
                        column = placement.columnUnits / 2,
                        rowSpan = (placement.rowSpanUnits + 1) / 2,
                        colSpan = (placement.columnSpanUnits + 1) / 2
                    ),
                    placement = placement
                )
            }
        }
    }
}
