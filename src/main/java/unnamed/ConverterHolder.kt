/*
 * Moves custom keyboard layouts between the database and the keyboard. A flow and one-shot reads
 * list the stored layouts, and writes fill blank stableIds, delete layouts, import backups and
 * save the editor's layout. saveLayout flattens a KeyboardLayout into key rows and per-key mapping
 * lists through storedFlick and statefulJson, and convertLayout rebuilds one from a
 * FullKeyboardLayout through flickAction, iconRef and statefulKey. Those two paths must keep the
 * same string forms, page indexes and grid-unit rules. Every read of the layout list goes through
 * readLayouts, and findUsage finds keys in other layouts whose actions move to a given layout.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.obvino.custom_keyboard.data.DoubleTapBinding
import com.obvino.custom_keyboard.data.DoubleTapPolicy
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyIconBuiltInDrawable
import com.obvino.custom_keyboard.data.KeyIconRef
import com.obvino.custom_keyboard.data.KeyIconType
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyTextInputBehavior
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.SpacerItem
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle
import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.data.withCanonicalFlexibleBounds
import com.obvino.custom_keyboard.data.usesFlexiblePlacement
import com.obvino.custom_keyboard.view.TfbiFlickDirection
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.ImportableKeyboardLayout
import org.json.JSONObject
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * The custom keyboard layout repository (graph id 70): the rows of keyboard_layouts through the
 * layout DAO and the key DAO (whose tables follow a layout's rows by ON DELETE CASCADE).
 */
