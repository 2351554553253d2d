package com.obvino.custom_keyboard.layout

import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyTextInputBehavior
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.view.TfbiFlickDirection
import unnamed.GridPosition
import unnamed.KanaDirection
import unnamed.KanaGroup
import unnamed.KanaKeyTables

/**
 * The layouts the custom keyboard editor offers as templates, built from the key tables the app
 * holds: the ten-key kana groups (KanaKeyTables), the Latin alphabet and the digits. Each template
 * is a cell grid (or, for QWERTY and the empty template, a flexible grid of half-cell units) with
 * a column of the common action keys.
 */
object KeyboardDefaultLayouts {
    /** The action ids chosen for the delete key's left, up and down flicks. */
    data class DeleteKeyFlickSettings(val left: String, val up: String, val down: String)

    /**
     * The delete keys of layout get the chosen flick actions; an id that names no action leaves its direction empty.
     * A delete key with flicks is a flick key, as convertLayout marks a key with stored flicks.
     */
    fun applyDeleteKeyFlickSettings(layout: KeyboardLayout, settings: DeleteKeyFlickSettings): KeyboardLayout {
        val flicks = listOf(
            FlickDirection.UP_LEFT to settings.left,
            FlickDirection.UP to settings.up,
            FlickDirection.DOWN to settings.down,
        ).mapNotNull { (direction, id) ->
            KeyActionMapper.toKeyAction(id)?.let { direction to (FlickAction.Action(it) as FlickAction) }
        }.toMap()
        if (flicks.isEmpty()) return layout
        val maps = layout.flickKeyMaps.toMutableMap()
        layout.keys.filter { it.action == KeyAction.Backspace }.forEach { key ->
            val id = key.keyId ?: key.label
            val page = (maps[id]?.firstOrNull() ?: emptyMap()) + flicks
            maps[id] = listOf(page)
        }
        return layout.copy(
            keys = layout.keys.map { if (it.action == KeyAction.Backspace) it.copy(isFlickKey = true) else it },
            flickKeyMaps = maps,
        )
    }

    private val kanaDirections = mapOf(
        KanaDirection.CENTER to FlickDirection.TAP,
        KanaDirection.LEFT to FlickDirection.UP_LEFT,
        KanaDirection.UP to FlickDirection.UP,
        KanaDirection.RIGHT to FlickDirection.UP_RIGHT,
        KanaDirection.DOWN to FlickDirection.DOWN,
    )

    private val tfbiDirections = mapOf(
        KanaDirection.CENTER to TfbiFlickDirection.TAP,
        KanaDirection.LEFT to TfbiFlickDirection.LEFT,
        KanaDirection.UP to TfbiFlickDirection.UP,
        KanaDirection.RIGHT to TfbiFlickDirection.RIGHT,
        KanaDirection.DOWN to TfbiFlickDirection.DOWN,
    )

    /** The action column at the right of every grid template. */
    private fun actionColumn(column: Int, prefix: String): List<KeyData> = listOf(
        KeyAction.Backspace, KeyAction.Space, KeyAction.Convert, KeyAction.Enter
    ).mapIndexed { row, action ->
        KeyData(
            label = "", row = row, column = column, isFlickKey = false, action = action,
            isSpecialKey = true, isRepeatable = action == KeyAction.Backspace, keyId = "${prefix}_action_$row"
        )
    }

    private fun kanaOf(group: KanaGroup): Map<KanaDirection, String> =
        (KanaKeyTables.kanaByGroup[group] as Map<*, *>).entries.associate { (direction, kana) ->
            direction as KanaDirection to kana.toString()
        }

