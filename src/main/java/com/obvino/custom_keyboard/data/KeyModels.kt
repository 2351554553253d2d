package com.obvino.custom_keyboard.data

import com.obvino.custom_keyboard.view.TfbiFlickDirection

/**
 * How a custom key reacts to touch. Stored by name in key_definitions.keyType.
 */
enum class KeyType {
    NORMAL,
    CIRCULAR_FLICK,
    HIERARCHICAL_FLICK,
    CENTER_GUIDE_FLICK,
    PETAL_FLICK,
    TWO_STEP_FLICK,
    FLICK_LONG_PRESS,
    STANDARD_FLICK,
    STICKY_TWO_STEP_FLICK,
    CROSS_FLICK
}

/** The colour set a special key is drawn with; dbValue is the stored text. */
enum class SpecialKeyColorStyle(val dbValue: String) {
    NORMAL("NORMAL"),
    SPECIAL("SPECIAL")
}

/** Whether repeated taps on a text key cycle through its characters (TOGGLE) or not. */
enum class KeyTextInputBehavior(val dbValue: String) {
    NORMAL("NORMAL"),
    TOGGLE("TOGGLE")
}

/** Which of a hierarchical key's maps is shown: plain, dakuten or handakuten. */
enum class KeyMode {
    NORMAL,
    DAKUTEN,
    HANDAKUTEN
}

/** Where an icon comes from: a drawable of the app, or an image file the user picked. */
enum class KeyIconType {
    BUILT_IN,
    USER_IMAGE_FILE
}

/** An icon chosen for a key; value is the drawable name or the file path. */
data class KeyIconRef(
    val type: KeyIconType,
    val value: String,
    val isOverride: Boolean = true
)

/** Whether a single tap fires at once or waits to see if a second tap follows. */
enum class DoubleTapPolicy {
    TAP_IMMEDIATELY,
    WAIT_FOR_SECOND_TAP
}

/** The action a special key runs on a double tap, and when its single tap fires. */
data class DoubleTapBinding(
    val action: KeyAction,
    val policy: DoubleTapPolicy
)

/**
 * A key without a tap action has nothing to hold back, so its tap fires at once; otherwise the
 * tap waits for a possible second tap.
 */
fun automaticDoubleTapPolicy(tapAction: KeyAction?, doubleTapAction: KeyAction): DoubleTapPolicy =
    if (tapAction == null || tapAction == KeyAction.DoNothing || tapAction == doubleTapAction) {
        DoubleTapPolicy.TAP_IMMEDIATELY
    } else {
        DoubleTapPolicy.WAIT_FOR_SECOND_TAP
    }

/**
 * What one flick direction of a key gives: a text (char) or a key action, each with an optional
 * label to show instead; an action may also carry an icon.
 */
sealed class FlickAction {
    data class Input(val char: String, val label: String? = null) : FlickAction()

    data class Action(val action: KeyAction, val label: String? = null, val iconResId: Int? = null) : FlickAction()
}

/** One node of a hierarchical flick tree. */
sealed class TfbiFlickNode {
    /** A leaf that commits char. */
    data class Input(val char: String, val label: String? = null) : TfbiFlickNode()

    /** A node that opens nextMap after a further flick. */
    data class SubMenu(
        val nextMap: Map<TfbiFlickDirection, TfbiFlickNode>,
        val label: String? = null,
        val cancelable: Boolean = true,
        val description: String? = null
    ) : TfbiFlickNode()

    /** A whole key: one map for plain kana and optional dakuten and handakuten maps. */
    data class StatefulKey(
        val normalMap: Map<TfbiFlickDirection, TfbiFlickNode>,
        val dakutenMap: Map<TfbiFlickDirection, TfbiFlickNode>? = null,
        val handakutenMap: Map<TfbiFlickDirection, TfbiFlickNode>? = null,
        val label: String? = null
    ) : TfbiFlickNode()
}

/**
 * A rectangle on the flexible grid, in half-cell units: one cell is two units each way.
 */
