/*
 * Stores custom keyboard layouts in a Room database and reads back their keys, spacers and per-key
 * mappings. The two save methods upsert the layout row and insert its spacers and keys. They then
 * take the row ids Room returns for the keys and use them to re-point every mapping list, looked
 * up by keyIdentifier, before inserting those lists. The read helpers take an open
 * SQLiteConnection and a LongSparseArray keyed by owner id, and append each matching row to that
 * owner's list. loadKeyDefinitions calls the five mapping helpers first, so every KeyWithFlicks it
 * builds already holds filled mapping lists. The companion functions turn stored enum text into
 * enum values, and turn FlickDirection back into text.
 */
package unnamed

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyWithFlicks
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TfbiFlickDirectionConverter
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity

/**
 * Reads and writes custom keyboard layouts, with their keys, spacers and per-key mappings, through
 * Room's performSuspending against the given database.
 */
class KeyboardLayoutLoader4(val database: RoomDatabase) {
    /**
     * Shared by loadTwoStepFlickMappings and loadTwoStepLongPressMappings, which pass it the
     * nullable direction text read from the firstDirection and secondDirection columns.
     */
    val flickConverter =
        TfbiFlickDirectionConverter()
    /**
     * Each of these adapters is built once with the loader, and its instance is reused for every
     * call. The save methods pass each one a fresh ArrayList copy of the rows they prepared.
     */
    val layoutInsertAdapter = MultiEntityInsertionAdapter(this, 8)
    val keyInsertAdapter = MultiEntityInsertionAdapter(this, 9)
    val flickMappingInsertAdapter = MultiEntityInsertionAdapter(this, 10)
    val circularFlickMappingInsertAdapter = MultiEntityInsertionAdapter(this, 11)
    val twoStepFlickMappingInsertAdapter = TwoStepFlickMappingInsertAdapter(this)
    val longPressFlickMappingInsertAdapter = MultiEntityInsertionAdapter(this, 12)
    val twoStepLongPressMappingInsertAdapter = TwoStepLongPressMappingInsertAdapter(this)
    val spacerInsertAdapter = MultiEntityInsertionAdapter(13)
    val layoutUpdateAdapter = LayoutUpdateAdapter(this)
    /**
     * The unchecked cast lets the layout insert adapter serve as the insert half of the upsert.
     * EntityUpsertAdapter tries that insert first and falls back to layoutUpdateAdapter when the
     * insert hits a unique-constraint conflict.
     */
    @Suppress("UNCHECKED_CAST")
    val layoutUpsertAdapter = EntityUpsertAdapter(layoutInsertAdapter as EntityInsertAdapter<CustomKeyboardLayout>, layoutUpdateAdapter)