class ConverterHolder(
    @JvmField val keyboardDao: DispatcherHolder,
    @JvmField val keyDao: KeyboardLayoutLoader4,
) {
    /** Every layout, highest sortOrder first, read again whenever keyboard_layouts changes. */
    fun observeEntries(): Flow<List<CustomKeyboardLayout>> =
        createFlow(keyboardDao.database, false, arrayOf("keyboard_layouts")) { connection -> readLayouts(connection) }

    /** Every layout, highest sortOrder first, for callers that pass their own continuation. */
    fun loadLayouts(continuation: Continuation<Any?>): Any? {
        // The suspend lambda runs on the caller's continuation, so the result is either the list
        // itself or the suspension marker. The Room call reads on a read-only connection outside a
        // transaction.
        val block: suspend () -> Any? = { performSuspending(keyboardDao.database, true, false) { connection -> readLayouts(connection) } }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Gives each layout whose stableId is blank a new random one, for callers that pass their own continuation. */
    fun fillMissingStableIds(continuation: Continuation<Any?>): Any? {
        // The Room call runs as a write inside a transaction, so the select and every update below
        // form one unit.
        val block: suspend () -> Any? = {
            performSuspending(keyboardDao.database, false, true) { connection ->
                val layoutIds = connection.prepare("SELECT layoutId FROM keyboard_layouts WHERE stableId IS NULL OR TRIM(stableId) = ''").use { statement ->
                    val ids = ArrayList<Long>()
                    // The ids are collected in full and the select statement is closed before any
                    // update runs on the same connection.
                    while (statement.step()) ids.add(statement.getLong(0))
                    ids
                }
                // Each blank layout gets its own update with its own random UUID, so three blank
                // rows end with three different stableIds.
                for (layoutId in layoutIds) {
                    connection.prepare("UPDATE keyboard_layouts SET stableId = ? WHERE layoutId = ?").use { statement ->
                        statement.bindText(1, UUID.randomUUID().toString())
                        statement.bindLong(2, layoutId)
                        statement.step()
                    }
                }
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * A layoutId that matches no row deletes nothing and does not fail.
     */
    suspend fun deleteLayout(layoutId: Long) {
        performSuspending(keyboardDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM keyboard_layouts WHERE layoutId = ?").use { statement ->
                statement.bindLong(1, layoutId)
                statement.step()
            }
        }
    }

    /**
     * Stores the layouts read from a backup: one whose stableId is stored already is saved over
     * that layout (KeyboardLayoutLoader4.loadLayoutWithUnits), any other is inserted as a new
     * layout (loadLayoutMappings). Answers the ids of the stored layouts, in the backup's order.
     * A layout without a stableId (an older backup) gets a new one, and one without a usageMode is
     * Normal (a guess: Gson leaves the fields that the file lacks null). All in one transaction: when
     * one layout fails to store, none of the file is kept (the list shows the import failure message).
     */
    suspend fun importLayouts(layouts: List<ImportableKeyboardLayout>?): List<Long> = performInTransactionSuspending(keyDao.database) {
        // This stableId-to-layoutId map is built once from the layouts stored before the import.
        // associate keeps the last entry for a repeated stableId, which is the one with the lowest
        // sortOrder in readLayouts' order.
        val target = ImportTarget(
            performSuspending(keyDao.database, true, false) { connection -> readLayouts(connection) }.associate { it.stableId to it.layoutId }
        )
        val ids = ArrayList<Long>()
        for (importable in layouts.orEmpty()) {
            val read = importable.layout
            // A null or blank stableId is replaced by a fresh UUID, so that entry can never match
            // a stored layout.
            val stableId = (read.stableId as String?)?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
            // This code treats 0 as "no stored layout has this stableId".
            val storedId = target.layoutIdFor(stableId)
            // The copy carries the stored layoutId, or 0 for a new layout, and every other field
            // comes from the backup.
            val layout = read.copy(layoutId = storedId, stableId = stableId, usageMode = (read.usageMode as KeyboardLayoutUsageMode?) ?: KeyboardLayoutUsageMode.Normal)
            // A stored layout is written over in place, and its existing id is the one reported.
            if (storedId != 0L) {
                keyDao.loadLayoutWithUnits(
                    layout, importable.keys, importable.flickMap, importable.circularFlickMap, importable.twoStepFlickMap,
                    importable.longPressFlickMap, importable.twoStepLongPressMap, importable.spacers
                )
                ids.add(storedId)
            } else {
                // A new layout's id is whatever loadLayoutMappings answers for the inserted row.
                ids.add(
                    keyDao.loadLayoutMappings(
                        layout, importable.keys, importable.flickMap, importable.circularFlickMap, importable.twoStepFlickMap,
                        importable.longPressFlickMap, importable.twoStepLongPressMap, importable.spacers
                    )
                )
            }
        }
        // The result has one id per backup entry, in the backup's order. It is empty when layouts
        // is null or empty.
        ids
    }

    /**
     * Stores the editor's layout under [layoutId] (a new layout when null) with [name], as
     * convertLayout reads it back: keys by keyIdentifier with their flick pages by stateIndex, a
     * flexible layout's keys and spacers with their grid units. Answers the stored layout's id.
     */
    suspend fun saveLayout(layoutId: Long?, name: String, layout: KeyboardLayout): Long {
        // stored is null when layoutId is null or names no stored layout. Either case is saved as
        // a new layout with a new id, not under the given id.
        val stored = layoutId?.let { id -> performSuspending(keyDao.database, true, false) { connection -> readLayouts(connection) }.firstOrNull { it.layoutId == id } }
        val flexible = layout.usesFlexiblePlacement()
        // A flexible layout measures in half-cell units, rounded up to whole cells: 7 row units
        // give (7+1)/2 = 4 rows, and 8 units also give 4.
        val rows = if (flexible) (layout.rowUnitCount + 1) / 2 else layout.rowCount
        val columns = if (flexible) (layout.columnUnitCount + 1) / 2 else layout.columnCount
        // A new row gets a fresh stableId. A stored row keeps its layoutId, stableId and other
        // fields, and only the name, counts, flags and usageMode are replaced.
        val row = (stored ?: CustomKeyboardLayout(name = name, columnCount = columns, rowCount = rows, stableId = UUID.randomUUID().toString()))
            .copy(name = name, columnCount = columns, rowCount = rows, isRomaji = layout.isRomaji, isDirectMode = layout.isDirectMode,
                isFlexiblePlacementLayout = flexible, usageMode = layout.usageMode)
        // Flexible layouts take their keys from the KeyItems and fall back to the item id for a
        // missing keyId. Fixed layouts take layout.keys, give a random UUID to any key without a
        // keyId, and have no placement.
        val placed: List<Pair<KeyData, GridPlacement?>> =
            if (flexible) layout.items.filterIsInstance<KeyItem>().map { it.keyData.copy(keyId = it.keyData.keyId ?: it.id) to it.placement }
            else layout.keys.map { (if (it.keyId == null) it.copy(keyId = UUID.randomUUID().toString()) else it) to null }
        // Fixed layouts leave the grid-unit fields null, and convertLayout then derives them from
        // row, column and spans. hierarchicalFlickJson is written only for keys that have an entry
        // in hierarchicalFlickMaps.
        val keys = ArrayList(placed.map { (key, at) ->
            val id = key.keyId!!
            KeyDefinition(
                ownerLayoutId = row.layoutId, label = key.label, row = key.row, column = key.column, rowSpan = key.rowSpan, colSpan = key.colSpan,
                keyType = key.keyType, isSpecialKey = key.isSpecialKey, drawableResId = key.drawableResId, iconType = key.iconRef?.type?.name,
                iconValue = key.iconRef?.value, keyIdentifier = id, action = key.action?.let { KeyActionMapper.fromKeyAction(it) },
                rowUnits = at?.rowUnits, columnUnits = at?.columnUnits, rowSpanUnits = at?.rowSpanUnits, columnSpanUnits = at?.columnSpanUnits,
                specialKeyColorStyle = key.specialKeyColorStyle.dbValue, doubleTapAction = key.doubleTapBinding?.let { KeyActionMapper.fromKeyAction(it.action) },
                doubleTapPolicy = key.doubleTapBinding?.policy?.name, textInputBehavior = key.textInputBehavior.dbValue,
                hierarchicalFlickJson = layout.hierarchicalFlickMaps[id]?.let { statefulJson(it).toString() }
            )
        })
        // Each flick page's position in the list is stored as that row's page index. A page of two
        // maps gives rows with index 0 and index 1. A page with no entries writes no rows, so on
        // reload the later pages move up one place.
        val flicks = LinkedHashMap(layout.flickKeyMaps.mapValues { (_, pages) ->
            pages.flatMapIndexed { page, map -> map.map { (direction, action) -> storedFlick(action).let { FlickMapping(0, page, direction, it[0]!!, it[1], it[2], it[3]) } } }
        })
        val circular = LinkedHashMap(layout.circularFlickKeyMaps.mapValues { (_, pages) ->
            pages.flatMapIndexed { page, map -> map.map { (direction, action) -> storedFlick(action).let { CircularFlickMapping(0, page, direction, it[0]!!, it[1], it[2], it[3]) } } }
        })
        // Two-step maps are flattened into one row per first/second direction pair. A first
        // direction with two seconds gives two rows, and convertLayout groups them back by
        // firstDirection.
        val twoStep = LinkedHashMap(layout.twoStepFlickKeyMaps.mapValues { (_, firsts) -> firsts.flatMap { (first, seconds) -> seconds.map { (second, output) -> TwoStepFlickMapping(0, first, second, output) } } })
        val longPress = LinkedHashMap(layout.longPressFlickKeyMaps.mapValues { (_, map) -> map.map { (direction, output) -> LongPressFlickMapping(0, direction, output) } })
        val twoStepLong = LinkedHashMap(layout.twoStepLongPressKeyMaps.mapValues { (_, firsts) -> firsts.flatMap { (first, seconds) -> seconds.map { (second, output) -> TwoStepLongPressMappingEntity(0, first, second, output) } } })
        // A spacer's sortOrder is its position among the SpacerItems, and convertLayout sorts by
        // it to restore that order.
        val spacers = ArrayList(layout.items.filterIsInstance<SpacerItem>().mapIndexed { index, spacer ->
            SpacerDefinition(ownerLayoutId = row.layoutId, itemIdentifier = spacer.id, rowUnits = spacer.placement.rowUnits, columnUnits = spacer.placement.columnUnits,
                rowSpanUnits = spacer.placement.rowSpanUnits, columnSpanUnits = spacer.placement.columnSpanUnits, sortOrder = index)
        })
        // A new layout answers the id that loadLayoutMappings returns, while an existing layout is
        // rewritten and keeps row.layoutId.
        if (stored == null) return keyDao.loadLayoutMappings(row, keys, flicks, circular, twoStep, longPress, twoStepLong, spacers)
        keyDao.loadLayoutWithUnits(row, keys, flicks, circular, twoStep, longPress, twoStepLong, spacers)
        return row.layoutId
    }

    /** A flick as flickAction reads it back: actionType, actionValue, iconType, iconValue. */
    private fun storedFlick(action: FlickAction): Array<String?> = when (action) {
        is FlickAction.Input -> arrayOf("INPUT", action.char, null, null)
        is FlickAction.Action -> arrayOf("ACTION", KeyActionMapper.fromKeyAction(action.action),
            *(KeyIconBuiltInDrawable.allowList.firstOrNull { it.resId == action.iconResId }?.let { arrayOf<String?>(KeyIconType.BUILT_IN.name, it.resourceName) } ?: arrayOf(null, null)))
    }

    /** The hierarchicalFlickJson that statefulKey reads. */
    private fun statefulJson(key: TfbiFlickNode.StatefulKey): JSONObject = JSONObject().apply {
        // normal is always written, but dakuten, handakuten and label are written only when
        // non-null. statefulKey reads an absent key back as null.
        put("normal", nodeJson(key.normalMap))
        key.dakutenMap?.let { put("dakuten", nodeJson(it)) }
        key.handakutenMap?.let { put("handakuten", nodeJson(it)) }
        key.label?.let { put("label", it) }
    }

    /**
     * Each direction maps to an object. Input writes char and an optional label. SubMenu writes
     * next recursively, plus cancelable, label and description.
     */
    private fun nodeJson(map: Map<TfbiFlickDirection, TfbiFlickNode>): JSONObject = JSONObject().apply {
        for ((direction, node) in map) put(direction.name, JSONObject().apply {
            // A StatefulKey nested below the top level is written as an empty char, so it comes
            // back from nodeMap as an Input with empty text.
            when (node) {
                is TfbiFlickNode.Input -> { put("char", node.char); node.label?.let { put("label", it) } }
                is TfbiFlickNode.SubMenu -> {
                    // cancelable is always written, so the default of true in nodeMap applies only
                    // to JSON written elsewhere.
                    put("next", nodeJson(node.nextMap)); put("cancelable", node.cancelable)
                    node.label?.let { put("label", it) }; node.description?.let { put("description", it) }
                }
                is TfbiFlickNode.StatefulKey -> put("char", "")
            }
        })
    }

    /** Every layout as the layout DAO lists them: highest sortOrder first (KeyboardTaskFunction kind 9). */
    @Suppress("UNCHECKED_CAST")
    private fun readLayouts(connection: SQLiteConnection): List<CustomKeyboardLayout> =
        KeyboardTaskFunction(keyDao).invoke(connection) as List<CustomKeyboardLayout>

    /** The layout with its keys, mappings and spacers, read again whenever one of their tables changes. */
    fun observeKeyboardLayout(layoutId: Long): Flow<FullKeyboardLayout> =
        createFlow(
            keyDao.database, true,
            arrayOf(
                "flick_mappings", "circular_flick_mappings", "two_step_flick_mappings", "long_press_flick_mappings",
                "two_step_long_press_mappings", "key_definitions", "spacer_definitions", "keyboard_layouts"
            )
        ) { connection -> FullKeyboardLayoutQuery(layoutId, keyDao, 0).invoke(connection) as FullKeyboardLayout }

    /**
     * The stored rows as the keyboard uses them: each key's mappings keyed by its keyIdentifier,
     * flick pages by stateIndex. A flexible layout also gets its keys and spacers as items on a
     * grid of two units per cell.
     */
    fun convertLayout(full: FullKeyboardLayout?): KeyboardLayout {
        // A null argument throws IllegalStateException here.
        val stored = checkNotNull(full).layout
        // Keys are ordered by their row keyId. keyData keeps this order, and keyItems below
        // depends on index i in both lists being the same key.
        val keys = full.keys.sortedBy { it.key.keyId }
        val keyData = keys.map { entry ->
            val key = entry.key
            // A key with no stored double-tap action, or one KeyActionMapper cannot map, gets no
            // DoubleTapBinding.
            val doubleTap = KeyActionMapper.toKeyAction(key.doubleTapAction)
            // A key counts as a flick key when its type is not NORMAL or when it has any flick
            // rows. An unknown stored color style falls back to SPECIAL, an unknown policy to
            // WAIT_FOR_SECOND_TAP, and an unknown text behavior to NORMAL.
            KeyData(
                label = key.label, row = key.row, column = key.column,
                isFlickKey = key.keyType != KeyType.NORMAL || entry.flicks.isNotEmpty(),
                action = KeyActionMapper.toKeyAction(key.action), drawableResId = key.drawableResId,
                rowSpan = key.rowSpan, colSpan = key.colSpan, iconRef = iconRef(key.iconType, key.iconValue),
                isSpecialKey = key.isSpecialKey, keyId = key.keyIdentifier, keyType = key.keyType,
                specialKeyColorStyle = SpecialKeyColorStyle.entries.firstOrNull { it.dbValue == key.specialKeyColorStyle } ?: SpecialKeyColorStyle.SPECIAL,
                doubleTapBinding = doubleTap?.let { action ->
                    DoubleTapBinding(action, DoubleTapPolicy.entries.firstOrNull { it.name == key.doubleTapPolicy } ?: DoubleTapPolicy.WAIT_FOR_SECOND_TAP)
                },
                textInputBehavior = KeyTextInputBehavior.entries.firstOrNull { it.dbValue == key.textInputBehavior } ?: KeyTextInputBehavior.NORMAL
            )
        }
        // Flick rows are grouped by stateIndex and ordered by toSortedMap, so indexes 0 and 2
        // become pages 0 and 1. Rows that flickAction cannot read are dropped from their page.
        val layout = KeyboardLayout(
            keys = keyData,
            flickKeyMaps = keys.filter { it.flicks.isNotEmpty() }.associate { entry ->
                entry.key.keyIdentifier to entry.flicks.groupBy { it.stateIndex }.toSortedMap().values.map { page ->
                    page.mapNotNull { m -> flickAction(m.actionType, m.actionValue, m.iconType, m.iconValue)?.let { m.flickDirection to it } }.toMap()
                }
            },
            columnCount = stored.columnCount,
            rowCount = stored.rowCount,
            isRomaji = stored.isRomaji,
            isDirectMode = stored.isDirectMode,
            circularFlickKeyMaps = keys.filter { it.circularFlicks.isNotEmpty() }.associate { entry ->
                entry.key.keyIdentifier to entry.circularFlicks.groupBy { it.stateIndex }.toSortedMap().values.map { page ->
                    page.mapNotNull { m -> flickAction(m.actionType, m.actionValue, m.iconType, m.iconValue)?.let { m.circularDirection to it } }.toMap()
                }
            },
            twoStepFlickKeyMaps = keys.filter { it.twoStepFlicks.isNotEmpty() }.associate { entry ->
                entry.key.keyIdentifier to entry.twoStepFlicks.groupBy { it.firstDirection }
                    .mapValues { (_, rows) -> rows.associate { it.secondDirection to it.output } }
            },
            longPressFlickKeyMaps = keys.filter { it.longPressFlicks.isNotEmpty() }.associate { entry ->
                entry.key.keyIdentifier to entry.longPressFlicks.associate { it.flickDirection to it.output }
            },
            twoStepLongPressKeyMaps = keys.filter { it.twoStepLongPressFlicks.isNotEmpty() }.associate { entry ->
                entry.key.keyIdentifier to entry.twoStepLongPressFlicks.groupBy { it.firstDirection }
                    .mapValues { (_, rows) -> rows.associate { it.secondDirection to it.output } }
            },
            hierarchicalFlickMaps = keys.mapNotNull { entry ->
                entry.key.hierarchicalFlickJson?.let { entry.key.keyIdentifier to statefulKey(JSONObject(it)) }
            }.toMap(),
            isFlexiblePlacementLayout = stored.isFlexiblePlacementLayout,
            usageMode = stored.usageMode
        )
        // A fixed layout is returned here with only keys and no items.
        if (!stored.isFlexiblePlacementLayout) return layout
        // A key without stored units gets its cell values doubled. Row 1, column 3 with single
        // spans becomes units (2, 6, 2, 2).
        val keyItems = keys.mapIndexed { index, entry ->
            val key = entry.key
            KeyItem(
                key.keyIdentifier, keyData[index],
                GridPlacement(key.rowUnits ?: key.row * 2, key.columnUnits ?: key.column * 2, key.rowSpanUnits ?: key.rowSpan * 2, key.columnSpanUnits ?: key.colSpan * 2)
            )
        }
        // Spacers are put back in the order saveLayout numbered them.
        val spacerItems = full.spacers.sortedBy { it.sortOrder }.map {
            SpacerItem(it.itemIdentifier, GridPlacement(it.rowUnits, it.columnUnits, it.rowSpanUnits, it.columnSpanUnits))
        }
        // Key items come first, then spacers. The bounds are the stored cells times two, so 4 rows
        // and 5 columns give an 8 by 10 unit grid.
        return layout.copy(items = keyItems + spacerItems).withCanonicalFlexibleBounds(stored.rowCount * 2, stored.columnCount * 2)
    }

    /**
     * The layout with the keys of other layouts that move to it (their action, double tap or a
     * flick names its stableId); null when the layout is gone.
     */
    suspend fun findUsage(layoutId: Long): LayoutDeletion? =
        performSuspending(keyDao.database, true, false) { connection ->
            val layout = (FullKeyboardLayoutQuery(layoutId, keyDao, 1).invoke(connection) as FullKeyboardLayout?)?.layout
                ?: return@performSuspending null
            // This is the stored string form of a move to this layout's stableId, and it is the
            // same string saveLayout writes for such an action.
            val target = KeyActionMapper.fromKeyAction(com.obvino.custom_keyboard.data.KeyAction.MoveToCustomKeyboard(layout.stableId))
            val references = ArrayList<LayoutReference>()
            // Keys of the layout itself are excluded. DISTINCT lists each label and layout-name
            // pair once, even when a key matches in more than one way. Rows come in ascending
            // sortOrder of the owning layout.
            connection.prepare(
                "SELECT DISTINCT k.label, l.name FROM key_definitions k JOIN keyboard_layouts l ON k.ownerLayoutId = l.layoutId " +
                    "WHERE k.ownerLayoutId != ? AND (k.action = ? OR k.doubleTapAction = ? " +
                    "OR k.keyId IN (SELECT ownerKeyId FROM flick_mappings WHERE actionValue = ?) " +
                    "OR k.keyId IN (SELECT ownerKeyId FROM circular_flick_mappings WHERE actionValue = ?)) ORDER BY l.sortOrder"
            ).use { statement ->
                statement.bindLong(1, layoutId)
                // Placeholders 2 to 5 all take the same target string: action, doubleTapAction and
                // the two flick actionValue subqueries.
                for (index in 2..5) statement.bindText(index, target)
                while (statement.step()) references.add(LayoutReference(statement.getText(0), statement.getText(1)))
            }
            LayoutDeletion(layout, references)
        }

    /** A stored icon: BUILT_IN or USER_IMAGE_FILE with its drawable name or file path. */
    private fun iconRef(type: String?, value: String?): KeyIconRef? {
        // A null or unknown type gives no icon.
        val iconType = KeyIconType.entries.firstOrNull { it.name == type } ?: return null
        // A known type with a null value also gives no icon.
        return KeyIconRef(iconType, value ?: return null)
    }

    /** INPUT types actionValue; ACTION runs the action stored by KeyActionMapper, with its built-in icon. */
    private fun flickAction(type: String, value: String?, iconType: String?, iconValue: String?): FlickAction? =
        when (type) {
            "INPUT" -> value?.let { FlickAction.Input(it) }
            "ACTION" -> KeyActionMapper.toKeyAction(value)?.let { action ->
                val icon = iconRef(iconType, iconValue)?.takeIf { it.type == KeyIconType.BUILT_IN }
                // Only a BUILT_IN icon whose resourceName is in allowList keeps an iconResId; any
                // other icon is dropped. Types other than INPUT and ACTION, and actions
                // KeyActionMapper cannot read, answer null.
                FlickAction.Action(action, iconResId = icon?.let { ref -> KeyIconBuiltInDrawable.allowList.firstOrNull { it.resourceName == ref.value }?.resId })
            }
            else -> null
        }

    /** hierarchicalFlickJson: {"normal": {...}, "dakuten": {...}, "handakuten": {...}, "label": ...}. */
    private fun statefulKey(json: JSONObject): TfbiFlickNode.StatefulKey =
        TfbiFlickNode.StatefulKey(
            nodeMap(json.getJSONObject("normal")),
            json.optJSONObject("dakuten")?.let { nodeMap(it) },
            json.optJSONObject("handakuten")?.let { nodeMap(it) },
            json.optString("label").takeIf { json.has("label") }
        )

    /** Direction name to node: {"char": ...} types the text, {"next": {...}} opens a sub-menu. */
    private fun nodeMap(json: JSONObject): Map<TfbiFlickDirection, TfbiFlickNode> =
        json.keys().asSequence().associate { name ->
            val node = json.getJSONObject(name)
            // has is checked first because optString answers an empty string for a missing key,
            // which would turn "no label" into an empty label.
            val label = node.optString("label").takeIf { node.has("label") }
            // valueOf throws IllegalArgumentException for a direction name the enum lacks. When a
            // node has both next and char, next wins.
            TfbiFlickDirection.valueOf(name) to if (node.has("next")) {
                TfbiFlickNode.SubMenu(
                    nodeMap(node.getJSONObject("next")), label, node.optBoolean("cancelable", true),
                    node.optString("description").takeIf { node.has("description") }
                )
            } else {
                // getString throws JSONException when a node has neither next nor char.
                TfbiFlickNode.Input(node.getString("char"), label)
            }
        }
}