    private fun kanaLayout(prefix: String, keyType: KeyType, behavior: KeyTextInputBehavior): KeyboardLayout {
        val keys = mutableListOf<KeyData>()
        val flickMaps = mutableMapOf<String, List<Map<FlickDirection, FlickAction>>>()
        val hierarchicalMaps = mutableMapOf<String, TfbiFlickNode.StatefulKey>()
        for (group in KanaGroup.values()) {
            val position = KanaKeyTables.groupGridPositions[group] as GridPosition
            val kana = kanaOf(group)
            val tap = kana[KanaDirection.CENTER].orEmpty()
            val id = "${prefix}_${group.name.lowercase()}"
            keys += KeyData(
                label = tap, row = position.row, column = position.col, isFlickKey = true,
                action = KeyAction.Text(tap), keyId = id, keyType = keyType, textInputBehavior = behavior
            )
            if (keyType == KeyType.HIERARCHICAL_FLICK) {
                hierarchicalMaps[id] = TfbiFlickNode.StatefulKey(
                    normalMap = kana.entries.associate { (direction, text) -> tfbiDirections.getValue(direction) to TfbiFlickNode.Input(text) },
                    label = tap
                )
            } else {
                flickMaps[id] = listOf(kana.entries.associate { (direction, text) -> kanaDirections.getValue(direction) to FlickAction.Input(text) })
            }
        }
        keys += KeyData(label = "", row = 3, column = 1, isFlickKey = false, action = KeyAction.ToggleDakuten, isSpecialKey = true, keyId = "${prefix}_dakuten")
        keys += KeyData(label = "", row = 3, column = 2, isFlickKey = false, action = KeyAction.ToggleCase, isSpecialKey = true, keyId = "${prefix}_case")
        keys += actionColumn(3, prefix)
        return KeyboardLayout(
            keys = keys, flickKeyMaps = flickMaps, columnCount = 4, rowCount = 4,
            hierarchicalFlickMaps = hierarchicalMaps
        )
    }

    /** Flick kana; the navigation drag guide is drawn by the keyboard view, not held by the layout. */
    fun createFlickKanaTemplateLayout(showNavigationDragGuide: Boolean = false): KeyboardLayout =
        kanaLayout("flick_kana", KeyType.PETAL_FLICK, KeyTextInputBehavior.NORMAL)

    fun createToggleKanaTemplateLayout(): KeyboardLayout =
        kanaLayout("toggle_kana", KeyType.PETAL_FLICK, KeyTextInputBehavior.TOGGLE)

    fun createThreeStageFlickKanaTemplateLayout(): KeyboardLayout =
        kanaLayout("three_stage_kana", KeyType.HIERARCHICAL_FLICK, KeyTextInputBehavior.NORMAL)

    /** Flick English: the alphabet three or four letters a key, tap on the first letter. */
    fun createFlickEnglishTemplateLayout(
        showNavigationDragGuide: Boolean = false,
        showLeftBottomKey: Boolean = true,
    ): KeyboardLayout {
        val groups = listOf("abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz")
        val keys = mutableListOf<KeyData>()
        val flickMaps = mutableMapOf<String, List<Map<FlickDirection, FlickAction>>>()
        val directions = listOf(FlickDirection.TAP, FlickDirection.UP_LEFT, FlickDirection.UP, FlickDirection.UP_RIGHT)
        groups.forEachIndexed { index, letters ->
            val id = "flick_english_$letters"
            keys += KeyData(
                label = letters, row = index / 3, column = index % 3, isFlickKey = true,
                action = KeyAction.Text(letters.take(1)), keyId = id, keyType = KeyType.PETAL_FLICK
            )
            flickMaps[id] = listOf(letters.mapIndexed { i, c -> directions[i] to (FlickAction.Input(c.toString()) as FlickAction) }.toMap())
        }
        keys += KeyData(label = "", row = 2, column = 2, isFlickKey = false, action = KeyAction.ToggleCase, isSpecialKey = true, keyId = "flick_english_case")
        if (showLeftBottomKey) {
            keys += KeyData(label = "", row = 3, column = 0, isFlickKey = false, action = KeyAction.SwitchToNextIme, isSpecialKey = true, keyId = "flick_english_left_bottom")
        }
        keys += KeyData(label = ".", row = 3, column = 1, isFlickKey = false, action = KeyAction.Text("."), keyId = "flick_english_period")
        keys += KeyData(label = ",", row = 3, column = 2, isFlickKey = false, action = KeyAction.Text(","), keyId = "flick_english_comma")
        keys += actionColumn(3, "flick_english")
        return KeyboardLayout(keys = keys, flickKeyMaps = flickMaps, columnCount = 4, rowCount = 4)
    }