data class GridPlacement(
    val rowUnits: Int,
    val columnUnits: Int,
    val rowSpanUnits: Int,
    val columnSpanUnits: Int
)

/**
 * One key. row, column and the spans are in whole cells; a flexible layout also gives each key
 * a GridPlacement through its KeyItem.
 */
data class KeyData(
    val label: String,
    val row: Int,
    val column: Int,
    val isFlickKey: Boolean,
    val action: KeyAction? = null,
    val drawableResId: Int? = null,
    val rowSpan: Int = 1,
    val colSpan: Int = 1,
    val iconRef: KeyIconRef? = null,
    val subLabel: String? = null,
    val isSpecialKey: Boolean = false,
    val isRepeatable: Boolean = false,
    val keyId: String? = null,
    val keyType: KeyType = KeyType.NORMAL,
    val specialKeyColorStyle: SpecialKeyColorStyle = SpecialKeyColorStyle.SPECIAL,
    val doubleTapBinding: DoubleTapBinding? = null,
    val textInputBehavior: KeyTextInputBehavior = KeyTextInputBehavior.NORMAL
) {
    /**
     * For Java callers: every field in order, then a mask whose bit i gives field i its default
     * (the value passed for it is ignored), then an unused trailing argument.
     */
    constructor(
        label: String?, row: Int, column: Int, isFlickKey: Boolean, action: KeyAction?, drawableResId: Int?,
        rowSpan: Int, colSpan: Int, iconRef: KeyIconRef?, subLabel: String?, isSpecialKey: Boolean,
        isRepeatable: Boolean, keyId: String?, keyType: KeyType?, specialKeyColorStyle: SpecialKeyColorStyle?,
        doubleTapBinding: DoubleTapBinding?, textInputBehavior: KeyTextInputBehavior?, defaults: Int, unused: Any?
    ) : this(
        label ?: "",
        row,
        column,
        isFlickKey,
        if (defaults and (1 shl 4) != 0) null else action,
        if (defaults and (1 shl 5) != 0) null else drawableResId,
        if (defaults and (1 shl 6) != 0) 1 else rowSpan,
        if (defaults and (1 shl 7) != 0) 1 else colSpan,
        if (defaults and (1 shl 8) != 0) null else iconRef,
        if (defaults and (1 shl 9) != 0) null else subLabel,
        if (defaults and (1 shl 10) != 0) false else isSpecialKey,
        if (defaults and (1 shl 11) != 0) false else isRepeatable,
        if (defaults and (1 shl 12) != 0) null else keyId,
        if (defaults and (1 shl 13) != 0 || keyType == null) KeyType.NORMAL else keyType,
        if (defaults and (1 shl 14) != 0 || specialKeyColorStyle == null) SpecialKeyColorStyle.SPECIAL else specialKeyColorStyle,
        if (defaults and (1 shl 15) != 0) null else doubleTapBinding,
        if (defaults and (1 shl 16) != 0 || textInputBehavior == null) KeyTextInputBehavior.NORMAL else textInputBehavior
    )
}

/** A key or a spacer placed on a flexible layout. */
sealed interface KeyboardLayoutItem {
    val id: String
    val placement: GridPlacement

    fun withPlacement(placement: GridPlacement): KeyboardLayoutItem
}

data class KeyItem(
    override val id: String,
    val keyData: KeyData,
    override val placement: GridPlacement
) : KeyboardLayoutItem {
    /** The key as slot bindings name it: its keyId, or its label when keyId is null. */
    val identifier: String get() = keyData.keyId ?: keyData.label

    /** Moves the key and keeps its cell row, column and spans in step with the units. */
    override fun withPlacement(placement: GridPlacement): KeyboardLayoutItem =
        copy(keyData = keyData.withCompatibleSpanFrom(placement), placement = placement)
}

data class SpacerItem(
    override val id: String,
    override val placement: GridPlacement
) : KeyboardLayoutItem {
    override fun withPlacement(placement: GridPlacement): KeyboardLayoutItem = copy(placement = placement)
}

