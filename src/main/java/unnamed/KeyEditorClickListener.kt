/*
 * Handles the clicks of a key editor screen: each KeyEditorClickListener holds a one-byte action
 * code, and onClick dispatches on it to grow or shrink the key's span, add, copy or delete
 * circular-flick pages, pick or clear an icon, or save. Every branch reads and writes state on the
 * KeyEditorFragment it wraps, then asks that fragment to re-render the affected views and the
 * preview. Saving goes through applyEdits. It turns the checked chips and mapping lists into a key
 * type, action, label and per-direction output maps, and builds an updated copy of the key being
 * edited. It writes that key into the layout editor's state flow in one update, dropping stale
 * per-key flick maps and any keys the resized key now covers. Only when that update succeeds does
 * it delete unused icon files and leave the screen.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.emysti.edou.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvino.custom_keyboard.data.BuiltInKeyIcon
import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.DoubleTapBinding
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyIconBuiltInDrawable
import com.obvino.custom_keyboard.data.KeyIconType
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyTextInputBehavior
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle
import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.data.automaticDoubleTapPolicy
import com.obvino.custom_keyboard.data.copyWithItems
import com.obvino.custom_keyboard.data.copyWithKeys
import com.obvino.custom_keyboard.data.hasPlacementIssues
import com.obvino.custom_keyboard.data.isPlacementOverlapping
import com.obvino.custom_keyboard.data.toCellSpanCeilFromGridUnits
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.data.withCanonicalFlexibleBounds
import com.obvino.custom_keyboard.data.withCompatibleSpanFrom
import com.obvino.custom_keyboard.view.TfbiFlickDirection
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionMapper
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.UUID

/**
 * One instance is attached per button, and the action byte picks the branch in onClick. Members
 * used unqualified inside the with(fragment) blocks, such as rowSpan or binding, belong to the
 * fragment.
 */