    /**
     * Appends each spacer row of the spacer_definitions table to the list stored in _map under its
     * ownerLayoutId. Lists for layouts without spacers stay as they were, and _map gains no new
     * keys.
     */
    fun loadSpacerDefinitions(_connection: SQLiteConnection, _map: LongSparseArray<ArrayList<SpacerDefinition>>) {
        // With no keys there is nothing to bind, and an "IN ()" query would not be valid, so the
        // method returns without preparing a statement.
        if (_map.isEmpty()) {
            return
        }
        // At exactly 999 keys the method still runs one query. At 1,500 keys,
        // recursiveFetchLongSparseArray calls back with smaller maps that share the same list
        // objects, so rows still land in the caller's lists.
        if (_map.size() > 999) {
            // Split oversized key sets into chunks to stay below the bind parameter limit
            recursiveFetchLongSparseArray(_map, true) { loadSpacerDefinitions(_connection, it) }
            return
        }
        val _sb = StringBuilder()
        _sb.append("SELECT `spacerId`,`ownerLayoutId`,`itemIdentifier`,`rowUnits`,`columnUnits`,`rowSpanUnits`,`columnSpanUnits`,`sortOrder` FROM `spacer_definitions` WHERE `ownerLayoutId` IN (")
        val _inputSize = _map.size()
        // Adds one "?" per map key, separated by commas. For example, three layout ids give "IN
        // (?,?,?)", and the loop below binds keyAt(0), keyAt(1) and keyAt(2) in that order.
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _stmt = _connection.prepare(_sb.toString())
        // SQLite bind positions start at 1, not 0, so the first key goes to position 1.
        var _argIndex = 1
        for (element in 0 until _inputSize) {
            val _item = _map.keyAt(element)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "ownerLayoutId")
            // If the result has no ownerLayoutId column, the method leaves every list untouched.
            // The finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey = _stmt.getLong(_itemKeyIndex)
                // Rows whose owner id is not a key of _map are skipped. An owner whose list is
                // null is skipped as well.
                val _collection = _map.get(_tmpKey)
                if (_collection != null) {
                    val _tmpSpacerDefinition: SpacerDefinition
                    val _tmpSpacerId: Long
                    // The column positions 0 to 7 follow the order of the SELECT list above.
                    // Adding or reordering a column there means shifting these indexes too.
                    _tmpSpacerId = _stmt.getLong(0)
                    val _tmpOwnerLayoutId: Long
                    _tmpOwnerLayoutId = _stmt.getLong(1)
                    val _tmpItemIdentifier: String
                    _tmpItemIdentifier = _stmt.getText(2)
                    val _tmpRowUnits: Int
                    // SQLite returns integers as Long, and toInt keeps only the low 32 bits. A
                    // stored value beyond the Int range therefore arrives changed.
                    _tmpRowUnits = _stmt.getLong(3).toInt()
                    val _tmpColumnUnits: Int
                    _tmpColumnUnits = _stmt.getLong(4).toInt()
                    val _tmpRowSpanUnits: Int
                    _tmpRowSpanUnits = _stmt.getLong(5).toInt()
                    val _tmpColumnSpanUnits: Int
                    _tmpColumnSpanUnits = _stmt.getLong(6).toInt()
                    val _tmpSortOrder: Int
                    _tmpSortOrder = _stmt.getLong(7).toInt()
                    _tmpSpacerDefinition = SpacerDefinition(
                        spacerId = _tmpSpacerId,
                        ownerLayoutId = _tmpOwnerLayoutId,
                        itemIdentifier = _tmpItemIdentifier,
                        rowUnits = _tmpRowUnits,
                        columnUnits = _tmpColumnUnits,
                        rowSpanUnits = _tmpRowSpanUnits,
                        columnSpanUnits = _tmpColumnSpanUnits,
                        sortOrder = _tmpSortOrder,
                    )
                    _collection.add(_tmpSpacerDefinition)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Wraps its argument and the number 5 in a DatabaseQueryFunction and runs it as one write
     * through performSuspending. saveUsageMode passes a layout id here.
     */
    suspend fun delayBy(delay: Long) {
        performSuspending(database, false, true, DatabaseQueryFunction(delay, 5))
    }

    /**
     * Runs six DatabaseQueryFunction steps for one layout, with the numbers 10, 11, 9, 12, 6 and
     * 7, in that order. Each step is its own performSuspending call, and the method returns
     * nothing.
     */
    suspend fun loadLayoutKeys(layoutId: Long) {
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 10))
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 11))
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 9))
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 12))
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 6))
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 7))
    }

    /**
     * A read call; it passes true, false to performSuspending where the writes in this class pass
     * false, true.
     */
    suspend fun findLayoutByName(name: String): Any? {
        // Returns the layoutId as a Long, or null when no row has that name. The comparison is
        // exact. With several rows of the same name, LIMIT 1 returns whichever row SQLite yields
        // first.
        return performSuspending(database, true, false, { connection ->
            connection.prepare("SELECT `layoutId` FROM `keyboard_layouts` WHERE `name` = ? LIMIT 1").use {
                // Binding the name as a parameter, instead of splicing it into the SQL, means
                // quotes in a layout name cannot change the query.
                it.bindText(1, name)
                // step() is false when there is no row, and that case becomes null. The use block
                // closes the statement on both paths.
                if (it.step()) it.getLong(0) else null
            }
        })
    }

    /**
     * Saves the entire keyboard layout with its keys, spacers and flick mappings,
     * replacing the keys and mappings stored for the layout before.
     */
    suspend fun loadLayoutWithUnits(
        layout: CustomKeyboardLayout,
        keys: ArrayList<KeyDefinition>,
        flickMap: LinkedHashMap<String, List<FlickMapping>>,
        circularFlickMap: LinkedHashMap<String, List<CircularFlickMapping>>,
        twoStepFlickMap: LinkedHashMap<String, List<TwoStepFlickMapping>>,
        longPressFlickMap: LinkedHashMap<String, List<LongPressFlickMapping>>,
        twoStepLongPressMap: LinkedHashMap<String, List<TwoStepLongPressMappingEntity>>,
        spacers: ArrayList<SpacerDefinition>
    ) {
        // 1. Insert or Update Layout Metadata
        performSuspending(database, false, true, { connection -> layoutUpsertAdapter.upsert(connection, layout) })
        // The id comes from the object that was passed in, not from the upsert. Every later step
        // therefore writes rows under whatever layoutId the caller set on layout.
        val layoutId = layout.layoutId

        // 2. Clear Existing Data for this Layout (its mappings and its spacers, which step 3 inserts anew)
        performInTransactionSuspending(database, {
            // These six DatabaseQueryFunction steps, with the numbers 10, 11, 9, 12, 6 and 4,
            // share one transaction. If one of them throws, the others in this loop do not stay
            // applied.
            for (kind in byteArrayOf(10, 11, 9, 12, 6, 4)) performSuspending(database, false, true, DatabaseQueryFunction(layoutId, kind))
        })
        // This step runs after that transaction in its own write. It must come before the inserts
        // below, so that it acts on the rows that existed before this save.
        performSuspending(database, false, true, DatabaseQueryFunction(layoutId, 7))

        // Prepare lists for the mappings re-pointed to the inserted keys
        val allFlickMappings = mutableListOf<FlickMapping>()
        val allCircularFlickMappings = mutableListOf<CircularFlickMapping>()
        val allTwoStepFlickMappings = mutableListOf<TwoStepFlickMapping>()
        val allLongPressFlickMappings = mutableListOf<LongPressFlickMapping>()
        val allTwoStepLongPressMappings = mutableListOf<TwoStepLongPressMappingEntity>()

        // 3. Insert Spacer Definitions
        if (!spacers.isNullOrEmpty()) {
            // copy gives new objects carrying spacerId 0 and this layout's id. The caller's
            // SpacerDefinition objects keep their old ids.
            val spacersToInsert = spacers.map {
                it.copy(spacerId = 0, ownerLayoutId = layoutId)
            }
            performSuspending(database, false, true, { connection -> spacerInsertAdapter.insert(connection, ArrayList(spacersToInsert)) })
        }

        // 4. Insert Keys and re-point the mappings to the returned IDs
        val keysToInsert = keys.map { it.copy(keyId = 0, ownerLayoutId = layoutId) }
        // insertAndReturnIdsArray returns one row id per key, in list order, so allKeyIds[i]
        // belongs to keysToInsert[i]. The !! turns a null result into a NullPointerException.
        val allKeyIds = performSuspending(database, false, true, { connection -> keyInsertAdapter.insertAndReturnIdsArray(connection, ArrayList(keysToInsert)).toList() })!!

        // Despite its name, this map goes from keyIdentifier to the new row id. For example, keys
        // "a" and "b" inserted as 41 and 42 give {"a"=41, "b"=42}. With two keys sharing an
        // identifier, toMap keeps only the later id.
        val keyIdToKeyIdentifierMap = keysToInsert.mapIndexed { i, key ->
            key.keyIdentifier to allKeyIds[i]
        }.toMap()
        // Only identifiers of inserted keys are looked up. A mapping list filed under an
        // identifier that no key has is dropped, and a key without entries adds nothing. For
        // example, three flicks under "a" become three copies with ownerKeyId 41.
        keyIdToKeyIdentifierMap.forEach { (keyIdentifier, actualId) ->
            flickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            circularFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allCircularFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            twoStepFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allTwoStepFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            longPressFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allLongPressFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            twoStepLongPressMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allTwoStepLongPressMappings) { it.copy(ownerKeyId = actualId) }
            }
        }

        // 5. Insert Mappings
        if (allFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> flickMappingInsertAdapter.insert(connection, ArrayList(allFlickMappings)) })
        }
        if (allCircularFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> circularFlickMappingInsertAdapter.insert(connection, ArrayList(allCircularFlickMappings)) })
        }
        if (allTwoStepFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> twoStepFlickMappingInsertAdapter.insert(connection, ArrayList(allTwoStepFlickMappings)) })
        }
        if (allLongPressFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> longPressFlickMappingInsertAdapter.insert(connection, ArrayList(allLongPressFlickMappings)) })
        }
        if (allTwoStepLongPressMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> twoStepLongPressMappingInsertAdapter.insert(connection, ArrayList(allTwoStepLongPressMappings)) })
        }
    }

    /** Writes layouts, CustomKeyboardLayouts, in one transaction. */
    suspend fun loadLayouts(layouts: List<Any>) {
        // The list goes to the layout insert adapter as given. Its elements are not copied or
        // checked here.
        performSuspending(database, false, true) { connection ->
            layoutInsertAdapter.insert(connection, layouts)
        }
    }

    /**
     * Pairs each id with a number that counts down from the list size. For ids [5, 9, 2], the
     * actions get (3, 5), (2, 9) and (1, 2), so the first id receives the highest number.
     */
    suspend fun processIdList(ids: ArrayList<Number>) {
        val count = ids.size
        ids.forEachIndexed { index, id ->
            performSuspending(database, false, true, UpdateSortOrderAction(
                (count - index),
                id.toLong()
            ))
        }
    }

    /**
     * Does the same work as loadLayoutWithUnits with three differences. It clears no existing
     * rows, the keys keep the keyId they arrived with, and it returns the layout id that the
     * upsert produced or kept.
     */
    suspend fun loadLayoutMappings(
        layout: CustomKeyboardLayout,
        keys: ArrayList<KeyDefinition>,
        flickMap: LinkedHashMap<String, List<FlickMapping>>,
        circularFlickMap: LinkedHashMap<String, List<CircularFlickMapping>>,
        twoStepFlickMap: LinkedHashMap<String, List<TwoStepFlickMapping>>,
        longPressFlickMap: LinkedHashMap<String, List<LongPressFlickMapping>>,
        twoStepLongPressMap: LinkedHashMap<String, List<TwoStepLongPressMappingEntity>>,
        spacers: ArrayList<SpacerDefinition>
    ): Long {
        // 1. Insert or Replace Layout Metadata
        val layoutId = performSuspending(database, false, true, { connection ->
            // An update returns -1 from the upsert; the layout keeps its own id then.
            layoutUpsertAdapter.upsertAndReturnId(connection, layout).let { if (it == -1L) layout.layoutId else it }
        })!!

        // Prepare lists for the mappings re-pointed to the inserted keys
        val allFlickMappings = mutableListOf<FlickMapping>()
        val allCircularFlickMappings = mutableListOf<CircularFlickMapping>()
        val allTwoStepFlickMappings = mutableListOf<TwoStepFlickMapping>()
        val allLongPressFlickMappings = mutableListOf<LongPressFlickMapping>()
        val allTwoStepLongPressMappings = mutableListOf<TwoStepLongPressMappingEntity>()

        // 2. Insert Spacer Definitions
        if (!spacers.isNullOrEmpty()) {
            val spacersToInsert = spacers.map {
                // Ensure ID is 0 for new record
                it.copy(spacerId = 0, ownerLayoutId = layoutId)
            }
            performSuspending(database, false, true, { connection -> spacerInsertAdapter.insert(connection, ArrayList(spacersToInsert)) })

        }

        // 3. Insert Keys
        val keysToInsert = keys.map { it.copy(ownerLayoutId = layoutId) }

        val allKeyIds = performSuspending(database, false, true, { connection -> keyInsertAdapter.insertAndReturnIdsArray(connection, ArrayList(keysToInsert)).toList() })!!

        // As in loadLayoutWithUnits, the map goes from keyIdentifier to the returned row id. If
        // identifiers repeat, the last key wins.
        val keyIdToKeyIdentifierMap = keysToInsert.mapIndexed { i, key ->
            key.keyIdentifier to allKeyIds[i]
        }.toMap()

        keyIdToKeyIdentifierMap.forEach { (keyIdentifier, actualId) ->
            flickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            circularFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allCircularFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            twoStepFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allTwoStepFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            longPressFlickMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allLongPressFlickMappings) { it.copy(ownerKeyId = actualId) }
            }
            twoStepLongPressMap[keyIdentifier]?.let { originalFlicks ->
                originalFlicks.mapTo(allTwoStepLongPressMappings) { it.copy(ownerKeyId = actualId) }
            }
        }

        // 4. Insert Mappings
        if (allFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> flickMappingInsertAdapter.insert(connection, ArrayList(allFlickMappings)) })
        }
        if (allCircularFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> circularFlickMappingInsertAdapter.insert(connection, ArrayList(allCircularFlickMappings)) })
        }
        if (allTwoStepFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> twoStepFlickMappingInsertAdapter.insert(connection, ArrayList(allTwoStepFlickMappings)) })
        }
        if (allLongPressFlickMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> longPressFlickMappingInsertAdapter.insert(connection, ArrayList(allLongPressFlickMappings)) })
        }
        if (allTwoStepLongPressMappings.isNotEmpty()) {
            performSuspending(database, false, true, { connection -> twoStepLongPressMappingInsertAdapter.insert(connection, ArrayList(allTwoStepLongPressMappings)) })
        }
        // A caller gets the stored layout's id, even when the row was updated rather than newly
        // inserted.
        return layoutId
    }

    /**
     * Writes the mode's serializedName into the usageMode column of one layout row. For
     * KeyboardLayoutUsageMode.Number, delayBy runs with the layout id first, as a separate write.
     */
    suspend fun saveUsageMode(layoutId: Long, mode: KeyboardLayoutUsageMode) {
        if (mode == KeyboardLayoutUsageMode.Number) {
            delayBy(layoutId)
        }
        val modeString = mode.serializedName
        // If no row has this layoutId, the UPDATE matches nothing and finishes without an error.
        performSuspending(database, false, true, { connection ->
            connection.prepare("UPDATE `keyboard_layouts` SET `usageMode` = ? WHERE `layoutId` = ?").use {
                it.bindText(1, modeString)
                it.bindLong(2, layoutId)
                it.step()
            }
        })
    }

    /**
     * Fills the flick list of each key whose id is a key of buffer, using rows of flick_mappings.
     * The loop follows the same empty, split, bind and skip rules as loadSpacerDefinitions.
     */
    fun loadFlickMappings(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<FlickMapping>?>) {
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadFlickMappings(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `ownerKeyId`,`stateIndex`,`flickDirection`,`actionType`,`actionValue`,`iconType`,`iconValue` FROM `flick_mappings` WHERE `ownerKeyId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerKeyId")
            if (idColumnIndex == -1) {
                return
            }
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<FlickMapping>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val flickMapping = FlickMapping(ownerKeyId = statement.getLong(0),
                        stateIndex = statement.getLong(1).toInt(),
                        flickDirection = checkNotNull(parseFlickDirection(statement.getText(2))),
                        actionType = statement.getText(3),
                        actionValue = if (statement.isNull(4)) null else statement.getText(4),
                        iconType = if (statement.isNull(5)) null else statement.getText(5),
                        iconValue = if (statement.isNull(6)) null else statement.getText(6))
                    targetList.add(flickMapping)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Does the same work as loadFlickMappings for circular_flick_mappings, except that the third
     * column holds a CircularFlickDirection name instead of a FlickDirection.
     */
    fun loadCircularFlickMappings(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<CircularFlickMapping>?>) {
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadCircularFlickMappings(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `ownerKeyId`,`stateIndex`,`circularDirection`,`actionType`,`actionValue`,`iconType`,`iconValue` FROM `circular_flick_mappings` WHERE `ownerKeyId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerKeyId")
            if (idColumnIndex == -1) {
                return
            }
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<CircularFlickMapping>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val circularFlickMapping = CircularFlickMapping(ownerKeyId = statement.getLong(0),
                        stateIndex = statement.getLong(1).toInt(),
                        circularDirection = checkNotNull(parseCircularDirection(statement.getText(0x2))),
                        actionType = statement.getText(3),
                        actionValue = if (statement.isNull(4)) null else statement.getText(4),
                        iconType = if (statement.isNull(5)) null else statement.getText(5),
                        iconValue = if (statement.isNull(6)) null else statement.getText(6))
                    targetList.add(circularFlickMapping)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Fills the two-step lists from two_step_flick_mappings. The direction columns are turned into
     * values by flickConverter, not by the companion parsers.
     */
    fun loadTwoStepFlickMappings(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<TwoStepFlickMapping>?>) {
        val converter = flickConverter
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadTwoStepFlickMappings(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `ownerKeyId`,`firstDirection`,`secondDirection`,`output` FROM `two_step_flick_mappings` WHERE `ownerKeyId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerKeyId")
            if (idColumnIndex == -1) {
                return
            }
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<TwoStepFlickMapping>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val twoStepFlickMapping = TwoStepFlickMapping(ownerKeyId = statement.getLong(0),
                        firstDirection = converter.toTfbiFlickDirection(if (statement.isNull(1)) null else statement.getText(1))
                            ?: error("Expected NON-NULL 'com.obvino.custom_keyboard.view.TfbiFlickDirection', but it was NULL."),
                        secondDirection = converter.toTfbiFlickDirection(if (statement.isNull(0x2)) null else statement.getText(0x2))
                            ?: error("Expected NON-NULL 'com.obvino.custom_keyboard.view.TfbiFlickDirection', but it was NULL."),
                        output = statement.getText(3))
                    targetList.add(twoStepFlickMapping)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Has the same structure and null rules as loadTwoStepFlickMappings, but reads
     * two_step_long_press_mappings and builds TwoStepLongPressMappingEntity objects.
     */
    fun loadTwoStepLongPressMappings(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<TwoStepLongPressMappingEntity>?>) {
        val converter = flickConverter
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadTwoStepLongPressMappings(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `ownerKeyId`,`firstDirection`,`secondDirection`,`output` FROM `two_step_long_press_mappings` WHERE `ownerKeyId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerKeyId")
            if (idColumnIndex == -1) {
                return
            }
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<TwoStepLongPressMappingEntity>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val twoStepLongPressMappingEntity = TwoStepLongPressMappingEntity(ownerKeyId = statement.getLong(0),
                        firstDirection = converter.toTfbiFlickDirection(if (statement.isNull(1)) null else statement.getText(1))
                            ?: error("Expected NON-NULL 'com.obvino.custom_keyboard.view.TfbiFlickDirection', but it was NULL."),
                        secondDirection = converter.toTfbiFlickDirection(if (statement.isNull(0x2)) null else statement.getText(0x2))
                            ?: error("Expected NON-NULL 'com.obvino.custom_keyboard.view.TfbiFlickDirection', but it was NULL."),
                        output = statement.getText(3))
                    targetList.add(twoStepLongPressMappingEntity)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Has the same shape as loadFlickMappings, but reads only three columns: the owner, the
     * direction and the output text.
     */
    fun loadLongPressFlickMappings(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<LongPressFlickMapping>?>) {
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadLongPressFlickMappings(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `ownerKeyId`,`flickDirection`,`output` FROM `long_press_flick_mappings` WHERE `ownerKeyId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerKeyId")
            if (idColumnIndex == -1) {
                return
            }
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<LongPressFlickMapping>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val longPressFlickMapping = LongPressFlickMapping(ownerKeyId = statement.getLong(0),
                        flickDirection = checkNotNull(parseFlickDirection(statement.getText(1))),
                        output = statement.getText(2))
                    targetList.add(longPressFlickMapping)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Builds a KeyWithFlicks for every key of the layouts named in buffer, and appends each one to
     * the list of its ownerLayoutId. This takes two passes over the same key rows, with the
     * mapping loads in between.
     */
    fun loadKeyDefinitions(_connection: SQLiteConnection, buffer: LongSparseArray<ArrayList<KeyWithFlicks>?>) {
        if (buffer.isEmpty()) {
            return
        }
        if (buffer.size() > 999) {
            recursiveFetchLongSparseArray(buffer, true) { loadKeyDefinitions(_connection, it) }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `keyId`,`ownerLayoutId`,`label`,`row`,`column`,`rowSpan`,`colSpan`,`keyType`,`isSpecialKey`,`drawableResId`,`iconType`,`iconValue`,`keyIdentifier`,`action`,`rowUnits`,`columnUnits`,`rowSpanUnits`,`columnSpanUnits`,`specialKeyColorStyle`,`doubleTapAction`,`doubleTapPolicy`,`textInputBehavior`,`hierarchicalFlickJson` FROM `key_definitions` WHERE `ownerLayoutId` IN (")
        val bufferSize = buffer.size()
        appendPlaceholders(stringBuilder, bufferSize)
        stringBuilder.append(")")
        val query = stringBuilder.toString()
        val connection = _connection
        val statement = connection.prepare(query)
        var index = 1
        for (i in 0 until bufferSize) {
            val id: Long = buffer.keyAt(i)
            statement.bindLong(index, id)
            index++
        }
        try {
            val idColumnIndex = getColumnIndex(statement, "ownerLayoutId")
            if (idColumnIndex == -1) {
                return
            }
            // These five buffers are keyed by keyId. Each nested loader needs its own
            // LongSparseArray of the matching list type.
            val flickBuffer = LongSparseArray<ArrayList<FlickMapping>?>()
            val circFlickBuffer = LongSparseArray<ArrayList<CircularFlickMapping>?>()
            val twoStepBuffer = LongSparseArray<ArrayList<TwoStepFlickMapping>?>()
            val longPressBuffer = LongSparseArray<ArrayList<LongPressFlickMapping>?>()
            val twoStepLongPressBuffer = LongSparseArray<ArrayList<TwoStepLongPressMappingEntity>?>()
            // First pass: collect the key ids whose mappings have to be loaded
            while (statement.step()) {
                // Column 0 is keyId. Every key row gets an empty list in each buffer, so a key
                // with no mappings still ends up with empty lists rather than a missing entry.
                val flickKeyId = statement.getLong(0)
                if (!flickBuffer.containsKey(flickKeyId)) {
                    flickBuffer.put(flickKeyId, ArrayList<FlickMapping>())
                }
                val circularKeyId = statement.getLong(0)
                if (!circFlickBuffer.containsKey(circularKeyId)) {
                    circFlickBuffer.put(circularKeyId, ArrayList<CircularFlickMapping>())
                }
                val twoStepKeyId = statement.getLong(0)
                if (!twoStepBuffer.containsKey(twoStepKeyId)) {
                    twoStepBuffer.put(twoStepKeyId, ArrayList<TwoStepFlickMapping>())
                }
                val longPressKeyId = statement.getLong(0)
                if (!longPressBuffer.containsKey(longPressKeyId)) {
                    longPressBuffer.put(longPressKeyId, ArrayList<LongPressFlickMapping>())
                }
                val twoStepLongPressKeyId = statement.getLong(0)
                if (!twoStepLongPressBuffer.containsKey(twoStepLongPressKeyId)) {
                    twoStepLongPressBuffer.put(twoStepLongPressKeyId, ArrayList<TwoStepLongPressMappingEntity>())
                }
            }
            // reset() rewinds the key statement. The second loop then reads the same rows again,
            // while the nested loaders use their own statements on the same connection.
            statement.reset()
            // These calls must finish before the second pass, because each KeyWithFlicks takes its
            // lists straight from the buffers. Each loader splits its own batch if a layout set
            // has more than 999 keys.
            loadFlickMappings(connection, flickBuffer)
            loadCircularFlickMappings(connection, circFlickBuffer)
            loadTwoStepFlickMappings(connection, twoStepBuffer)
            loadLongPressFlickMappings(connection, longPressBuffer)
            loadTwoStepLongPressMappings(connection, twoStepLongPressBuffer)
            // Second pass: for example, layout 7 with keys 41 and 42 adds two KeyWithFlicks to
            // buffer[7], each holding the lists that were filled above under 41 and 42.
            while (statement.step()) {
                val currentOwnerId: Long = statement.getLong(idColumnIndex)
                val targetList: ArrayList<KeyWithFlicks>? = buffer.get(currentOwnerId)
                if (targetList != null) {
                    val keyWithFlicks = KeyWithFlicks(key = KeyDefinition(keyId = statement.getLong(0),
                        ownerLayoutId = statement.getLong(1),
                        label = statement.getText(0x2),
                        row = statement.getLong(3).toInt(),
                        column = statement.getLong(4).toInt(),
                        rowSpan = statement.getLong(5).toInt(),
                        colSpan = statement.getLong(6).toInt(),
                        keyType = checkNotNull(parseKeyType(statement.getText(7))),
                        isSpecialKey = statement.getLong(8).toInt() != 0,
                        drawableResId = if (statement.isNull(9)) null else statement.getLong(9).toInt(),
                        iconType = if (statement.isNull(10)) null else statement.getText(10),
                        iconValue = if (statement.isNull(11)) null else statement.getText(11),
                        keyIdentifier = statement.getText(12),
                        action = if (statement.isNull(13)) null else statement.getText(13),
                        rowUnits = if (statement.isNull(14)) null else statement.getLong(14).toInt(),
                        columnUnits = if (statement.isNull(15)) null else statement.getLong(15).toInt(),
                        rowSpanUnits = if (statement.isNull(16)) null else statement.getLong(16).toInt(),
                        columnSpanUnits = if (statement.isNull(17)) null else statement.getLong(17).toInt(),
                        specialKeyColorStyle = statement.getText(18),
                        doubleTapAction = if (statement.isNull(19)) null else statement.getText(19),
                        doubleTapPolicy = if (statement.isNull(20)) null else statement.getText(20),
                        textInputBehavior = statement.getText(21),
                        hierarchicalFlickJson = if (statement.isNull(22)) null else statement.getText(22)),
                        flicks = checkNotNull(flickBuffer.get(statement.getLong(0))),
                        circularFlicks = checkNotNull(circFlickBuffer.get(statement.getLong(0))),
                        twoStepFlicks = checkNotNull(twoStepBuffer.get(statement.getLong(0))),
                        longPressFlicks = checkNotNull(longPressBuffer.get(statement.getLong(0))),
                        twoStepLongPressFlicks = checkNotNull(twoStepLongPressBuffer.get(statement.getLong(0))))
                    targetList.add(keyWithFlicks)
                }
            }
        } finally {
            statement.close()
        }
    }

    companion object {
        /**
         * Matches the exact, case-sensitive constant names. An empty string or a lower-case name
         * falls to the else branch.
         */
        fun parseKeyType(value: String): KeyType? {
            return when (value) {
                "NORMAL" -> KeyType.NORMAL
                "CIRCULAR_FLICK" -> KeyType.CIRCULAR_FLICK
                "HIERARCHICAL_FLICK" -> KeyType.HIERARCHICAL_FLICK
                "CENTER_GUIDE_FLICK" -> KeyType.CENTER_GUIDE_FLICK
                "PETAL_FLICK" -> KeyType.PETAL_FLICK
                "TWO_STEP_FLICK" -> KeyType.TWO_STEP_FLICK
                "FLICK_LONG_PRESS" -> KeyType.FLICK_LONG_PRESS
                "STANDARD_FLICK" -> KeyType.STANDARD_FLICK
                "STICKY_TWO_STEP_FLICK" -> KeyType.STICKY_TWO_STEP_FLICK
                "CROSS_FLICK" -> KeyType.CROSS_FLICK
                else -> {
                    // If Preconditions.illegalArgument returns, the function yields null, and the
                    // callers' checkNotNull then throws.
                    Preconditions.illegalArgument("Can't convert value to enum, unknown value: $value")
                    null
                }
            }
        }

        /**
         * Accepts the seven listed names. The same text is read from flick_mappings and
         * long_press_flick_mappings.
         */
        fun parseFlickDirection(value: String): FlickDirection? {
            return when (value) {
                "TAP" -> FlickDirection.TAP
                "DOWN" -> FlickDirection.DOWN
                "UP" -> FlickDirection.UP
                "UP_RIGHT" -> FlickDirection.UP_RIGHT
                "UP_LEFT" -> FlickDirection.UP_LEFT
                "UP_RIGHT_FAR" -> FlickDirection.UP_RIGHT_FAR
                "UP_LEFT_FAR" -> FlickDirection.UP_LEFT_FAR
                else -> {
                    Preconditions.illegalArgument("Can't convert value to enum, unknown value: $value")
                    null
                }
            }
        }

        /**
         * Accepts TAP and SLOT_0 through SLOT_6. Any other text goes through
         * Preconditions.illegalArgument and then yields null.
         */
        fun parseCircularDirection(value: String): CircularFlickDirection? {
            return when (value) {
                "TAP" -> CircularFlickDirection.TAP
                "SLOT_0" -> CircularFlickDirection.SLOT_0
                "SLOT_1" -> CircularFlickDirection.SLOT_1
                "SLOT_2" -> CircularFlickDirection.SLOT_2
                "SLOT_3" -> CircularFlickDirection.SLOT_3
                "SLOT_4" -> CircularFlickDirection.SLOT_4
                "SLOT_5" -> CircularFlickDirection.SLOT_5
                "SLOT_6" -> CircularFlickDirection.SLOT_6
                else -> {
                    Preconditions.illegalArgument("Can't convert value to enum, unknown value: $value")
                    null
                }
            }
        }

        @JvmStatic
        fun parseUsageMode(value: String): KeyboardLayoutUsageMode? {
            return when (value) {
                "Normal" -> KeyboardLayoutUsageMode.Normal
                "Number" -> KeyboardLayoutUsageMode.Number
                else -> {
                    Preconditions.illegalArgument("Can't convert value to enum, unknown value: $value")
                    null
                }
            }
        }

        @JvmStatic
        fun flickDirectionToString(direction: FlickDirection): String? {
            return when (direction) {
                FlickDirection.TAP -> "TAP"
                FlickDirection.DOWN -> "DOWN"
                FlickDirection.UP -> "UP"
                FlickDirection.UP_RIGHT -> "UP_RIGHT"
                FlickDirection.UP_LEFT -> "UP_LEFT"
                FlickDirection.UP_RIGHT_FAR -> "UP_RIGHT_FAR"
                FlickDirection.UP_LEFT_FAR -> "UP_LEFT_FAR"
                else -> {
                    Preconditions.noWhenBranchMatched()
                    null
                }
            }
        }
    }
}