/**
 * A custom layout as the keyboard and the editor use it. Grid layouts use keys with columnCount
 * and rowCount; flexible layouts use items on a grid of columnUnitCount by rowUnitCount units.
 * The flick maps are keyed by the key's keyId (older layouts by its label).
 */
data class KeyboardLayout(
    val keys: List<KeyData>,
    val flickKeyMaps: Map<String, List<Map<FlickDirection, FlickAction>>>,
    val columnCount: Int,
    val rowCount: Int,
    val isRomaji: Boolean = false,
    val isDirectMode: Boolean = false,
    val circularFlickKeyMaps: Map<String, List<Map<CircularFlickDirection, FlickAction>>> = emptyMap(),
    val twoStepFlickKeyMaps: Map<String, Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>>> = emptyMap(),
    val longPressFlickKeyMaps: Map<String, Map<FlickDirection, String>> = emptyMap(),
    val twoStepLongPressKeyMaps: Map<String, Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>>> = emptyMap(),
    val hierarchicalFlickMaps: Map<String, TfbiFlickNode.StatefulKey> = emptyMap(),
    val items: List<KeyboardLayoutItem> = emptyList(),
    val columnUnitCount: Int = 0,
    val rowUnitCount: Int = 0,
    val isFlexiblePlacementLayout: Boolean = false,
    val usageMode: KeyboardLayoutUsageMode = KeyboardLayoutUsageMode.Normal
) {
    /**
     * For Java callers: every field in order, then a mask whose bit i gives field i its default
     * (the value passed for it is ignored), then an unused trailing argument.
     */
    constructor(
        keys: List<KeyData>?,
        flickKeyMaps: Map<String, List<Map<FlickDirection, FlickAction>>>?,
        columnCount: Int,
        rowCount: Int,
        isRomaji: Boolean,
        isDirectMode: Boolean,
        circularFlickKeyMaps: Map<String, List<Map<CircularFlickDirection, FlickAction>>>?,
        twoStepFlickKeyMaps: Map<String, Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>>>?,
        longPressFlickKeyMaps: Map<String, Map<FlickDirection, String>>?,
        twoStepLongPressKeyMaps: Map<String, Map<TfbiFlickDirection, Map<TfbiFlickDirection, String>>>?,
        hierarchicalFlickMaps: Map<String, TfbiFlickNode.StatefulKey>?,
        items: List<KeyboardLayoutItem>?,
        columnUnitCount: Int,
        rowUnitCount: Int,
        isFlexiblePlacementLayout: Boolean,
        usageMode: KeyboardLayoutUsageMode?,
        defaults: Int,
        unused: Any?
    ) : this(
        keys ?: emptyList(),
        flickKeyMaps ?: emptyMap(),
        columnCount,
        rowCount,
        if (defaults and (1 shl 4) != 0) false else isRomaji,
        if (defaults and (1 shl 5) != 0) false else isDirectMode,
        if (defaults and (1 shl 6) != 0 || circularFlickKeyMaps == null) emptyMap() else circularFlickKeyMaps,
        if (defaults and (1 shl 7) != 0 || twoStepFlickKeyMaps == null) emptyMap() else twoStepFlickKeyMaps,
        if (defaults and (1 shl 8) != 0 || longPressFlickKeyMaps == null) emptyMap() else longPressFlickKeyMaps,
        if (defaults and (1 shl 9) != 0 || twoStepLongPressKeyMaps == null) emptyMap() else twoStepLongPressKeyMaps,
        if (defaults and (1 shl 10) != 0 || hierarchicalFlickMaps == null) emptyMap() else hierarchicalFlickMaps,
        if (defaults and (1 shl 11) != 0 || items == null) emptyList() else items,
        if (defaults and (1 shl 12) != 0) 0 else columnUnitCount,
        if (defaults and (1 shl 13) != 0) 0 else rowUnitCount,
        if (defaults and (1 shl 14) != 0) false else isFlexiblePlacementLayout,
        if (defaults and (1 shl 15) != 0 || usageMode == null) KeyboardLayoutUsageMode.Normal else usageMode
    )
}

/** The unit bounds that hold a flexible layout's items. */
data class FlexibleBounds(val rowUnitCount: Int, val columnUnitCount: Int)