class KeyEditorClickListener(
    private val fragment: KeyEditorFragment,
    private val action: Byte,
) : android.view.View.OnClickListener {
    /**
     * Codes 0 to 9 have their own branches; any other byte, not only 10, falls to the else branch
     * and shrinks the column span.
     */
    override fun onClick(view: android.view.View) {
        when (action) {
            // Grows the row span by one. In flexible mode the count is in grid units, capped by
            // maxRowSpanUnits; otherwise it is in whole cells, capped by maxRowSpan. At the cap
            // nothing changes and the views are not refreshed.
            0.toByte() -> with(fragment) {
                if (isFlexibleMode) {
                    if (rowSpanUnits < maxRowSpanUnits) {
                        rowSpanUnits++
                        updateSpanViews()
                    }
                } else if (rowSpan < maxRowSpan) {
                    rowSpan++
                    updateSpanViews()
                }
            }
            // Shrinks the row span by one, never below 1 in either mode, so a key always covers at
            // least one unit or cell.
            1.toByte() -> with(fragment) {
                if (isFlexibleMode) {
                    if (rowSpanUnits > 1) {
                        rowSpanUnits--
                        updateSpanViews()
                    }
                } else if (rowSpan > 1) {
                    rowSpan--
                    updateSpanViews()
                }
            }
            // Appends a new circular-flick page built from an empty map and selects it. The tabs,
            // the slot editors and the preview are redrawn in that order so they all show the new
            // last index.
            2.toByte() -> with(fragment) {
                mCircularFlickMappingItemList.add(buildCircularFlickItems(emptyMap()))
                selectedCircularPageIndex = mCircularFlickMappingItemList.lastIndex
                renderCircularPageTabs()
                renderCircularFlickSlots()
                updatePreview()
            }
            // Duplicates the selected page. If the selected index is out of range, a fresh empty
            // page is copied instead, so the button always adds a page.
            3.toByte() -> with(fragment) {
                val copySource = mCircularFlickMappingItemList.getOrNull(selectedCircularPageIndex)
                    ?: buildCircularFlickItems(emptyMap())
                // Each copied item gets a new random UUID, so the two pages' items never share an
                // id while direction, action type and output are carried over.
                mCircularFlickMappingItemList.add(
                    ArrayList(
                        copySource.map { item ->
                            CircularFlickMappingItem(
                                UUID.randomUUID().toString(),
                                item.direction,
                                item.actionType,
                                item.output,
                            )
                        },
                    ),
                )
                selectedCircularPageIndex = mCircularFlickMappingItemList.lastIndex
                renderCircularPageTabs()
                renderCircularFlickSlots()
                updatePreview()
            }
            // Removes the selected page, but only while more than one page exists, so at least one
            // page always remains.
            4.toByte() -> with(fragment) {
                if (mCircularFlickMappingItemList.size > 1) {
                    mCircularFlickMappingItemList.removeAt(selectedCircularPageIndex)
                    // Clamps the selection to the shortened list. For example, with 3 pages and
                    // index 2 selected, removal leaves lastIndex 1, so the selection becomes 1;
                    // with index 0 selected it stays 0.
                    selectedCircularPageIndex =
                        selectedCircularPageIndex.coerceAtMost(mCircularFlickMappingItemList.lastIndex)
                    renderCircularPageTabs()
                    renderCircularFlickSlots()
                    updatePreview()
                }
            }
            // Saving runs applyEdits, which may return early without saving when a validation
            // check fails.
            5.toByte() -> applyEdits(view)
            // Opens a searchable dialog of built-in icons from KeyIconBuiltInDrawable.allowList.
            // The adapter starts with an empty list and is filled by filterBuiltInIcons.
            6.toByte() -> with(fragment) {
                val allowList: List<BuiltInKeyIcon> = KeyIconBuiltInDrawable.allowList
                val adapter = KeyIconListAdapter(
                    android.R.layout.simple_list_item_1,
                    requireContext(),
                    ArrayList<BuiltInKeyIcon>(),
                )
                val searchEditText = EditText(requireContext())
                searchEditText.hint = getString(R.string.custom_key_icon_builtin_search_hint)
                searchEditText.setSingleLine(true)
                searchEditText.setPadding(24, 16, 24, 16)
                val listView = ListView(requireContext())
                listView.adapter = adapter
                listView.dividerHeight = 0
                val dialogContent = LinearLayout(requireContext())
                dialogContent.orientation = LinearLayout.VERTICAL
                dialogContent.addView(
                    searchEditText,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ),
                )
                dialogContent.addView(
                    listView,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f),
                )
                // Filtering with an empty query fills the adapter before the dialog is first
                // shown; without it the list would stay empty until the user types.
                KeyEditorFragment.filterBuiltInIcons(allowList, adapter, "")
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.custom_key_icon_builtin_dialog_title)
                    .setView(dialogContent)
                    .setNegativeButton(R.string.close, null)
                    .create()

                // Every edit of the search field re-filters the same allow list; a null Editable
                // is treated as an empty query.
                searchEditText.doAfterTextChanged {
                    KeyEditorFragment.filterBuiltInIcons(allowList, adapter, it?.toString().orEmpty())
                }

                // Picking a row stores that icon on the fragment and closes the dialog. A null
                // item at that position is ignored and the dialog stays open.
                listView.setOnItemClickListener { _, _, position, _ ->
                    val selected = adapter.getItem(position) ?: return@setOnItemClickListener
                    selectBuiltInIcon(selected)
                    dialog.dismiss()
                }

                // The weighted list has no height of its own inside the dialog
                dialog.setOnShowListener {
                    // Fixes the list at half the screen height once the dialog exists.
                    listView.layoutParams.height = resources.displayMetrics.heightPixels / 2
                    listView.requestLayout()
                }

                dialog.show()
            }
            7.toByte() -> {
                // Opens the content picker restricted to image MIME types, with no launch options.
                fragment.imagePickerLauncher.launch("image/*", null)
            }
            8.toByte() -> {
                // Clearing only drops the selection on the fragment. Any earlier user image file
                // is deleted later in applyEdits, and only when the edit is actually saved.
                fragment.selectedIconRef = null
                fragment.updateIconViews()
                fragment.updatePreview()
            }
            // Grows the column span by one, using grid units capped by maxColumnSpanUnits in
            // flexible mode and whole cells capped by maxColumnSpan otherwise.
            9.toByte() -> with(fragment) {
                if (isFlexibleMode) {
                    if (columnSpanUnits < maxColumnSpanUnits) {
                        columnSpanUnits++
                        updateSpanViews()
                    }
                } else if (columnSpan < maxColumnSpan) {
                    columnSpan++
                    updateSpanViews()
                }
            }
            else -> with(fragment) {
                // Shrinks the column span by one, never below 1 unit or 1 cell.
                if (isFlexibleMode) {
                    if (columnSpanUnits > 1) {
                        columnSpanUnits--
                        updateSpanViews()
                    }
                } else if (columnSpan > 1) {
                    columnSpan--
                    updateSpanViews()
                }
            }
        }
    }

    /**
     * Builds the edited key from the fragment's widgets and lists and commits it to the layout
     * editor state. A plain return anywhere inside the with block leaves this method, so a failed
     * check silently leaves the screen open with nothing saved. rootView is not read.
     */
    private fun applyEdits(
        rootView: android.view.View,
    ) {
        with(fragment) {
            // Holds the list of staged image files. After a successful save, every entry except
            // the kept icon file is deleted and the list is cleared.
            val imageUrisToBeDeleted = imagesToBeDeleted
            val launcher = recordAudioPermissionLauncher
            // Without a key being edited there is nothing to copy, so the save is skipped.
            val previousKey = editingKey ?: return

            // A toggle-mode petal key needs a tap output
            if (binding.chipKeyType.checkedChipId == R.id.chip_normal &&
                binding.chipFlickType.checkedChipId == R.id.chip_petal_flick &&
                textInputBehavior == KeyTextInputBehavior.TOGGLE &&
                toggleFlickMappingItems.none { it.direction == FlickDirection.TAP && it.output.isNotEmpty() }
            ) {
                // Aborts the save; the user stays on the editor.
                return
            }

            // Every branch below assigns a key type before it is used. The other values start
            // empty or null and are filled only by the branch that applies.
            var buttonType: KeyType
            var resolvedKeyAction: KeyAction? = null
            var resolvedDrawableResId: Int? = null
            var resolvedLabel = ""
            var isSpecialKey = false
            var resolvedPetalFlickOutputMap: Map<FlickDirection, FlickAction> = emptyMap()
            var resolvedPetalHelperTextMap: Map<FlickDirection, String> = emptyMap()
            var resolvedTwoStepFirstFlickOutputMap: Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> =
                emptyMap()
            var resolvedTwoStepSecondFlickOutputMap: Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>> =
                emptyMap()
            var resolvedSlotActions: List<Map<CircularFlickDirection, FlickAction>> = emptyList()

            // Special keys come in two kinds: a cross-flick key with one action per direction, or
            // a single action key.
            if (binding.chipKeyType.checkedChipId == R.id.chip_special) {
                if (binding.specialActionChipGroup.checkedChipId == R.id.chip_special_flick) {
                    buttonType = KeyType.CROSS_FLICK
                    // The TAP entry supplies the key's main action. The save is rejected when that
                    // entry has no action, or when a move-to-keyboard entry points at a layout
                    // that availableKeyboardIds no longer offers.
                    val tapAction =
                        mSpecialFlickMappingItemList.firstOrNull { it.direction == FlickDirection.TAP }?.action
                    if (tapAction == null ||
                        !KeyActionUtilsKt.areMoveTargetsAvailable(ArrayList(mSpecialFlickMappingItemList), availableKeyboardIds())
                    ) {
                        return
                    }
                    resolvedDrawableResId = findActionItem(tapAction)?.iconResId
                    Timber.d("Special flick tap action: $tapAction")
                    resolvedLabel = tapAction.toString()
                    // Directions with no action chosen are dropped, so only assigned directions
                    // reach the petal output map. Each entry carries its action and the icon of
                    // the matching action item.
                    resolvedPetalFlickOutputMap = mSpecialFlickMappingItemList.mapNotNull { item ->
                        val slotAction = item.action ?: return@mapNotNull null
                        val selection = findActionItem(slotAction)
                        Timber.d("Special flick action for ${item.direction}: $slotAction")
                        item.direction to FlickAction.Action(slotAction, null, selection?.iconResId)
                    }.toMap()
                    // Requesting the microphone permission is asynchronous, so the save goes on
                    // whether or not it is granted.
                    if (tapAction == KeyAction.VoiceInput &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        launcher.launch(Manifest.permission.RECORD_AUDIO, null)
                    }
                    resolvedKeyAction = tapAction
                    isSpecialKey = true
                } else {
                    buttonType = KeyType.NORMAL
                    val selection = selectedActionItem()
                    // For a move-to-keyboard choice, the target comes from selectedKeyboardId
                    // rather than the action item itself. The save stops when no target is chosen.
                    resolvedKeyAction = if (selection?.action is KeyAction.MoveToCustomKeyboard) {
                        val targetLayoutId = selectedKeyboardId ?: return
                        // The target layout may have been deleted meanwhile
                        if (keyboardChoices.none { it.stableId == targetLayoutId }) return
                        KeyAction.MoveToCustomKeyboard(targetLayoutId)
                    } else {
                        selection?.action
                    }
                    resolvedDrawableResId = selection?.iconResId
                    // A text label is used only when the action has no icon. If nothing is
                    // selected the label becomes "ACTION" and the key action is null.
                    if (resolvedDrawableResId == null) {
                        resolvedLabel = selection?.label ?: "ACTION"
                    }
                    if (resolvedKeyAction == KeyAction.VoiceInput &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        launcher.launch(Manifest.permission.RECORD_AUDIO, null)
                    }
                    isSpecialKey = true
                }
            } else {
                // For non-special keys the flick-type chip picks the branch. Three-stage is
                // checked first, then the non-circular kinds, then circular.
                val isTwoStepFlick = binding.chipFlickType.checkedChipId == R.id.chip_two_step_flick
                val isCircularFlick = binding.chipFlickType.checkedChipId == R.id.chip_circular_flick
                val isLongPressFlickSelected = binding.chipFlickType.checkedChipId == R.id.chip_flick_long_press
                val isThreeStageFlickSelected = binding.chipFlickType.checkedChipId == R.id.chip_three_stage_flick

                if (isThreeStageFlickSelected) {
                    // A three-stage key takes its tap text from the TAP node of the hierarchical
                    // editor's normal map; other node kinds give an empty tap output. An empty
                    // typed label, which is not trimmed here, falls back to that output.
                    buttonType = KeyType.HIERARCHICAL_FLICK
                    val tapInput = binding.tfbiFlickEditorView.getDefinition()
                        .normalMap[TfbiFlickDirection.TAP] as? TfbiFlickNode.Input
                    val tapOutput = tapInput?.char ?: ""
                    val typedLabel = binding.editTextKeyLabel.text.toString()
                    resolvedLabel = if (typedLabel.isEmpty()) tapOutput else typedLabel
                    resolvedKeyAction = tapOutput.takeIf { it.isNotEmpty() }?.let { KeyAction.Text(it) }
                } else if (!isCircularFlick) {
                    if (isLongPressFlickSelected) {
                        // The tap output is the TAP entry of the long-press flick list. A blank
                        // output gives no key action. The primary and secondary lists become the
                        // first and second two-step maps.
                        buttonType = KeyType.FLICK_LONG_PRESS
                        val tapOutput = flickLongPressMappingItems
                            .firstOrNull { it.direction == TfbiFlickDirection.TAP }
                            ?.output ?: ""
                        val typedLabel = binding.editTextKeyLabel.text.toString().trim()
                        resolvedLabel = if (typedLabel.isEmpty()) tapOutput else typedLabel
                        resolvedKeyAction = tapOutput.takeIf { it.isNotBlank() }?.let { KeyAction.Text(it) }
                        resolvedTwoStepFirstFlickOutputMap =
                            KeyEditorFragment.buildFlickLongPressMap(flickLongPressMappingItems)
                        resolvedTwoStepSecondFlickOutputMap =
                            KeyEditorFragment.buildFlickLongPressMap(flickLongPressSecondaryMappingItems)
                    } else if (isTwoStepFlick) {
                        // The tap output is the entry whose first and second directions are both
                        // TAP. The mapping items build the first map, and twoStepLongPressMap
                        // builds the second.
                        buttonType = KeyType.TWO_STEP_FLICK
                        val tapOutput = twoStepMappingItems
                            .firstOrNull { it.first == TfbiFlickDirection.TAP && it.second == TfbiFlickDirection.TAP }
                            ?.output ?: ""
                        val typedLabel = binding.editTextKeyLabel.text.toString().trim()
                        resolvedLabel = if (typedLabel.isEmpty()) tapOutput else typedLabel
                        resolvedKeyAction = tapOutput.takeIf { it.isNotBlank() }?.let { KeyAction.Text(it) }
                        resolvedTwoStepFirstFlickOutputMap =
                            KeyEditorFragment.buildTwoStepFlickMap(twoStepMappingItems, true)
                        resolvedTwoStepSecondFlickOutputMap =
                            KeyEditorFragment.buildTwoStepFlickMap(twoStepLongPressMap, false)
                    } else {
                        val typedLabel = binding.editTextKeyLabel.text.toString()
                        val behavior = textInputBehavior
                        // Toggle and normal text-input modes keep separate mapping lists, and only
                        // the active one is read.
                        val mappingItems = if (behavior == KeyTextInputBehavior.TOGGLE) {
                            toggleFlickMappingItems
                        } else {
                            petalEntries
                        }
                        // Toggle mode only accepts single characters
                        if (behavior == KeyTextInputBehavior.TOGGLE &&
                            mappingItems.any { it.output.isNotEmpty() && it.output.length != 1 }
                        ) {
                            // Aborts when any non-empty toggle output is longer than one
                            // character; empty outputs pass.
                            return
                        }
                        val tapOutput = mappingItems.firstOrNull { it.direction == FlickDirection.TAP }?.output ?: ""
                        val directionalItems = mappingItems.filter {
                            it.direction != FlickDirection.TAP && it.output.isNotEmpty()
                        }
                        // A key stays NORMAL only if it is not in toggle mode, was NORMAL before,
                        // has no directional outputs and has no long-press outputs. For example, a
                        // NORMAL key with only TAP "a" stays NORMAL, but adding "b" on any
                        // direction makes it PETAL_FLICK. A key that was already PETAL_FLICK never
                        // drops back to NORMAL here.
                        buttonType = if (textInputBehavior != KeyTextInputBehavior.TOGGLE &&
                            previousKey.keyType == KeyType.NORMAL &&
                            directionalItems.isEmpty()
                        ) {
                            if (longPressFlickMappingItems.any { it.output.isNotEmpty() }) {
                                KeyType.PETAL_FLICK
                            } else {
                                KeyType.NORMAL
                            }
                        } else {
                            KeyType.PETAL_FLICK
                        }
                        resolvedKeyAction = tapOutput.takeIf { it.isNotBlank() }?.let { KeyAction.Text(it) }
                        // The TAP output is included in the petal map alongside the directions,
                        // and empty outputs are skipped.
                        if (buttonType != KeyType.NORMAL) {
                            resolvedPetalFlickOutputMap = mappingItems
                                .filter { it.output.isNotEmpty() }
                                .associate { it.direction to FlickAction.Input(it.output) }
                        }
                        // Helper texts come from the long-press list in both modes. For a NORMAL
                        // key, that map is discarded later when the per-key maps are cleared.
                        resolvedPetalHelperTextMap = longPressFlickMappingItems
                            .filter { it.output.isNotEmpty() }
                            .associate { it.direction to it.output }
                        // Unlike the flick branches, an empty typed label stays empty here.
                        resolvedLabel = typedLabel
                    }
                } else {
                    buttonType = KeyType.CIRCULAR_FLICK
                    val typedLabel = binding.editTextKeyLabel.text.toString()
                    // The key's tap action comes from the TAP slot of the first page only,
                    // whichever page is selected.
                    val tapOutput = mCircularFlickMappingItemList.firstOrNull()
                        ?.firstOrNull { it.direction == CircularFlickDirection.TAP }
                        ?.output ?: ""
                    resolvedKeyAction = tapOutput.takeIf { it.isNotBlank() }?.let { KeyAction.Text(it) }
                    // Each page becomes a direction-to-action map. Slots the mapper turns into
                    // null are dropped.
                    val slotActions = mCircularFlickMappingItemList.map { slots ->
                        slots.mapNotNull { mapping ->
                            CircularFlickSlotActionMapper.toFlickAction(mapping.actionType, mapping.output)
                                ?.let { flickAction -> mapping.direction to flickAction }
                        }.toMap()
                    }
                    // An empty page list is stored as a single empty page, so a circular key
                    // always has at least one page.
                    resolvedSlotActions = if (slotActions.isEmpty()) listOf(emptyMap()) else slotActions
                    resolvedLabel = typedLabel
                }
            }

            // Double tap, icon and color style only apply to special keys
            var doubleTapAction = selectedDoubleTapActionItem()?.action?.takeIf { isSpecialKey }
            // A double-tap move-to-keyboard action is retargeted to doubleTapKeyboardId. The save
            // aborts if no target is chosen or the target is no longer among keyboardChoices.
            if (doubleTapAction is KeyAction.MoveToCustomKeyboard) {
                val targetLayoutId = doubleTapKeyboardId ?: return
                if (keyboardChoices.none { it.stableId == targetLayoutId }) return
                doubleTapAction = KeyAction.MoveToCustomKeyboard(targetLayoutId)
            }
            // The binding pairs the double-tap action with a policy computed from the key's own
            // tap action and the double-tap action.
            val doubleTapBinding = doubleTapAction
                ?.takeIf { isSpecialKey }
                ?.let { DoubleTapBinding(it, automaticDoubleTapPolicy(resolvedKeyAction, it)) }

            // The same permission request as for the tap action, now for a voice-input double tap.
            if (doubleTapBinding?.action == KeyAction.VoiceInput &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(Manifest.permission.RECORD_AUDIO, null)
            }

            // A custom icon is kept only on special keys, so switching a key to text input drops
            // its icon reference.
            val selectedIconReference = selectedIconRef?.takeIf { isSpecialKey }
            // Every type other than NORMAL counts as a flick key, including a special cross-flick
            // key.
            val isFlickKey = buttonType != KeyType.NORMAL
            // In flexible mode the unit spans are converted to cell spans; otherwise the cell
            // spans are used as they are.
            val resolvedRowSpan =
                if (isFlexibleMode) rowSpanUnits.toCellSpanCeilFromGridUnits() else rowSpan
            val resolvedColumnSpan =
                if (isFlexibleMode) columnSpanUnits.toCellSpanCeilFromGridUnits() else columnSpan
            // The NORMAL style is chosen only for a special key whose normal-style chip is
            // checked; every other case, including all text keys, gets SPECIAL.
            val specialKeyColorStyle = if (isSpecialKey) {
                if (binding.chipGroupSpecialKeyColorStyle.checkedChipId == R.id.chip_special_key_color_style_normal) {
                    SpecialKeyColorStyle.NORMAL
                } else {
                    SpecialKeyColorStyle.SPECIAL
                }
            } else {
                SpecialKeyColorStyle.SPECIAL
            }
            // TOGGLE behavior is stored only on a non-special PETAL_FLICK key in toggle mode;
            // everything else is stored as NORMAL.
            val petalKeySettings =
                if (!isSpecialKey && buttonType == KeyType.PETAL_FLICK) {
                    if (textInputBehavior == KeyTextInputBehavior.TOGGLE) {
                        KeyTextInputBehavior.TOGGLE
                    } else {
                        KeyTextInputBehavior.NORMAL
                    }
                } else {
                    KeyTextInputBehavior.NORMAL
                }
            // Fields not listed, such as the key id, row and column, are carried over from the key
            // being edited.
            val updatedKey = previousKey.copy(
                label = resolvedLabel,
                isFlickKey = isFlickKey,
                action = resolvedKeyAction,
                rowSpan = resolvedRowSpan,
                colSpan = resolvedColumnSpan,
                drawableResId = resolvedDrawableResId,
                iconRef = selectedIconReference,
                isSpecialKey = isSpecialKey,
                keyType = buttonType,
                specialKeyColorStyle = specialKeyColorStyle,
                doubleTapBinding = doubleTapBinding,
                textInputBehavior = petalKeySettings,
            )
            // The edit lands in this view model's state flow, not in the fragment.
            val layoutEditor = layoutEditorViewModel

            // These values are read before the update so the lambda uses fixed values. The unit
            // spans are null outside flexible mode, which keeps the placement's current units.
            val flexibleRowSpanUnits = rowSpanUnits.takeIf { isFlexibleMode }
            val flexibleColumnSpanUnits = columnSpanUnits.takeIf { isFlexibleMode }
            val hierarchicalFlickDefinition = binding.tfbiFlickEditorView.getDefinition()
                .takeIf { buttonType == KeyType.HIERARCHICAL_FLICK }

            // Both the layout lookup and the per-key maps use this id; a key without one cannot be
            // saved.
            val keyId = updatedKey.keyId
            // The flag is set inside the update lambda and read after it. update may run the
            // lambda more than once when the state changes concurrently, so each attempt resets it
            // first.
            var shouldApplyChanges = false
            if (keyId != null) {
                layoutEditor.stateFlow.update { previous ->
                    shouldApplyChanges = false
                    val previousLayout = previous.layout
                    // If the key is gone from the layout, the state is returned unchanged and the
                    // flag stays false, so the screen stays open.
                    val targetKey = previousLayout.keys.firstOrNull {
                        it.keyId == keyId
                    } ?: return@update previous
                    val hierarchicalFlickEntryMapping = previousLayout.hierarchicalFlickMaps.toMutableMap()
                    // A hierarchical key keeps the editor's definition, or else the one already
                    // stored, with the key's label copied in. With neither, the whole update is
                    // dropped. Other types lose any stored definition.
                    if (updatedKey.keyType == KeyType.HIERARCHICAL_FLICK) {
                        val definition = hierarchicalFlickDefinition
                            ?: hierarchicalFlickEntryMapping[keyId]
                            ?: return@update previous
                        hierarchicalFlickEntryMapping[keyId] = definition.copy(label = updatedKey.label)
                    } else {
                        hierarchicalFlickEntryMapping.remove(keyId)
                    }
                    // Mutable copies of the five per-key output maps. Each type branch below keeps
                    // only the entry that fits the new type, so a key that changes type leaves no
                    // stale entries in the others.
                    val ambiguousFlickKeyAction = previousLayout.flickKeyMaps.toMutableMap()
                    val circularFlickKeyActions = previousLayout.circularFlickKeyMaps.toMutableMap()
                    val ambiguousTwoStepFlickKeyAction = previousLayout.twoStepFlickKeyMaps.toMutableMap()
                    val ambiguousLongPressFlickKeyAction = previousLayout.longPressFlickKeyMaps.toMutableMap()
                    val ambiguousTwoStepFlickKeyLongPressAction =
                        previousLayout.twoStepLongPressKeyMaps.toMutableMap()

                    when (updatedKey.keyType) {
                        KeyType.NORMAL -> {
                            ambiguousFlickKeyAction.remove(keyId)
                            circularFlickKeyActions.remove(keyId)
                            ambiguousLongPressFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyLongPressAction.remove(keyId)
                        }
                        // Two-step and long-press flick keys share the two-step maps: the first
                        // map is always written, and the second is stored only when it is
                        // non-empty.
                        KeyType.TWO_STEP_FLICK,
                        KeyType.FLICK_LONG_PRESS,
                        -> {
                            ambiguousFlickKeyAction.remove(keyId)
                            circularFlickKeyActions.remove(keyId)
                            ambiguousLongPressFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyAction[keyId] = resolvedTwoStepFirstFlickOutputMap
                            if (resolvedTwoStepSecondFlickOutputMap.isNotEmpty()) {
                                ambiguousTwoStepFlickKeyLongPressAction[keyId] =
                                    resolvedTwoStepSecondFlickOutputMap
                            } else {
                                ambiguousTwoStepFlickKeyLongPressAction.remove(keyId)
                            }
                        }
                        // A circular key is given at least one page, even an empty one.
                        KeyType.CIRCULAR_FLICK -> {
                            ambiguousFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyLongPressAction.remove(keyId)
                            ambiguousLongPressFlickKeyAction.remove(keyId)
                            circularFlickKeyActions[keyId] =
                                if (resolvedSlotActions.isEmpty()) listOf(emptyMap()) else resolvedSlotActions
                        }
                        else -> {
                            ambiguousTwoStepFlickKeyAction.remove(keyId)
                            ambiguousTwoStepFlickKeyLongPressAction.remove(keyId)
                            circularFlickKeyActions.remove(keyId)
                            ambiguousFlickKeyAction[keyId] = listOf(resolvedPetalFlickOutputMap)
                            if (resolvedPetalHelperTextMap.isNotEmpty()) {
                                ambiguousLongPressFlickKeyAction[keyId] = resolvedPetalHelperTextMap
                            } else {
                                ambiguousLongPressFlickKeyAction.remove(keyId)
                            }
                        }
                    }

                    // Flexible layouts place items in grid units and handle overlaps per item.
                    // Fixed-grid layouts are handled after this block.
                    if (previousLayout.usesFlexiblePlacement()) {
                        // The edited item matches by its item id or by its key's id. If neither
                        // matches, the update is dropped.
                        val flexibleKeyData = previousLayout.items
                            .filterIsInstance<KeyItem>()
                            .firstOrNull { it.id == keyId || it.keyData.keyId == keyId }
                            ?: return@update previous
                        // Position stays the same and only the spans change. A null unit span
                        // keeps the placement's current value.
                        val targetPlacement = flexibleKeyData.placement.copy(
                            rowSpanUnits = flexibleRowSpanUnits ?: flexibleKeyData.placement.rowSpanUnits,
                            columnSpanUnits = flexibleColumnSpanUnits ?: flexibleKeyData.placement.columnSpanUnits,
                        )
                        // The resized key must stay inside the grid
                        if (targetPlacement.rowSpanUnits <= 0 ||
                            targetPlacement.columnSpanUnits <= 0 ||
                            targetPlacement.rowUnits < 0 ||
                            targetPlacement.columnUnits < 0 ||
                            targetPlacement.rowUnits + targetPlacement.rowSpanUnits > previousLayout.rowUnitCount ||
                            targetPlacement.columnUnits + targetPlacement.columnSpanUnits >
                            previousLayout.columnUnitCount
                        ) {
                            // Example: rowUnits 2 with rowSpanUnits 3 ends at 5, which exceeds a
                            // rowUnitCount of 4, so the resize is refused and nothing changes.
                            return@update previous
                        }
                        // The item id, the key's own id and the edited id all count as the edited
                        // item, so it is never treated as overlapping itself.
                        val protectedFlexibleIds =
                            setOfNotNull(flexibleKeyData.id, flexibleKeyData.keyData.keyId, keyId)
                        val overlappingItems = previousLayout.items.filter { item ->
                            !FlexibleLayoutEditor.isItemInSet(item, protectedFlexibleIds) &&
                                isPlacementOverlapping(targetPlacement, item.placement)
                        }
                        val overlappingIds = overlappingItems.map { it.id }.toSet()
                        // Both the item id and the key id of each removed key are collected, so
                        // per-key maps are cleared under either id.
                        val removedKeyIds = overlappingItems
                            .filterIsInstance<KeyItem>()
                            .flatMap { listOfNotNull(it.id, it.keyData.keyId) }
                            .toSet()
                        // The edited key's cell spans are matched to the new placement before it
                        // replaces the old data.
                        val resizedKeyData = updatedKey.withCompatibleSpanFrom(targetPlacement)
                        // Items covered by the resized key are dropped
                        val updatedItems = previousLayout.items.mapNotNull { item ->
                            when {
                                item.id in overlappingIds -> null
                                // Only the protected item gets the new key data and placement;
                                // items that don't overlap pass through unchanged.
                                item is KeyItem && FlexibleLayoutEditor.isItemInSet(item, protectedFlexibleIds) ->
                                    item.copy(keyData = resizedKeyData, placement = targetPlacement)
                                else -> item
                            }
                        }
                        // Removed keys also lose their flick maps and hierarchical definitions, so
                        // no output is left for a key that no longer exists.
                        for (id in removedKeyIds) {
                            ambiguousFlickKeyAction.remove(id)
                            circularFlickKeyActions.remove(id)
                            ambiguousTwoStepFlickKeyAction.remove(id)
                            ambiguousLongPressFlickKeyAction.remove(id)
                            ambiguousTwoStepFlickKeyLongPressAction.remove(id)
                            hierarchicalFlickEntryMapping.remove(id)
                        }
                        // The result is rejected as a whole if the placement check still finds a
                        // problem after normalizing the bounds.
                        val updatedLayout = previousLayout.copyWithItems(updatedItems).withCanonicalFlexibleBounds()
                        if (hasPlacementIssues(
                                updatedLayout.items,
                                updatedLayout.rowUnitCount,
                                updatedLayout.columnUnitCount,
                            )
                        ) {
                            return@update previous
                        }
                        shouldApplyChanges = true
                        // The rebuilt items and all six per-key maps are written in one state
                        // copy, so observers never see keys and maps out of step.
                        return@update previous.copy(
                            layout = updatedLayout.copy(
                                flickKeyMaps = ambiguousFlickKeyAction,
                                circularFlickKeyMaps = circularFlickKeyActions,
                                twoStepFlickKeyMaps = ambiguousTwoStepFlickKeyAction,
                                longPressFlickKeyMaps = ambiguousLongPressFlickKeyAction,
                                twoStepLongPressKeyMaps = ambiguousTwoStepFlickKeyLongPressAction,
                                hierarchicalFlickMaps = hierarchicalFlickEntryMapping,
                            ),
                        )
                    }

                    // Fixed-grid path: the edited key is taken out and put back in its new form.
                    val remainingKeys = previousLayout.keys.filter {
                        it.keyId != keyId
                    }
                    // Rectangles overlap when each one starts before the other ends on both axes.
                    // Example: the updated key at column 1, colSpan 2 covers columns 1 to 2, and a
                    // key at column 2, colSpan 1 gives 3 > 2 and 1 < 3, so if the rows also meet,
                    // that key is removed.
                    val overlappingKeyIds = remainingKeys.filter { other ->
                        updatedKey.column + updatedKey.colSpan > other.column &&
                            updatedKey.column < other.column + other.colSpan &&
                            updatedKey.row + updatedKey.rowSpan > other.row &&
                            updatedKey.row < other.row + other.rowSpan
                    }.map { it.keyId }.toSet()
                    // Cells the key no longer covers get empty keys
                    val previousCells = FlexibleLayoutEditor.coveredCells(targetKey)
                    // Example: if the key covered cells (0,0) and (0,1) and now covers only (0,0),
                    // a blank key is created at (0,1).
                    val updatedCells = FlexibleLayoutEditor.coveredCells(updatedKey)
                    val fillerKeys = previousCells
                        .filter { it !in updatedCells }
                        .map { (row, column) -> FlexibleLayoutEditor.createBlankKey(row, column) }
                    // The result is the surviving keys, then the edited key, then the fillers for
                    // freed cells.
                    val updatedKeys =
                        remainingKeys.filter { it.keyId !in overlappingKeyIds } + updatedKey + fillerKeys
                    // Keys swallowed by the resize lose all their per-key maps and hierarchical
                    // definitions.
                    for (id in overlappingKeyIds) {
                        ambiguousFlickKeyAction.remove(id)
                        circularFlickKeyActions.remove(id)
                        ambiguousTwoStepFlickKeyAction.remove(id)
                        ambiguousLongPressFlickKeyAction.remove(id)
                        ambiguousTwoStepFlickKeyLongPressAction.remove(id)
                        hierarchicalFlickEntryMapping.remove(id)
                    }
                    shouldApplyChanges = true
                    previous.copy(
                        layout = previousLayout.copyWithKeys(updatedKeys).copy(
                            flickKeyMaps = ambiguousFlickKeyAction,
                            circularFlickKeyMaps = circularFlickKeyActions,
                            twoStepFlickKeyMaps = ambiguousTwoStepFlickKeyAction,
                            longPressFlickKeyMaps = ambiguousLongPressFlickKeyAction,
                            twoStepLongPressKeyMaps = ambiguousTwoStepFlickKeyLongPressAction,
                            hierarchicalFlickMaps = hierarchicalFlickEntryMapping,
                        ),
                    )
                }
            } else {
                // Without a key id the state is never touched, the flag stays false, and the
                // screen stays open.
                Timber.w("Edited key has no key id")
            }

            // Cleanup and navigation run only after the layout state actually changed.
            if (shouldApplyChanges) {
                keyChangesSaved = true
                // Only a user image file counts as kept; a built-in icon or no icon means no file
                // is kept.
                val keptIconFile = selectedIconReference
                    ?.takeIf { it.type == KeyIconType.USER_IMAGE_FILE }
                    ?.value
                // Delete user icon files that are no longer referenced
                if (originalIconRef?.type == KeyIconType.USER_IMAGE_FILE &&
                    originalIconRef?.value != keptIconFile
                ) {
                    // The file that was on the key when editing began is deleted when the saved
                    // key no longer points to it.
                    deleteUserIconFile(originalIconRef?.value)
                }
                // Staged images the user picked but didn't keep are removed. The kept file is
                // skipped even if it was staged.
                imageUrisToBeDeleted
                    .filter { it != keptIconFile }
                    .forEach { deleteUserIconFile(it) }
                // Clearing keeps a later save from deleting the same files again.
                imageUrisToBeDeleted.clear()
                // Leaves the editor only after a successful save; every rejected case above keeps
                // the user here.
                findNavController().popBackStack()
            }
        }
    }
}