    /** QWERTY on the flexible grid: ten keys a row, the lower rows indented by half a key. */
    fun createQwertyTemplateLayout(): KeyboardLayout {
        val rows = listOf("qwertyuiop", "asdfghjkl", "zxcvbnm")
        val items = mutableListOf<KeyItem>()
        rows.forEachIndexed { row, letters ->
            val indent = if (row == 0) 0 else 1
            letters.forEachIndexed { column, c ->
                val id = "qwerty_$c"
                val placement = GridPlacement(row * 2, indent + column * 2, 2, 2)
                items += KeyItem(id, KeyData(label = c.toString(), row = row, column = column, isFlickKey = false, action = KeyAction.Text(c.toString()), keyId = id), placement)
            }
        }
        val bottom = listOf(
            Triple("qwerty_shift", KeyAction.ShiftKey, 3),
            Triple("qwerty_space", KeyAction.Space, 10),
            Triple("qwerty_backspace", KeyAction.Backspace, 3),
            Triple("qwerty_enter", KeyAction.Enter, 4),
        )
        var columnUnits = 0
        for ((id, action, span) in bottom) {
            val placement = GridPlacement(6, columnUnits, 2, span)
            items += KeyItem(id, KeyData(label = "", row = 3, column = columnUnits / 2, isFlickKey = false, action = action, isSpecialKey = true, keyId = id, colSpan = (span + 1) / 2), placement)
            columnUnits += span
        }
        return KeyboardLayout(
            keys = items.map { it.keyData }, flickKeyMaps = emptyMap(), columnCount = 10, rowCount = 4,
            items = items, columnUnitCount = 20, rowUnitCount = 8, isFlexiblePlacementLayout = true
        )
    }

    /** An empty 5 by 4 flexible grid. */
    fun createEmpty5x4FlexibleTemplateLayout(): KeyboardLayout = KeyboardLayout(
        keys = emptyList(), flickKeyMaps = emptyMap(), columnCount = 5, rowCount = 4,
        columnUnitCount = 10, rowUnitCount = 8, isFlexiblePlacementLayout = true
    )

    /**
     * The Sumire keyboard's layout for an input mode (the flick keyboard size screen's preview, FlickKeyboardSizingCallback):
     * the kana layout in the stored style, as IMEService.showSumireKeyboard shows it ("toggle" the toggle kana, any other
     * the flick kana). Guess: the IME's Sumire keyboard shows that layout in every mode, so the mode, the overrides, the
     * secondary name and the Latin flag are taken as given and not read here (their use isn't shown).
     */
    @Suppress("UNUSED_PARAMETER")
    fun createFinalLayout(
        mode: KeyboardInputMode,
        overrides: Map<String, Any>,
        layoutName: String,
        secondaryLayoutName: String,
        isEnableLatin: Boolean,
    ): KeyboardLayout =
        if (layoutName == "toggle") createToggleKanaTemplateLayout() else createFlickKanaTemplateLayout(false)

    /** The digits as a phone keypad, with the action column. */
    fun createNumberTemplateLayout(): KeyboardLayout {
        val labels = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")
        val keys = labels.mapIndexed { index, label ->
            KeyData(label = label, row = index / 3, column = index % 3, isFlickKey = false, action = KeyAction.Text(label), keyId = "number_$index")
        } + actionColumn(3, "number")
        return KeyboardLayout(keys = keys, flickKeyMaps = emptyMap(), columnCount = 4, rowCount = 4)
    }
}