/** Id prefix of a spacer left where a key was deleted; selecting it puts a new key back. */
const val DELETED_KEY_SLOT_PREFIX = "deleted_key_"

fun SpacerItem.isDeletedKeySlot(): Boolean = id.startsWith(DELETED_KEY_SLOT_PREFIX)

/** A layout is placed on the unit grid when it says so or already carries items. */
fun KeyboardLayout.usesFlexiblePlacement(): Boolean = isFlexiblePlacementLayout || items.isNotEmpty()

/** Grid units to whole cells, rounded up, at least one: 3 units give 2 cells. */
fun Int.toCellSpanCeilFromGridUnits(): Int = ((this + 1) / 2).coerceAtLeast(1)

fun GridPlacement.compatibleRowSpan(): Int = rowSpanUnits.toCellSpanCeilFromGridUnits()

fun GridPlacement.compatibleColumnSpan(): Int = columnSpanUnits.toCellSpanCeilFromGridUnits()

/** Cell row, column and spans taken from a unit placement, so both views of the key agree. */
fun KeyData.withCompatibleSpanFrom(placement: GridPlacement): KeyData = copy(
    row = placement.rowUnits / 2,
    column = placement.columnUnits / 2,
    rowSpan = placement.compatibleRowSpan(),
    colSpan = placement.compatibleColumnSpan()
)

/** Half-open rectangle intersection: touching edges do not overlap. */
fun isPlacementOverlapping(first: GridPlacement, second: GridPlacement): Boolean =
    first.rowUnits < second.rowUnits + second.rowSpanUnits &&
        second.rowUnits < first.rowUnits + first.rowSpanUnits &&
        first.columnUnits < second.columnUnits + second.columnSpanUnits &&
        second.columnUnits < first.columnUnits + first.columnSpanUnits

/**
 * True when an item has an empty span, lies outside the grid, or overlaps another item.
 */
fun hasPlacementIssues(items: List<KeyboardLayoutItem>, rowUnitCount: Int, columnUnitCount: Int): Boolean {
    for ((index, item) in items.withIndex()) {
        val p = item.placement
        if (p.rowSpanUnits <= 0 || p.columnSpanUnits <= 0 || p.rowUnits < 0 || p.columnUnits < 0) return true
        if (p.rowUnits + p.rowSpanUnits > rowUnitCount || p.columnUnits + p.columnSpanUnits > columnUnitCount) return true
        for (other in index + 1 until items.size) {
            if (isPlacementOverlapping(p, items[other].placement)) return true
        }
    }
    return false
}

/** The smallest bounds that hold every item, and at least the given minimums. */
fun flexibleBounds(layout: KeyboardLayout, minimumRowUnits: Int = 1, minimumColumnUnits: Int = 1): FlexibleBounds {
    val usedRows = layout.items.maxOfOrNull { it.placement.rowUnits + it.placement.rowSpanUnits } ?: 0
    val usedColumns = layout.items.maxOfOrNull { it.placement.columnUnits + it.placement.columnSpanUnits } ?: 0
    return FlexibleBounds(
        maxOf(usedRows, minimumRowUnits, 1),
        maxOf(usedColumns, minimumColumnUnits, 1)
    )
}

/**
 * Unit counts grown to hold every item (and at least the given counts), with the cell counts
 * derived from them: 7 column units give 4 columns.
 */
fun KeyboardLayout.withCanonicalFlexibleBounds(
    rowUnitCount: Int = this.rowUnitCount,
    columnUnitCount: Int = this.columnUnitCount
): KeyboardLayout {
    val bounds = flexibleBounds(this, rowUnitCount, columnUnitCount)
    return copy(
        rowUnitCount = bounds.rowUnitCount,
        columnUnitCount = bounds.columnUnitCount,
        rowCount = (bounds.rowUnitCount + 1) / 2,
        columnCount = (bounds.columnUnitCount + 1) / 2
    )
}

