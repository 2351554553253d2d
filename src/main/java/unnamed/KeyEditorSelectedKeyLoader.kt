/*
 * Fills the key editor screen from the first editor state emitted after initial data is prepared.
 * It resolves the selected key from the layout, then copies its icon override, double-tap binding
 * and span limits into the fragment. It then fills either the special-key section or one of the
 * normal flick-type editors. All results go onto the fragment's fields and binding views, and each
 * branch calls the fragment's render methods so the views match those fields. prepareInitialData
 * runs before the state is read, and refreshEditorState is the last step on every path that does
 * not pop back.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.emysti.edou.R
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyTextInputBehavior
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle
import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.data.compatibleColumnSpan
import com.obvino.custom_keyboard.data.compatibleRowSpan
import com.obvino.custom_keyboard.data.toCellSpanCeilFromGridUnits
import com.obvino.custom_keyboard.data.toCircularFlickMap
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.view.TfbiFlickDirection
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickDirectionMapper
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment
import kotlinx.coroutines.flow.first

/**
 * Holds no state of its own; everything it loads is written onto the fragment it wraps.
 */
class KeyEditorSelectedKeyLoader(private val f: KeyEditorFragment) {

    suspend fun load() {

        f.prepareInitialData()

        // first() takes a single emission, so later state changes do not re-run this load.
        val s = TaggedBox(f.viewModelLazy.value.state, 2).first() as EditorUiState

        val b = f.binding

        val k = s.selectedKeyIdentifier

        val l = s.layout

        // Matches a placed item by either its item id or its key data's keyId, so either
        // identifier selects the key.
        val i = if (k != null) {

            l.items.filterIsInstance<KeyItem>().firstOrNull {

                it.id == k || it.keyData.keyId == k

            }

        } else null

        // Falls back to the layout's bare key list when no placed item matches; in that case i
        // stays null, which later forces non-flexible span handling.
        val d = if (k != null) {

            i?.keyData ?: l.keys.firstOrNull {

                it.keyId == k

            }

        } else null

        // Assigned before the null check, so a missing key also clears any earlier editing key.
        f.editingKey = d

        // The selected key no longer exists: leave the editor
        if (d == null) {

            f.findNavController().popBackStack()

            return

        }

        // Only an icon ref marked as an override is kept, otherwise both fields become null;
        // selected and original start equal so a later comparison can tell whether the user
        // changed it.
        val od = d.iconRef.takeIf {

            it?.isOverride == true

        }

        f.selectedIconRef = od

        f.originalIconRef = od

        // Double-tap settings are loaded only for special keys; for a normal key the double-tap
        // views keep whatever they already show.
        d.doubleTapBinding?.takeIf {

            d.isSpecialKey

        }?.let { tap ->

            val u = tap.action

            f.findActionItem(u)?.also {

                b.doubleTapActionInput.setText(it.label, false)

            }

            if (u is KeyAction.MoveToCustomKeyboard) {

                // A null stableId becomes an empty string and is handled like a blank one in the
                // else branch.
                val id = u.stableId.orEmpty()

                if (!id.isBlank()) {

                    // When the keyboard is not yet among the choices, it is loaded and the list
                    // searched again; if it is still missing, kb is null and the field shows empty
                    // text.
                    val kb = f.keyboardChoices.firstOrNull {

                        it.stableId == id

                    }

                        ?: run {

                            f.loadCustomKeyboard(id)

                            f.keyboardChoices.firstOrNull {

                                it.stableId == id

                            }

                        }

                    // Cleared first and set only for an available keyboard, so an unavailable one
                    // still shows its name but stores no id.
                    f.doubleTapKeyboardId = null

                    if (kb?.isAvailable == true) {

                        f.doubleTapKeyboardId = kb.stableId

                    }

                    b.doubleTapKeyboardInput.setText(kb?.name.orEmpty(), false)

                } else {

                    f.doubleTapKeyboardId = null

                    b.doubleTapKeyboardInput.setText("", false)

                }

            }

        }

        // Runs whether or not a double-tap binding was applied.
        f.updateDoubleTapViews()

        // Flexible mode needs both a flexible layout and a placed item, which is what lets i be
        // dereferenced with !! below.
        f.isFlexibleMode = l.usesFlexiblePlacement() && i != null

        if (f.isFlexibleMode) {

            val p = i!!.placement

            // Spans are clamped to at least one unit, and each maximum is the room left from the
            // key's start to the grid edge: 12 column units with the key at unit 9 gives a maximum
            // of 3, while a key at or past the edge still gets 1.
            f.columnSpanUnits = p.columnSpanUnits.coerceAtLeast(1)

            f.rowSpanUnits = p.rowSpanUnits.coerceAtLeast(1)

            f.maxColumnSpanUnits = (l.columnUnitCount - p.columnUnits).coerceAtLeast(1)

            f.maxRowSpanUnits = (l.rowUnitCount - p.rowUnits).coerceAtLeast(1)

            f.columnSpan = p.compatibleColumnSpan()

            f.rowSpan = p.compatibleRowSpan()

            // The cell-span maxima are derived from the unit maxima by rounding up.
            f.maxColumnSpan = f.maxColumnSpanUnits.toCellSpanCeilFromGridUnits()

            f.maxRowSpan = f.maxRowSpanUnits.toCellSpanCeilFromGridUnits()

        } else {

            // Here the maxima are cells from the key's column or row to the edge, without
            // clamping: 5 columns with the key at column 3 gives a maximum of 2.
            f.columnSpan = d.colSpan

            f.rowSpan = d.rowSpan

            f.maxColumnSpan = l.columnCount - d.column

            f.maxRowSpan = l.rowCount - d.row

        }

        f.updateSpanViews()

        if (d.isSpecialKey) {

            b.chipKeyType.check(R.id.chip_special)

            f.selectColorStyle(d.specialKeyColorStyle)

            f.setSpecialKeyMode(true)

            // Reads only the first flick page of this key; a missing entry or an empty page list
            // gives an empty map.
            val fm = l.flickKeyMaps[d.keyId].orEmpty().firstOrNull().orEmpty()

            // Cross flick keys always edit per-direction actions; others only when a direction holds one
            val isFlickMode = d.keyType == KeyType.CROSS_FLICK || fm.values.any {

                it is FlickAction.Action

            }

            b.specialKeySection.visibility = View.VISIBLE

            b.specialActionChipGroup.visibility = View.VISIBLE

            b.normalKeySection.visibility = View.GONE

            b.outputModeChipGroup.visibility = View.GONE

            if (isFlickMode) {

                b.specialActionChipGroup.check(R.id.chip_special_flick)

                // Builds one item per special flick direction, with a null action where that
                // direction holds no FlickAction.Action.
                f.mSpecialFlickMappingItemList = f.specialFlickDirections.map {

                    SpecialFlickMappingItem(

                        (fm[it] as? FlickAction.Action)?.action,

                        it

                    )

                }.toMutableList()

                f.renderSpecialFlickActions()

            } else {

                b.specialActionChipGroup.check(R.id.chip_special_single)

                // The flick action list is rendered in single mode too.
                f.renderSpecialFlickActions()

                // A key without an action leaves the action dropdown untouched and skips
                // updateSpecialActionViews.
                d.action?.let { a ->

                    f.findActionItem(a)?.also {

                        b.actionDropdown.setText(it.label, false)

                    }

                    if (a is KeyAction.MoveToCustomKeyboard) {

                        f.selectCustomKeyboard(a.stableId)

                    }

                    f.updateSpecialActionViews()

                }

            }

            b.flickOptionsSection.visibility = View.GONE

            // Follows the chip checked just above, so only flick mode shows this section.
            b.specialFlickSection.visibility = if (

                b.specialActionChipGroup.checkedChipId == R.id.chip_special_flick

            ) View.VISIBLE else View.GONE

        } else {

            b.chipKeyType.check(R.id.chip_normal)

            // Normal keys start with the SPECIAL color style and normal output mode; the toggle
            // branch further down can switch the output mode.
            f.selectColorStyle(SpecialKeyColorStyle.SPECIAL)

            f.setSpecialKeyMode(false)

            b.specialKeySection.visibility = View.GONE

            b.specialActionChipGroup.visibility = View.GONE

            b.specialActionContainer.visibility = View.GONE

            b.normalKeySection.visibility = View.VISIBLE

            b.outputModeChipGroup.visibility = View.VISIBLE

            b.outputModeChipGroup.check(R.id.chip_normal_output)

            f.buttonActionMode = ButtonActionMode.NORMAL

            // Any other key type, cross flick included, checks the petal chip and is edited by the
            // final else branch below.
            when (d.keyType) {

                KeyType.HIERARCHICAL_FLICK -> b.chipFlickType.check(

                    R.id.chip_three_stage_flick

                )

                KeyType.TWO_STEP_FLICK -> b.chipFlickType.check(

                    R.id.chip_two_step_flick

                )

                KeyType.FLICK_LONG_PRESS -> b.chipFlickType.check(

                    R.id.chip_flick_long_press

                )

                KeyType.CIRCULAR_FLICK -> b.chipFlickType.check(

                    R.id.chip_circular_flick

                )

                else -> b.chipFlickType.check(R.id.chip_petal_flick)

            }

            if (d.keyType == KeyType.HIERARCHICAL_FLICK) {

                b.editTextKeyLabel.setText(d.label)

                // The stored definition is pushed into the editor view only while
                // editedHierarchicalKey is null. Lookup tries the keyId, then the label, then
                // falls back to an empty stateful key carrying the label.
                if (f.editedHierarchicalKey == null) {

                    val m = l.hierarchicalFlickMaps

                    val key = m[d.keyId]

                        ?: m[d.label]

                        ?: TfbiFlickNode.StatefulKey(

                            normalMap = emptyMap(),

                            label = d.label

                        )

                    b.tfbiFlickEditorView.setDefinition(

                        key

                    )

                }

                // Set whether or not a definition was pushed above.
                f.isHierarchicalLoaded = true

            } else if (d.keyType == KeyType.TWO_STEP_FLICK) {

                b.editTextKeyLabel.setText(d.label)

                val t = l.twoStepFlickKeyMaps[d.keyId]

                    ?: emptyMap()

                // Fresh maps are created and filled from the stored tap and long-press maps; a key
                // with no stored map gets empty maps.
                f.twoStepMappingItems = KeyEditorFragment.newTwoStepMap()

                KeyEditorFragment.fillTwoStepMap(f.twoStepMappingItems, t)

                val lt = l.twoStepLongPressKeyMaps[d.keyId]

                    ?: emptyMap()

                f.twoStepLongPressMap = KeyEditorFragment.newTwoStepMap()

                KeyEditorFragment.fillTwoStepMap(f.twoStepLongPressMap, lt)

            } else if (d.keyType == KeyType.FLICK_LONG_PRESS) {

                b.editTextKeyLabel.setText(d.label)

                val t = l.twoStepFlickKeyMaps[d.keyId]

                    ?: emptyMap()

                // If the flattened map has no TAP output, the key's main action text fills it when
                // non-empty: an empty TAP with an action that outputs "a" shows "a" on tap.
                val dc = f.flattenTwoStepMap(t).toMutableMap()

                if ((dc[TfbiFlickDirection.TAP] ?: "").isEmpty()) {

                    KeyEditorFragment.actionOutputText(

                        d.action

                    )

                        .takeIf(String::isNotEmpty)

                        ?.let {

                            dc[TfbiFlickDirection.TAP] = it

                        }

                }

                f.flickLongPressMappingItems = f.toFlickItems(dc)

                val lt = l.twoStepLongPressKeyMaps[d.keyId]

                    ?: emptyMap()

                f.flickLongPressSecondaryMappingItems = f.toFlickItems(f.flattenTwoStepMap(lt))

            } else if (d.keyType == KeyType.CIRCULAR_FLICK) {

                b.editTextKeyLabel.setText(d.label)

                // Stored circular maps win; otherwise each flick page is converted; with neither,
                // one empty page is used, so the list always has a page.
                val c = l.circularFlickKeyMaps[d.keyId]

                    ?: (l.flickKeyMaps[d.keyId]

                        ?.map {

                            it.toCircularFlickMap()

                        })

                    ?: listOf(emptyMap())

                f.mCircularFlickMappingItemList = c

                    .map {

                        f.buildCircularFlickItems(it)

                    }

                    .toMutableList()

                // Editing always starts on the first circular page.
                f.selectedCircularPageIndex = 0

            } else {

                b.editTextKeyLabel.setText(d.label)

                val flickMap = (l.flickKeyMaps[d.keyId]

                    ?.firstOrNull()

                    ?: emptyMap())

                // Builds one entry per allowed direction: an Input gives its char, and anything
                // else gives empty text, except TAP, which falls back to the key's action output
                // text.
                val flicks = kotlin.collections.ArrayList<FlickEntry>(

                    FlickDirectionMapper.allowedDirections.map { direction ->

                        FlickEntry(

                            direction = direction,

                            output = when (val action = flickMap[direction]) {

                                is FlickAction.Input -> action.char

                                else -> {

                                    if (

                                        direction == FlickDirection.TAP

                                    ) {

                                        KeyEditorFragment.actionOutputText(

                                            d.action

                                        )

                                    } else {

                                        ""

                                    }

                                }

                            }

                        )

                    }

                )

                // Blank entries for whichever output mode is not active.
                val emptyDnd = kotlin.collections.ArrayList<FlickEntry>(

                    FlickDirectionMapper.allowedDirections.map { direction ->

                        FlickEntry(

                            direction = direction,

                            output = ""

                        )

                    }

                )

                // Toggle behavior puts the entries in the toggle list and blanks the petal list;
                // otherwise the lists are reversed and buttonActionMode stays NORMAL.
                if (

                    d.textInputBehavior ==

                    KeyTextInputBehavior.TOGGLE

                ) {

                    f.toggleFlickMappingItems = flicks

                    f.petalEntries = emptyDnd

                    f.buttonActionMode = ButtonActionMode.TOGGLE

                    f.textInputBehavior = KeyTextInputBehavior.TOGGLE

                    b.outputModeChipGroup.check(R.id.chip_toggle_output)

                } else {

                    f.petalEntries = flicks

                    f.toggleFlickMappingItems = emptyDnd

                    f.textInputBehavior = KeyTextInputBehavior.NORMAL

                }

                // Long-press outputs per allowed direction; a direction missing from the stored
                // map gets an empty string.
                f.longPressFlickMappingItems = (

                        l.longPressFlickKeyMaps[d.keyId]

                            ?: emptyMap()

                        )

                    .let { longMap ->

                        kotlin.collections.ArrayList(

                            FlickDirectionMapper.allowedDirections.map { direction ->

                                FlickEntry(

                                    direction = direction,

                                    output = longMap[direction] ?: ""

                                )

                            }

                        )

                    }

            }

            f.renderNormalKeyEditor()

        }

        // Final step, after every field above has been set.
        f.refreshEditorState()

    }

}