/** Replaces the items; the key list follows them so both stay in step. */
fun KeyboardLayout.copyWithItems(items: List<KeyboardLayoutItem>): KeyboardLayout =
    copy(items = items, keys = items.filterIsInstance<KeyItem>().map { it.keyData })

/**
 * A cell grid's keys as items of two units a cell, as the editor shows, selects and edits them;
 * a layout that has items keeps them.
 */
fun KeyboardLayout.withKeyItems(): KeyboardLayout =
    if (items.isNotEmpty()) this
    else copyWithItems(keys.map { KeyItem(it.keyId ?: it.label, it, GridPlacement(it.row * 2, it.column * 2, it.rowSpan * 2, it.colSpan * 2)) })
        .withCanonicalFlexibleBounds(rowCount * 2, columnCount * 2)

/** Replaces the keys of a cell grid, with the grid size they fill. */
fun KeyboardLayout.copyWithKeys(
    keys: List<KeyData>,
    actualKeysRowCount: Int = rowCount,
    actualKeysColumnCount: Int = columnCount
): KeyboardLayout = copy(keys = keys, rowCount = actualKeysRowCount, columnCount = actualKeysColumnCount)

/** Swaps the placements of two items of a flexible layout; unknown ids leave it unchanged. */
fun swapKeyPlacements(layout: KeyboardLayout, fromId: String, toId: String): KeyboardLayout {
    val from = layout.items.firstOrNull { it.id == fromId } ?: return layout
    val to = layout.items.firstOrNull { it.id == toId } ?: return layout
    val swapped = layout.items.map {
        when (it.id) {
            fromId -> it.withPlacement(to.placement.copy(rowSpanUnits = from.placement.rowSpanUnits, columnSpanUnits = from.placement.columnSpanUnits))
            toId -> it.withPlacement(from.placement.copy(rowSpanUnits = to.placement.rowSpanUnits, columnSpanUnits = to.placement.columnSpanUnits))
            else -> it
        }
    }
    if (hasPlacementIssues(swapped, layout.rowUnitCount, layout.columnUnitCount)) return layout
    return layout.copyWithItems(swapped)
}

/** Swaps the cells of two keys of a cell grid, keeping each key's own spans. */
fun swapGridKeyPlacementsKeepingKeyDataInSync(layout: KeyboardLayout, fromId: String, toId: String): KeyboardLayout {
    val from = layout.keys.firstOrNull { it.keyId == fromId } ?: return layout
    val to = layout.keys.firstOrNull { it.keyId == toId } ?: return layout
    val keys = layout.keys.map {
        when (it.keyId) {
            fromId -> it.copy(row = to.row, column = to.column)
            toId -> it.copy(row = from.row, column = from.column)
            else -> it
        }
    }
    val items = layout.items.map { item ->
        val key = (item as? KeyItem)?.keyData?.keyId?.let { id -> keys.firstOrNull { it.keyId == id } }
        if (item is KeyItem && key != null) item.copy(keyData = key, placement = item.placement.copy(rowUnits = key.row * 2, columnUnits = key.column * 2)) else item
    }
    return layout.copy(keys = keys, items = items)
}

/**
 * A plain flick page as circular slots, placed the way the preview draws them: up is slot 0,
 * up-right 1, down 2 and up-left 3; the far directions take slots 4 and 5.
 */
fun Map<FlickDirection, FlickAction>.toCircularFlickMap(): Map<CircularFlickDirection, FlickAction> {
    val slotOf = mapOf(
        FlickDirection.TAP to CircularFlickDirection.TAP,
        FlickDirection.UP to CircularFlickDirection.SLOT_0,
        FlickDirection.UP_RIGHT to CircularFlickDirection.SLOT_1,
        FlickDirection.DOWN to CircularFlickDirection.SLOT_2,
        FlickDirection.UP_LEFT to CircularFlickDirection.SLOT_3,
        FlickDirection.UP_RIGHT_FAR to CircularFlickDirection.SLOT_4,
        FlickDirection.UP_LEFT_FAR to CircularFlickDirection.SLOT_5
    )
    return entries.associate { (direction, action) -> slotOf.getValue(direction) to action }
}
