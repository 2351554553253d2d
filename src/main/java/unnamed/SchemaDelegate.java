package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * One abstract type serves two separate roles: measuring child views along one orientation,
 * through the abstract methods at the end, and creating, dropping and checking the database
 * schema. The three fields are shared between the roles, and what each one holds depends on which
 * constructor built the instance.
 */
public abstract class SchemaDelegate {
    /**
     * In the orientation form this holds a stored total, with Integer.MIN_VALUE for none. In the
     * delegate form it holds the schema version.
     */
    public int cachedTotal;
    /**
     * In the orientation form this holds the manager passed in. In the delegate form it holds the
     * identity hash string.
     */
    public final Object layoutManager;
    /**
     * In the orientation form this holds a scratch Rect. In the delegate form it holds the legacy
     * identity hash string.
     */
    public final Object tempRect;

    /**
     * Orientation form. The manager is held as a plain Object.
     */
    public SchemaDelegate(androidx.recyclerview.widget.e layoutManager) {
        // The sentinel makes getTotalSpaceChange return 0 until a real total is stored.
        cachedTotal = Integer.MIN_VALUE;
        // Each instance gets its own Rect.
        tempRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Only orientations 0 and 1 are accepted. Each one yields an OrientationAdapter built with the
     * matching byte.
     */
    public static SchemaDelegate createOrientationHelper(androidx.recyclerview.widget.e layoutManager, int orientation) {
        if (orientation != 0) {
            if (orientation == 1) {
                return new OrientationAdapter(layoutManager, (byte) 1);
            }
            // Any other orientation reaches Checks.fail. If that call returns, the caller receives
            // null, so only 0 or 1 should be passed.
            Checks.fail("invalid orientation");
            return null;
        }
        return new OrientationAdapter(layoutManager, (byte) 0);
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this against a database that already holds
     * some of these tables only adds the missing ones. An existing table whose columns differ is
     * never altered here, and validateMigration is what reports that drift. db.getClass() throws
     * NullPointerException for a null connection before any statement runs. The same call plays
     * that role in every callback below.
     */
    public void createAllTables(SqlConnection db) {
        db.getClass();
        // leftId and rightId are nullable here, while the same-named columns in
        // system_user_dictionary_entry are NOT NULL. The id column comes last in this table.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `learn_table` (`input` TEXT NOT NULL, `out` TEXT NOT NULL, `score` INTEGER NOT NULL, `leftId` INTEGER, `rightId` INTEGER, `usageCount` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL, `isPhrase` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_learn_table_input` ON `learn_table` (`input`)");
        // Allows one row per (input, out) pair. The separate non-unique index on input alone sits
        // beside it in the DDL.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_learn_table_input_out` ON `learn_table` (`input`, `out`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `clicked_symbol_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT NOT NULL, `symbol` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `user_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `reading` TEXT NOT NULL, `posIndex` INTEGER NOT NULL, `posScore` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_user_word_reading` ON `user_word` (`reading`)");
        // Allows one entry per (word, reading) pair. The same reading may map to several words.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_word_word_reading` ON `user_word` (`word`, `reading`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `keyboard_layouts` (`layoutId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `columnCount` INTEGER NOT NULL, `rowCount` INTEGER NOT NULL, `isRomaji` INTEGER NOT NULL, `isDirectMode` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `stableId` TEXT NOT NULL, `isFlexiblePlacementLayout` INTEGER NOT NULL, `usageMode` TEXT NOT NULL)");
        // stableId is NOT NULL and unique, so each layout has exactly one stableId and no two
        // layouts share it.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_layouts_stableId` ON `keyboard_layouts` (`stableId`)");
        // ON DELETE CASCADE ties each key to its layout. Deleting a keyboard_layouts row removes
        // its key_definitions rows, and through the mapping tables' own cascades, every flick,
        // circular, two-step and long-press mapping of those keys. SQLite runs these actions only
        // on a connection with foreign-key enforcement turned on, and onOpen here issues no
        // statement that turns it on. The four unit columns are nullable in this table but NOT
        // NULL in spacer_definitions.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `key_definitions` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerLayoutId` INTEGER NOT NULL, `label` TEXT NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `rowSpan` INTEGER NOT NULL, `colSpan` INTEGER NOT NULL, `keyType` TEXT NOT NULL, `isSpecialKey` INTEGER NOT NULL, `drawableResId` INTEGER, `iconType` TEXT, `iconValue` TEXT, `keyIdentifier` TEXT NOT NULL, `action` TEXT, `rowUnits` INTEGER, `columnUnits` INTEGER, `rowSpanUnits` INTEGER, `columnSpanUnits` INTEGER, `specialKeyColorStyle` TEXT NOT NULL, `doubleTapAction` TEXT, `doubleTapPolicy` TEXT, `textInputBehavior` TEXT NOT NULL, `hierarchicalFlickJson` TEXT, FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_key_definitions_ownerLayoutId` ON `key_definitions` (`ownerLayoutId`)");
        // There is no integer id here. The composite primary key allows one row per key, state
        // index and flick direction, and inserting the same triple again conflicts. No separate
        // ownerKeyId index is created, but the primary key begins with ownerKeyId, so lookups by
        // owner can use SQLite's automatic index for that key.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `stateIndex` INTEGER NOT NULL, `flickDirection` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionValue` TEXT, `iconType` TEXT, `iconValue` TEXT, PRIMARY KEY(`ownerKeyId`, `stateIndex`, `flickDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same shape as flick_mappings, with circularDirection in place of flickDirection. It
        // cascades from key_definitions the same way.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `circular_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `stateIndex` INTEGER NOT NULL, `circularDirection` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionValue` TEXT, `iconType` TEXT, `iconValue` TEXT, PRIMARY KEY(`ownerKeyId`, `stateIndex`, `circularDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key allows one output per key and ordered pair of directions. (up, left) and
        // (left, up) are separate rows.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `two_step_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `firstDirection` TEXT NOT NULL, `secondDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_two_step_flick_mappings_ownerKeyId` ON `two_step_flick_mappings` (`ownerKeyId`)");
        // The primary key allows one output per key and direction.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `long_press_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `flickDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `flickDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_long_press_flick_mappings_ownerKeyId` ON `long_press_flick_mappings` (`ownerKeyId`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `two_step_long_press_mappings` (`ownerKeyId` INTEGER NOT NULL, `firstDirection` TEXT NOT NULL, `secondDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_two_step_long_press_mappings_ownerKeyId` ON `two_step_long_press_mappings` (`ownerKeyId`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `user_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `reading` TEXT NOT NULL, `posIndex` INTEGER NOT NULL, `posScore` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_user_template_reading` ON `user_template` (`reading`)");
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_template_word_reading` ON `user_template` (`word`, `reading`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `clipboard_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemType` TEXT NOT NULL, `preview` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL)");
        // autoSokuon and autoN default to 1 when an insert leaves them out. validateMigration
        // expects that default as the string "1".
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `romaji_maps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mapData` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `autoSokuon` INTEGER NOT NULL DEFAULT 1, `autoN` INTEGER NOT NULL DEFAULT 1)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `ng_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `yomi` TEXT NOT NULL, `tango` TEXT NOT NULL, `matchMode` TEXT NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_ng_word_yomi` ON `ng_word` (`yomi`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `shortcut_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `system_user_dictionary_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `yomi` TEXT NOT NULL, `tango` TEXT NOT NULL, `score` INTEGER NOT NULL, `leftId` INTEGER NOT NULL, `rightId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi` ON `system_user_dictionary_entry` (`yomi`)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_tango` ON `system_user_dictionary_entry` (`tango`)");
        // The same yomi and tango may appear more than once if leftId or rightId differ. Only the
        // full four-column combination must be unique.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi_tango_leftId_rightId` ON `system_user_dictionary_entry` (`yomi`, `tango`, `leftId`, `rightId`)");
        // All five node slots are NOT NULL. A rule with nodeCount below 5 must still put some
        // value in every unused slot, and that filler takes part in the uniqueness check below.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `ngram_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nodeCount` INTEGER NOT NULL, `node1Word` TEXT NOT NULL, `node1LeftId` INTEGER NOT NULL, `node1RightId` INTEGER NOT NULL, `node2Word` TEXT NOT NULL, `node2LeftId` INTEGER NOT NULL, `node2RightId` INTEGER NOT NULL, `node3Word` TEXT NOT NULL, `node3LeftId` INTEGER NOT NULL, `node3RightId` INTEGER NOT NULL, `node4Word` TEXT NOT NULL, `node4LeftId` INTEGER NOT NULL, `node4RightId` INTEGER NOT NULL, `node5Word` TEXT NOT NULL, `node5LeftId` INTEGER NOT NULL, `node5RightId` INTEGER NOT NULL, `adjustment` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_ngram_rule_nodeCount_id` ON `ngram_rule` (`nodeCount`, `id`)");
        // The unique key spans nodeCount and all fifteen node fields but not adjustment. Two rules
        // with the same nodes but different adjustments therefore conflict rather than coexist.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ngram_rule_nodeCount_node1Word_node1LeftId_node1RightId_node2Word_node2LeftId_node2RightId_node3Word_node3LeftId_node3RightId_node4Word_node4LeftId_node4RightId_node5Word_node5LeftId_node5RightId` ON `ngram_rule` (`nodeCount`, `node1Word`, `node1LeftId`, `node1RightId`, `node2Word`, `node2LeftId`, `node2RightId`, `node3Word`, `node3LeftId`, `node3RightId`, `node4Word`, `node4LeftId`, `node4RightId`, `node5Word`, `node5LeftId`, `node5RightId`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `gemma_prompt_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `prompt` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `inputModality` TEXT NOT NULL, `taskKind` TEXT NOT NULL, `outputMode` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `candidateCount` INTEGER NOT NULL, `showInActionMenu` INTEGER NOT NULL, `isBuiltIn` INTEGER NOT NULL, `builtInKey` TEXT)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_sortOrder` ON `gemma_prompt_template` (`sortOrder`)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_isEnabled` ON `gemma_prompt_template` (`isEnabled`)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_inputModality_isEnabled` ON `gemma_prompt_template` (`inputModality`, `isEnabled`)");
        // builtInKey is nullable, so any number of rows may leave it NULL without conflict. Each
        // non-null key may appear at most once.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_gemma_prompt_template_builtInKey` ON `gemma_prompt_template` (`builtInKey`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `delete_key_flick_delete_targets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbol` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // Each symbol may appear once in this list.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_delete_key_flick_delete_targets_symbol` ON `delete_key_flick_delete_targets` (`symbol`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `physical_keyboard_shortcut_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `context` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `scanCode` INTEGER, `ctrl` INTEGER NOT NULL, `shift` INTEGER NOT NULL, `alt` INTEGER NOT NULL, `meta` INTEGER NOT NULL, `actionId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // scanCode is nullable and part of this unique index. SQLite treats NULLs in a unique
        // index as distinct from each other, so two rows with the same context, keyCode and
        // modifier flags but a NULL scanCode do not conflict. Only rows with equal non-null
        // scanCodes do.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_physical_keyboard_shortcut_items_context_keyCode_scanCode_ctrl_shift_alt_meta` ON `physical_keyboard_shortcut_items` (`context`, `keyCode`, `scanCode`, `ctrl`, `shift`, `alt`, `meta`)");
        // Spacers cascade from keyboard_layouts just as keys do, so deleting a layout removes its
        // spacers too.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `spacer_definitions` (`spacerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerLayoutId` INTEGER NOT NULL, `itemIdentifier` TEXT NOT NULL, `rowUnits` INTEGER NOT NULL, `columnUnits` INTEGER NOT NULL, `rowSpanUnits` INTEGER NOT NULL, `columnSpanUnits` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_spacer_definitions_ownerLayoutId` ON `spacer_definitions` (`ownerLayoutId`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `candidate_order_override` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input` TEXT NOT NULL, `scope` TEXT NOT NULL, `candidate` TEXT NOT NULL, `rank` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input` ON `candidate_order_override` (`input`)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope` ON `candidate_order_override` (`input`, `scope`)");
        // Allows one rank per candidate for a given input and scope. The two smaller indexes share
        // its leading columns.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope_candidate` ON `candidate_order_override` (`input`, `scope`, `candidate`)");
        // This table and the next use text composite primary keys with no integer id, and
        // snake_case column names unlike the other tables. This one keeps at most one override per
        // layout type, input mode, key id and direction.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `sumire_special_key_action_overrides` (`layout_type` TEXT NOT NULL, `input_mode` TEXT NOT NULL, `key_id` TEXT NOT NULL, `direction` TEXT NOT NULL, `override_type` TEXT NOT NULL, `action_string` TEXT, `input_text` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`layout_type`, `input_mode`, `key_id`, `direction`))");
        // At most one placement override per layout type, input mode and key id. All four unit
        // columns are required here.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `sumire_special_key_placement_overrides` (`layout_type` TEXT NOT NULL, `input_mode` TEXT NOT NULL, `key_id` TEXT NOT NULL, `row_units` INTEGER NOT NULL, `column_units` INTEGER NOT NULL, `row_span_units` INTEGER NOT NULL, `column_span_units` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`layout_type`, `input_mode`, `key_id`))");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `custom_zero_query_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lookupKey` TEXT NOT NULL, `displayKey` TEXT NOT NULL, `candidate` TEXT NOT NULL, `rank` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_enabled` ON `custom_zero_query_entries` (`lookupKey`, `enabled`)");
        // Allows each candidate once per lookupKey, whatever its enabled flag.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_candidate` ON `custom_zero_query_entries` (`lookupKey`, `candidate`)");
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS `text_macro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `reading` TEXT, `body` TEXT NOT NULL, `enabled` INTEGER NOT NULL)");
        // name must be unique. reading is nullable, so several macros may have no reading.
        ParsingUtils.executeStatement(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_text_macro_name` ON `text_macro` (`name`)");
        ParsingUtils.executeStatement(db, "CREATE INDEX IF NOT EXISTS `index_text_macro_reading` ON `text_macro` (`reading`)");
        // room_master_table is created here but is not dropped by dropAllTables and is not checked
        // by validateMigration. It therefore survives a drop-and-recreate, and the upsert below
        // refreshes its single row.
        ParsingUtils.executeStatement(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row always has id 42 and uses INSERT OR REPLACE, so running this method again
        // overwrites the one identity row instead of adding another. The hash is tied to this
        // exact schema. Any edit to the CREATE statements above, or to the expected schemas in
        // validateMigration, needs a matching new value here, because Room compares the stored
        // hash with its own when it opens the database.
        ParsingUtils.executeStatement(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5de771c9a866a8386418c098599851ee')");
    }

    /**
     * Drops every table createAllTables makes except room_master_table, and a table added there
     * needs its own DROP here. keyboard_layouts and key_definitions are dropped before the tables
     * that reference them. With foreign-key enforcement on, SQLite empties a table before dropping
     * it, so the cascades clear the child rows first.
     */
    public void dropAllTables(SqlConnection db) {
        db.getClass();
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `learn_table`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `clicked_symbol_history`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `user_word`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `keyboard_layouts`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `key_definitions`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `flick_mappings`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `circular_flick_mappings`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `two_step_flick_mappings`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `long_press_flick_mappings`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `two_step_long_press_mappings`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `user_template`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `clipboard_history`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `romaji_maps`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `ng_word`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `shortcut_items`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `system_user_dictionary_entry`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `ngram_rule`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `gemma_prompt_template`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `delete_key_flick_delete_targets`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `physical_keyboard_shortcut_items`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `spacer_definitions`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `candidate_order_override`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `sumire_special_key_action_overrides`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `sumire_special_key_placement_overrides`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `custom_zero_query_entries`");
        ParsingUtils.executeStatement(db, "DROP TABLE IF EXISTS `text_macro`");
    }

    /**
     * Reports how far getTotalSpace has moved from the total held in cachedTotal. Nothing in this
     * class stores a total other than the constructors.
     */
    public int getTotalSpaceChange() {
        // Integer.MIN_VALUE means no total has been stored yet, so the change reads as 0. This
        // early return also keeps the sentinel out of the subtraction below.
        if (Integer.MIN_VALUE == cachedTotal) {
            return 0;
        }
        // Example: a stored total of 1000 and a current total of 1080 give 80, and a current total
        // of 920 gives -80.
        return getTotalSpace() - cachedTotal;
    }

    public void onOpen(SqlConnection db) {
        db.getClass();
    }

    /**
     * Always throws IllegalStateException after the null check. A migration path that reaches this
     * delegate stops here.
     */
    public void onPreMigrate(SqlConnection db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Only checks db for null. Nothing runs after a migration.
     */
    public void onPostMigrate(SqlConnection db) {
        db.getClass();
    }

    /**
     * Always throws IllegalStateException after the null check, so a downgrade through this
     * delegate stops here.
     */
    public void onDowngrade(SqlConnection db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Builds the expected shape of each of the 26 tables in the order createAllTables creates
     * them, reads the live shape of each, and compares the two. It returns on the first table that
     * differs, so a failure message names only one table even when several have drifted. Tables
     * not listed here, such as room_master_table, are never checked.
     */
    public ValidationOutcome validateMigration(SqlConnection db) {
        db.getClass();
        LinkedHashMap learnColumns = new LinkedHashMap();
        // ColumnSchema arguments as used throughout: the first is the column's 1-based place in
        // the primary key, or 0 for a column outside it. The type string and the last flag mirror
        // the declared type and NOT NULL in the CREATE statement. A change to any CREATE statement
        // needs the same change here, or validation fails even on a freshly created database.
        learnColumns.put("input", new ColumnSchema(0, 1, "input", "TEXT", null, true));
        learnColumns.put("out", new ColumnSchema(0, 1, "out", "TEXT", null, true));
        learnColumns.put("score", new ColumnSchema(0, 1, "score", "INTEGER", null, true));
        learnColumns.put("leftId", new ColumnSchema(0, 1, "leftId", "INTEGER", null, false));
        learnColumns.put("rightId", new ColumnSchema(0, 1, "rightId", "INTEGER", null, false));
        learnColumns.put("usageCount", new ColumnSchema(0, 1, "usageCount", "INTEGER", null, true));
        learnColumns.put("lastUsedAt", new ColumnSchema(0, 1, "lastUsedAt", "INTEGER", null, true));
        learnColumns.put("isPhrase", new ColumnSchema(0, 1, "isPhrase", "INTEGER", null, true));
        // learn_table declares id as INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, unlike
        // every other table's id, so its expected notNull flag is false. putColumn adds this last
        // column and returns the set that becomes the table's foreign-key set. learn_table adds
        // nothing to it.
        LinkedHashSet learnForeignKeys = SchemaUtils.putColumn(learnColumns, "id", new ColumnSchema(1, 1, "id", "INTEGER", null, false));
        LinkedHashSet learnIndices = new LinkedHashSet();
        // IndexInfo takes the index name, the unique flag, the columns and one order per column.
        // Every order is "ASC" because the DDL gives none. The name must match the CREATE INDEX
        // name exactly.
        learnIndices.add(new IndexInfo("index_learn_table_input", false, CieConstants.singletonList("input"), CieConstants.singletonList("ASC")));
        learnIndices.add(new IndexInfo("index_learn_table_input_out", true, StringArrays.toList(new String[]{"input", "out"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        TableSchema learnExpected = new TableSchema("learn_table", learnColumns, learnForeignKeys, learnIndices);
        TableSchema learnFound = ViewHelpers.readTableInfo(db, "learn_table");
        // A mismatch returns at once, so none of the later tables is read.
        if (!learnExpected.equals(learnFound)) {
            // The message gives the table name, then the entity class name in parentheses, then
            // the expected and found schemas. A mismatch can thus be traced to the class that
            // declares the table.
            return new ValidationOutcome(false, SchemaUtils.concat("learn_table(com.example.markdownhelperkeyboard.learning.database.LearnEntity).\n Expected:\n", learnExpected, "\n Found:\n", learnFound));
        }
        LinkedHashMap clickedSymbolColumns = new LinkedHashMap();
        clickedSymbolColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        clickedSymbolColumns.put("mode", new ColumnSchema(0, 1, "mode", "TEXT", null, true));
        clickedSymbolColumns.put("symbol", new ColumnSchema(0, 1, "symbol", "TEXT", null, true));
        LinkedHashSet clickedSymbolForeignKeys = SchemaUtils.putColumn(clickedSymbolColumns, "timestamp", new ColumnSchema(0, 1, "timestamp", "INTEGER", null, true));
        LinkedHashSet clickedSymbolIndices = new LinkedHashSet();
        TableSchema clickedSymbolExpected = new TableSchema("clicked_symbol_history", clickedSymbolColumns, clickedSymbolForeignKeys, clickedSymbolIndices);
        TableSchema clickedSymbolFound = ViewHelpers.readTableInfo(db, "clicked_symbol_history");
        if (!clickedSymbolExpected.equals(clickedSymbolFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("clicked_symbol_history(com.example.data.clicked_symbol.ClickedSymbol).\n Expected:\n", clickedSymbolExpected, "\n Found:\n", clickedSymbolFound));
        }
        LinkedHashMap userWordColumns = new LinkedHashMap();
        userWordColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        userWordColumns.put("word", new ColumnSchema(0, 1, "word", "TEXT", null, true));
        userWordColumns.put("reading", new ColumnSchema(0, 1, "reading", "TEXT", null, true));
        userWordColumns.put("posIndex", new ColumnSchema(0, 1, "posIndex", "INTEGER", null, true));
        LinkedHashSet userWordForeignKeys = SchemaUtils.putColumn(userWordColumns, "posScore", new ColumnSchema(0, 1, "posScore", "INTEGER", null, true));
        LinkedHashSet userWordIndices = new LinkedHashSet();
        userWordIndices.add(new IndexInfo("index_user_word_reading", false, CieConstants.singletonList("reading"), CieConstants.singletonList("ASC")));
        userWordIndices.add(new IndexInfo("index_user_word_word_reading", true, StringArrays.toList(new String[]{"word", "reading"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        TableSchema userWordExpected = new TableSchema("user_word", userWordColumns, userWordForeignKeys, userWordIndices);
        TableSchema userWordFound = ViewHelpers.readTableInfo(db, "user_word");
        if (!userWordExpected.equals(userWordFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("user_word(com.example.markdownhelperkeyboard.user_dictionary.database.UserWord).\n Expected:\n", userWordExpected, "\n Found:\n", userWordFound));
        }
        LinkedHashMap keyboardLayoutsColumns = new LinkedHashMap();
        keyboardLayoutsColumns.put("layoutId", new ColumnSchema(1, 1, "layoutId", "INTEGER", null, true));
        keyboardLayoutsColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
        keyboardLayoutsColumns.put("columnCount", new ColumnSchema(0, 1, "columnCount", "INTEGER", null, true));
        keyboardLayoutsColumns.put("rowCount", new ColumnSchema(0, 1, "rowCount", "INTEGER", null, true));
        keyboardLayoutsColumns.put("isRomaji", new ColumnSchema(0, 1, "isRomaji", "INTEGER", null, true));
        keyboardLayoutsColumns.put("isDirectMode", new ColumnSchema(0, 1, "isDirectMode", "INTEGER", null, true));
        keyboardLayoutsColumns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
        keyboardLayoutsColumns.put("sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        keyboardLayoutsColumns.put("stableId", new ColumnSchema(0, 1, "stableId", "TEXT", null, true));
        keyboardLayoutsColumns.put("isFlexiblePlacementLayout", new ColumnSchema(0, 1, "isFlexiblePlacementLayout", "INTEGER", null, true));
        LinkedHashSet keyboardLayoutsForeignKeys = SchemaUtils.putColumn(keyboardLayoutsColumns, "usageMode", new ColumnSchema(0, 1, "usageMode", "TEXT", null, true));
        LinkedHashSet keyboardLayoutsIndices = new LinkedHashSet();
        keyboardLayoutsIndices.add(new IndexInfo("index_keyboard_layouts_stableId", true, CieConstants.singletonList("stableId"), CieConstants.singletonList("ASC")));
        TableSchema keyboardLayoutsExpected = new TableSchema("keyboard_layouts", keyboardLayoutsColumns, keyboardLayoutsForeignKeys, keyboardLayoutsIndices);
        TableSchema keyboardLayoutsFound = ViewHelpers.readTableInfo(db, "keyboard_layouts");
        if (!keyboardLayoutsExpected.equals(keyboardLayoutsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("keyboard_layouts(com.example.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout).\n Expected:\n", keyboardLayoutsExpected, "\n Found:\n", keyboardLayoutsFound));
        }
        LinkedHashMap keyDefinitionsColumns = new LinkedHashMap();
        keyDefinitionsColumns.put("keyId", new ColumnSchema(1, 1, "keyId", "INTEGER", null, true));
        keyDefinitionsColumns.put("ownerLayoutId", new ColumnSchema(0, 1, "ownerLayoutId", "INTEGER", null, true));
        keyDefinitionsColumns.put("label", new ColumnSchema(0, 1, "label", "TEXT", null, true));
        keyDefinitionsColumns.put("row", new ColumnSchema(0, 1, "row", "INTEGER", null, true));
        keyDefinitionsColumns.put("column", new ColumnSchema(0, 1, "column", "INTEGER", null, true));
        keyDefinitionsColumns.put("rowSpan", new ColumnSchema(0, 1, "rowSpan", "INTEGER", null, true));
        keyDefinitionsColumns.put("colSpan", new ColumnSchema(0, 1, "colSpan", "INTEGER", null, true));
        keyDefinitionsColumns.put("keyType", new ColumnSchema(0, 1, "keyType", "TEXT", null, true));
        keyDefinitionsColumns.put("isSpecialKey", new ColumnSchema(0, 1, "isSpecialKey", "INTEGER", null, true));
        keyDefinitionsColumns.put("drawableResId", new ColumnSchema(0, 1, "drawableResId", "INTEGER", null, false));
        keyDefinitionsColumns.put("iconType", new ColumnSchema(0, 1, "iconType", "TEXT", null, false));
        keyDefinitionsColumns.put("iconValue", new ColumnSchema(0, 1, "iconValue", "TEXT", null, false));
        keyDefinitionsColumns.put("keyIdentifier", new ColumnSchema(0, 1, "keyIdentifier", "TEXT", null, true));
        keyDefinitionsColumns.put("action", new ColumnSchema(0, 1, "action", "TEXT", null, false));
        keyDefinitionsColumns.put("rowUnits", new ColumnSchema(0, 1, "rowUnits", "INTEGER", null, false));
        keyDefinitionsColumns.put("columnUnits", new ColumnSchema(0, 1, "columnUnits", "INTEGER", null, false));
        keyDefinitionsColumns.put("rowSpanUnits", new ColumnSchema(0, 1, "rowSpanUnits", "INTEGER", null, false));
        keyDefinitionsColumns.put("columnSpanUnits", new ColumnSchema(0, 1, "columnSpanUnits", "INTEGER", null, false));
        keyDefinitionsColumns.put("specialKeyColorStyle", new ColumnSchema(0, 1, "specialKeyColorStyle", "TEXT", null, true));
        keyDefinitionsColumns.put("doubleTapAction", new ColumnSchema(0, 1, "doubleTapAction", "TEXT", null, false));
        keyDefinitionsColumns.put("doubleTapPolicy", new ColumnSchema(0, 1, "doubleTapPolicy", "TEXT", null, false));
        keyDefinitionsColumns.put("textInputBehavior", new ColumnSchema(0, 1, "textInputBehavior", "TEXT", null, true));
        LinkedHashSet keyDefinitionsForeignKeys = SchemaUtils.putColumn(keyDefinitionsColumns, "hierarchicalFlickJson", new ColumnSchema(0, 1, "hierarchicalFlickJson", "TEXT", null, false));
        // ForeignKeyInfo takes the on-delete action before the on-update action. That is the
        // reverse of the word order in the DDL, which reads ON UPDATE NO ACTION ON DELETE CASCADE.
        // Swapping the two strings makes validation fail against a table created by
        // createAllTables.
        keyDefinitionsForeignKeys.add(new ForeignKeyInfo("keyboard_layouts", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerLayoutId"), CieConstants.singletonList("layoutId")));
        LinkedHashSet keyDefinitionsIndices = new LinkedHashSet();
        keyDefinitionsIndices.add(new IndexInfo("index_key_definitions_ownerLayoutId", false, CieConstants.singletonList("ownerLayoutId"), CieConstants.singletonList("ASC")));
        TableSchema keyDefinitionsExpected = new TableSchema("key_definitions", keyDefinitionsColumns, keyDefinitionsForeignKeys, keyDefinitionsIndices);
        TableSchema keyDefinitionsFound = ViewHelpers.readTableInfo(db, "key_definitions");
        if (!keyDefinitionsExpected.equals(keyDefinitionsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("key_definitions(com.example.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition).\n Expected:\n", keyDefinitionsExpected, "\n Found:\n", keyDefinitionsFound));
        }
        LinkedHashMap flickMappingsColumns = new LinkedHashMap();
        flickMappingsColumns.put("ownerKeyId", new ColumnSchema(1, 1, "ownerKeyId", "INTEGER", null, true));
        // Positions 1, 2 and 3 follow the order in PRIMARY KEY(ownerKeyId, stateIndex,
        // flickDirection). Reordering the key in the DDL needs the same reordering here.
        flickMappingsColumns.put("stateIndex", new ColumnSchema(2, 1, "stateIndex", "INTEGER", null, true));
        flickMappingsColumns.put("flickDirection", new ColumnSchema(3, 1, "flickDirection", "TEXT", null, true));
        flickMappingsColumns.put("actionType", new ColumnSchema(0, 1, "actionType", "TEXT", null, true));
        flickMappingsColumns.put("actionValue", new ColumnSchema(0, 1, "actionValue", "TEXT", null, false));
        flickMappingsColumns.put("iconType", new ColumnSchema(0, 1, "iconType", "TEXT", null, false));
        LinkedHashSet flickMappingsForeignKeys = SchemaUtils.putColumn(flickMappingsColumns, "iconValue", new ColumnSchema(0, 1, "iconValue", "TEXT", null, false));
        flickMappingsForeignKeys.add(new ForeignKeyInfo("key_definitions", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("keyId")));
        LinkedHashSet flickMappingsIndices = new LinkedHashSet();
        TableSchema flickMappingsExpected = new TableSchema("flick_mappings", flickMappingsColumns, flickMappingsForeignKeys, flickMappingsIndices);
        TableSchema flickMappingsFound = ViewHelpers.readTableInfo(db, "flick_mappings");
        if (!flickMappingsExpected.equals(flickMappingsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.FlickMapping).\n Expected:\n", flickMappingsExpected, "\n Found:\n", flickMappingsFound));
        }
        LinkedHashMap circularFlickMappingsColumns = new LinkedHashMap();
        circularFlickMappingsColumns.put("ownerKeyId", new ColumnSchema(1, 1, "ownerKeyId", "INTEGER", null, true));
        circularFlickMappingsColumns.put("stateIndex", new ColumnSchema(2, 1, "stateIndex", "INTEGER", null, true));
        circularFlickMappingsColumns.put("circularDirection", new ColumnSchema(3, 1, "circularDirection", "TEXT", null, true));
        circularFlickMappingsColumns.put("actionType", new ColumnSchema(0, 1, "actionType", "TEXT", null, true));
        circularFlickMappingsColumns.put("actionValue", new ColumnSchema(0, 1, "actionValue", "TEXT", null, false));
        circularFlickMappingsColumns.put("iconType", new ColumnSchema(0, 1, "iconType", "TEXT", null, false));
        LinkedHashSet circularFlickMappingsForeignKeys = SchemaUtils.putColumn(circularFlickMappingsColumns, "iconValue", new ColumnSchema(0, 1, "iconValue", "TEXT", null, false));
        circularFlickMappingsForeignKeys.add(new ForeignKeyInfo("key_definitions", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("keyId")));
        LinkedHashSet circularFlickMappingsIndices = new LinkedHashSet();
        TableSchema circularFlickMappingsExpected = new TableSchema("circular_flick_mappings", circularFlickMappingsColumns, circularFlickMappingsForeignKeys, circularFlickMappingsIndices);
        TableSchema circularFlickMappingsFound = ViewHelpers.readTableInfo(db, "circular_flick_mappings");
        if (!circularFlickMappingsExpected.equals(circularFlickMappingsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("circular_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping).\n Expected:\n", circularFlickMappingsExpected, "\n Found:\n", circularFlickMappingsFound));
        }
        LinkedHashMap twoStepFlickMappingsColumns = new LinkedHashMap();
        twoStepFlickMappingsColumns.put("ownerKeyId", new ColumnSchema(1, 1, "ownerKeyId", "INTEGER", null, true));
        twoStepFlickMappingsColumns.put("firstDirection", new ColumnSchema(2, 1, "firstDirection", "TEXT", null, true));
        twoStepFlickMappingsColumns.put("secondDirection", new ColumnSchema(3, 1, "secondDirection", "TEXT", null, true));
        LinkedHashSet twoStepFlickMappingsForeignKeys = SchemaUtils.putColumn(twoStepFlickMappingsColumns, "output", new ColumnSchema(0, 1, "output", "TEXT", null, true));
        twoStepFlickMappingsForeignKeys.add(new ForeignKeyInfo("key_definitions", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("keyId")));
        LinkedHashSet twoStepFlickMappingsIndices = new LinkedHashSet();
        twoStepFlickMappingsIndices.add(new IndexInfo("index_two_step_flick_mappings_ownerKeyId", false, CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("ASC")));
        TableSchema twoStepFlickMappingsExpected = new TableSchema("two_step_flick_mappings", twoStepFlickMappingsColumns, twoStepFlickMappingsForeignKeys, twoStepFlickMappingsIndices);
        TableSchema twoStepFlickMappingsFound = ViewHelpers.readTableInfo(db, "two_step_flick_mappings");
        if (!twoStepFlickMappingsExpected.equals(twoStepFlickMappingsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("two_step_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping).\n Expected:\n", twoStepFlickMappingsExpected, "\n Found:\n", twoStepFlickMappingsFound));
        }
        LinkedHashMap longPressFlickMappingsColumns = new LinkedHashMap();
        longPressFlickMappingsColumns.put("ownerKeyId", new ColumnSchema(1, 1, "ownerKeyId", "INTEGER", null, true));
        longPressFlickMappingsColumns.put("flickDirection", new ColumnSchema(2, 1, "flickDirection", "TEXT", null, true));
        LinkedHashSet longPressFlickMappingsForeignKeys = SchemaUtils.putColumn(longPressFlickMappingsColumns, "output", new ColumnSchema(0, 1, "output", "TEXT", null, true));
        longPressFlickMappingsForeignKeys.add(new ForeignKeyInfo("key_definitions", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("keyId")));
        LinkedHashSet longPressFlickMappingsIndices = new LinkedHashSet();
        longPressFlickMappingsIndices.add(new IndexInfo("index_long_press_flick_mappings_ownerKeyId", false, CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("ASC")));
        TableSchema longPressFlickMappingsExpected = new TableSchema("long_press_flick_mappings", longPressFlickMappingsColumns, longPressFlickMappingsForeignKeys, longPressFlickMappingsIndices);
        TableSchema longPressFlickMappingsFound = ViewHelpers.readTableInfo(db, "long_press_flick_mappings");
        if (!longPressFlickMappingsExpected.equals(longPressFlickMappingsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("long_press_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping).\n Expected:\n", longPressFlickMappingsExpected, "\n Found:\n", longPressFlickMappingsFound));
        }
        LinkedHashMap twoStepLongPressMappingsColumns = new LinkedHashMap();
        twoStepLongPressMappingsColumns.put("ownerKeyId", new ColumnSchema(1, 1, "ownerKeyId", "INTEGER", null, true));
        twoStepLongPressMappingsColumns.put("firstDirection", new ColumnSchema(2, 1, "firstDirection", "TEXT", null, true));
        twoStepLongPressMappingsColumns.put("secondDirection", new ColumnSchema(3, 1, "secondDirection", "TEXT", null, true));
        LinkedHashSet twoStepLongPressMappingsForeignKeys = SchemaUtils.putColumn(twoStepLongPressMappingsColumns, "output", new ColumnSchema(0, 1, "output", "TEXT", null, true));
        twoStepLongPressMappingsForeignKeys.add(new ForeignKeyInfo("key_definitions", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("keyId")));
        LinkedHashSet twoStepLongPressMappingsIndices = new LinkedHashSet();
        twoStepLongPressMappingsIndices.add(new IndexInfo("index_two_step_long_press_mappings_ownerKeyId", false, CieConstants.singletonList("ownerKeyId"), CieConstants.singletonList("ASC")));
        TableSchema twoStepLongPressMappingsExpected = new TableSchema("two_step_long_press_mappings", twoStepLongPressMappingsColumns, twoStepLongPressMappingsForeignKeys, twoStepLongPressMappingsIndices);
        TableSchema twoStepLongPressMappingsFound = ViewHelpers.readTableInfo(db, "two_step_long_press_mappings");
        if (!twoStepLongPressMappingsExpected.equals(twoStepLongPressMappingsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("two_step_long_press_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity).\n Expected:\n", twoStepLongPressMappingsExpected, "\n Found:\n", twoStepLongPressMappingsFound));
        }
        LinkedHashMap userTemplateColumns = new LinkedHashMap();
        userTemplateColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        userTemplateColumns.put("word", new ColumnSchema(0, 1, "word", "TEXT", null, true));
        userTemplateColumns.put("reading", new ColumnSchema(0, 1, "reading", "TEXT", null, true));
        userTemplateColumns.put("posIndex", new ColumnSchema(0, 1, "posIndex", "INTEGER", null, true));
        LinkedHashSet userTemplateForeignKeys = SchemaUtils.putColumn(userTemplateColumns, "posScore", new ColumnSchema(0, 1, "posScore", "INTEGER", null, true));
        LinkedHashSet userTemplateIndices = new LinkedHashSet();
        userTemplateIndices.add(new IndexInfo("index_user_template_reading", false, CieConstants.singletonList("reading"), CieConstants.singletonList("ASC")));
        userTemplateIndices.add(new IndexInfo("index_user_template_word_reading", true, StringArrays.toList(new String[]{"word", "reading"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        TableSchema userTemplateExpected = new TableSchema("user_template", userTemplateColumns, userTemplateForeignKeys, userTemplateIndices);
        TableSchema userTemplateFound = ViewHelpers.readTableInfo(db, "user_template");
        if (!userTemplateExpected.equals(userTemplateFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("user_template(com.example.markdownhelperkeyboard.user_template.database.UserTemplate).\n Expected:\n", userTemplateExpected, "\n Found:\n", userTemplateFound));
        }
        LinkedHashMap clipboardHistoryColumns = new LinkedHashMap();
        clipboardHistoryColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        clipboardHistoryColumns.put("itemType", new ColumnSchema(0, 1, "itemType", "TEXT", null, true));
        clipboardHistoryColumns.put("preview", new ColumnSchema(0, 1, "preview", "TEXT", null, true));
        clipboardHistoryColumns.put("contentPath", new ColumnSchema(0, 1, "contentPath", "TEXT", null, true));
        clipboardHistoryColumns.put("timestamp", new ColumnSchema(0, 1, "timestamp", "INTEGER", null, true));
        LinkedHashSet clipboardHistoryForeignKeys = SchemaUtils.putColumn(clipboardHistoryColumns, "isPinned", new ColumnSchema(0, 1, "isPinned", "INTEGER", null, true));
        LinkedHashSet clipboardHistoryIndices = new LinkedHashSet();
        TableSchema clipboardHistoryExpected = new TableSchema("clipboard_history", clipboardHistoryColumns, clipboardHistoryForeignKeys, clipboardHistoryIndices);
        TableSchema clipboardHistoryFound = ViewHelpers.readTableInfo(db, "clipboard_history");
        if (!clipboardHistoryExpected.equals(clipboardHistoryFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("clipboard_history(com.example.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem).\n Expected:\n", clipboardHistoryExpected, "\n Found:\n", clipboardHistoryFound));
        }
        LinkedHashMap romajiMapsColumns = new LinkedHashMap();
        romajiMapsColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        romajiMapsColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
        romajiMapsColumns.put("mapData", new ColumnSchema(0, 1, "mapData", "TEXT", null, true));
        romajiMapsColumns.put("isActive", new ColumnSchema(0, 1, "isActive", "INTEGER", null, true));
        romajiMapsColumns.put("isDeletable", new ColumnSchema(0, 1, "isDeletable", "INTEGER", null, true));
        // Defaults are compared as text. DEFAULT 1 in the DDL must appear here as "1", and null
        // stands for a column with no DEFAULT clause. Changing the DEFAULT in createAllTables
        // without changing this string makes validation fail.
        romajiMapsColumns.put("autoSokuon", new ColumnSchema(0, 1, "autoSokuon", "INTEGER", "1", true));
        LinkedHashSet romajiMapsForeignKeys = SchemaUtils.putColumn(romajiMapsColumns, "autoN", new ColumnSchema(0, 1, "autoN", "INTEGER", "1", true));
        LinkedHashSet romajiMapsIndices = new LinkedHashSet();
        TableSchema romajiMapsExpected = new TableSchema("romaji_maps", romajiMapsColumns, romajiMapsForeignKeys, romajiMapsIndices);
        TableSchema romajiMapsFound = ViewHelpers.readTableInfo(db, "romaji_maps");
        if (!romajiMapsExpected.equals(romajiMapsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("romaji_maps(com.example.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity).\n Expected:\n", romajiMapsExpected, "\n Found:\n", romajiMapsFound));
        }
        LinkedHashMap ngWordColumns = new LinkedHashMap();
        ngWordColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        ngWordColumns.put("yomi", new ColumnSchema(0, 1, "yomi", "TEXT", null, true));
        ngWordColumns.put("tango", new ColumnSchema(0, 1, "tango", "TEXT", null, true));
        LinkedHashSet ngWordForeignKeys = SchemaUtils.putColumn(ngWordColumns, "matchMode", new ColumnSchema(0, 1, "matchMode", "TEXT", null, true));
        LinkedHashSet ngWordIndices = new LinkedHashSet();
        ngWordIndices.add(new IndexInfo("index_ng_word_yomi", false, CieConstants.singletonList("yomi"), CieConstants.singletonList("ASC")));
        TableSchema ngWordExpected = new TableSchema("ng_word", ngWordColumns, ngWordForeignKeys, ngWordIndices);
        TableSchema ngWordFound = ViewHelpers.readTableInfo(db, "ng_word");
        if (!ngWordExpected.equals(ngWordFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("ng_word(com.example.markdownhelperkeyboard.ng_word.database.NgWord).\n Expected:\n", ngWordExpected, "\n Found:\n", ngWordFound));
        }
        LinkedHashMap shortcutItemsColumns = new LinkedHashMap();
        shortcutItemsColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        shortcutItemsColumns.put("typeId", new ColumnSchema(0, 1, "typeId", "TEXT", null, true));
        LinkedHashSet shortcutItemsForeignKeys = SchemaUtils.putColumn(shortcutItemsColumns, "sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        LinkedHashSet shortcutItemsIndices = new LinkedHashSet();
        TableSchema shortcutItemsExpected = new TableSchema("shortcut_items", shortcutItemsColumns, shortcutItemsForeignKeys, shortcutItemsIndices);
        TableSchema shortcutItemsFound = ViewHelpers.readTableInfo(db, "shortcut_items");
        if (!shortcutItemsExpected.equals(shortcutItemsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("shortcut_items(com.example.markdownhelperkeyboard.short_cut.data.ShortcutItem).\n Expected:\n", shortcutItemsExpected, "\n Found:\n", shortcutItemsFound));
        }
        LinkedHashMap systemUserDictionaryEntryColumns = new LinkedHashMap();
        systemUserDictionaryEntryColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        systemUserDictionaryEntryColumns.put("yomi", new ColumnSchema(0, 1, "yomi", "TEXT", null, true));
        systemUserDictionaryEntryColumns.put("tango", new ColumnSchema(0, 1, "tango", "TEXT", null, true));
        systemUserDictionaryEntryColumns.put("score", new ColumnSchema(0, 1, "score", "INTEGER", null, true));
        systemUserDictionaryEntryColumns.put("leftId", new ColumnSchema(0, 1, "leftId", "INTEGER", null, true));
        systemUserDictionaryEntryColumns.put("rightId", new ColumnSchema(0, 1, "rightId", "INTEGER", null, true));
        systemUserDictionaryEntryColumns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
        LinkedHashSet systemUserDictionaryEntryForeignKeys = SchemaUtils.putColumn(systemUserDictionaryEntryColumns, "updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
        LinkedHashSet systemUserDictionaryEntryIndices = new LinkedHashSet();
        systemUserDictionaryEntryIndices.add(new IndexInfo("index_system_user_dictionary_entry_yomi", false, CieConstants.singletonList("yomi"), CieConstants.singletonList("ASC")));
        systemUserDictionaryEntryIndices.add(new IndexInfo("index_system_user_dictionary_entry_tango", false, CieConstants.singletonList("tango"), CieConstants.singletonList("ASC")));
        systemUserDictionaryEntryIndices.add(new IndexInfo("index_system_user_dictionary_entry_yomi_tango_leftId_rightId", true, StringArrays.toList(new String[]{"yomi", "tango", "leftId", "rightId"}), StringArrays.toList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        TableSchema systemUserDictionaryEntryExpected = new TableSchema("system_user_dictionary_entry", systemUserDictionaryEntryColumns, systemUserDictionaryEntryForeignKeys, systemUserDictionaryEntryIndices);
        TableSchema systemUserDictionaryEntryFound = ViewHelpers.readTableInfo(db, "system_user_dictionary_entry");
        if (!systemUserDictionaryEntryExpected.equals(systemUserDictionaryEntryFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("system_user_dictionary_entry(com.example.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry).\n Expected:\n", systemUserDictionaryEntryExpected, "\n Found:\n", systemUserDictionaryEntryFound));
        }
        LinkedHashMap ngramRuleColumns = new LinkedHashMap();
        ngramRuleColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        ngramRuleColumns.put("nodeCount", new ColumnSchema(0, 1, "nodeCount", "INTEGER", null, true));
        ngramRuleColumns.put("node1Word", new ColumnSchema(0, 1, "node1Word", "TEXT", null, true));
        ngramRuleColumns.put("node1LeftId", new ColumnSchema(0, 1, "node1LeftId", "INTEGER", null, true));
        ngramRuleColumns.put("node1RightId", new ColumnSchema(0, 1, "node1RightId", "INTEGER", null, true));
        ngramRuleColumns.put("node2Word", new ColumnSchema(0, 1, "node2Word", "TEXT", null, true));
        ngramRuleColumns.put("node2LeftId", new ColumnSchema(0, 1, "node2LeftId", "INTEGER", null, true));
        ngramRuleColumns.put("node2RightId", new ColumnSchema(0, 1, "node2RightId", "INTEGER", null, true));
        ngramRuleColumns.put("node3Word", new ColumnSchema(0, 1, "node3Word", "TEXT", null, true));
        ngramRuleColumns.put("node3LeftId", new ColumnSchema(0, 1, "node3LeftId", "INTEGER", null, true));
        ngramRuleColumns.put("node3RightId", new ColumnSchema(0, 1, "node3RightId", "INTEGER", null, true));
        ngramRuleColumns.put("node4Word", new ColumnSchema(0, 1, "node4Word", "TEXT", null, true));
        ngramRuleColumns.put("node4LeftId", new ColumnSchema(0, 1, "node4LeftId", "INTEGER", null, true));
        ngramRuleColumns.put("node4RightId", new ColumnSchema(0, 1, "node4RightId", "INTEGER", null, true));
        ngramRuleColumns.put("node5Word", new ColumnSchema(0, 1, "node5Word", "TEXT", null, true));
        ngramRuleColumns.put("node5LeftId", new ColumnSchema(0, 1, "node5LeftId", "INTEGER", null, true));
        ngramRuleColumns.put("node5RightId", new ColumnSchema(0, 1, "node5RightId", "INTEGER", null, true));
        LinkedHashSet ngramRuleForeignKeys = SchemaUtils.putColumn(ngramRuleColumns, "adjustment", new ColumnSchema(0, 1, "adjustment", "INTEGER", null, true));
        LinkedHashSet ngramRuleIndices = new LinkedHashSet();
        ngramRuleIndices.add(new IndexInfo("index_ngram_rule_nodeCount_id", false, StringArrays.toList(new String[]{"nodeCount", "id"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        ngramRuleIndices.add(new IndexInfo("index_ngram_rule_nodeCount_node1Word_node1LeftId_node1RightId_node2Word_node2LeftId_node2RightId_node3Word_node3LeftId_node3RightId_node4Word_node4LeftId_node4RightId_node5Word_node5LeftId_node5RightId", true, StringArrays.toList(new String[]{"nodeCount", "node1Word", "node1LeftId", "node1RightId", "node2Word", "node2LeftId", "node2RightId", "node3Word", "node3LeftId", "node3RightId", "node4Word", "node4LeftId", "node4RightId", "node5Word", "node5LeftId", "node5RightId"}), StringArrays.toList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        TableSchema ngramRuleExpected = new TableSchema("ngram_rule", ngramRuleColumns, ngramRuleForeignKeys, ngramRuleIndices);
        TableSchema ngramRuleFound = ViewHelpers.readTableInfo(db, "ngram_rule");
        if (!ngramRuleExpected.equals(ngramRuleFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("ngram_rule(com.example.markdownhelperkeyboard.ngram_rule.database.NgramRuleEntity).\n Expected:\n", ngramRuleExpected, "\n Found:\n", ngramRuleFound));
        }
        LinkedHashMap gemmaPromptTemplateColumns = new LinkedHashMap();
        gemmaPromptTemplateColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("prompt", new ColumnSchema(0, 1, "prompt", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("isEnabled", new ColumnSchema(0, 1, "isEnabled", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("inputModality", new ColumnSchema(0, 1, "inputModality", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("taskKind", new ColumnSchema(0, 1, "taskKind", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("outputMode", new ColumnSchema(0, 1, "outputMode", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("outputLanguage", new ColumnSchema(0, 1, "outputLanguage", "TEXT", null, true));
        gemmaPromptTemplateColumns.put("candidateCount", new ColumnSchema(0, 1, "candidateCount", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("showInActionMenu", new ColumnSchema(0, 1, "showInActionMenu", "INTEGER", null, true));
        gemmaPromptTemplateColumns.put("isBuiltIn", new ColumnSchema(0, 1, "isBuiltIn", "INTEGER", null, true));
        // Nullable to match the DDL, so that many templates may have no builtInKey.
        LinkedHashSet gemmaPromptTemplateForeignKeys = SchemaUtils.putColumn(gemmaPromptTemplateColumns, "builtInKey", new ColumnSchema(0, 1, "builtInKey", "TEXT", null, false));
        LinkedHashSet gemmaPromptTemplateIndices = new LinkedHashSet();
        gemmaPromptTemplateIndices.add(new IndexInfo("index_gemma_prompt_template_sortOrder", false, CieConstants.singletonList("sortOrder"), CieConstants.singletonList("ASC")));
        gemmaPromptTemplateIndices.add(new IndexInfo("index_gemma_prompt_template_isEnabled", false, CieConstants.singletonList("isEnabled"), CieConstants.singletonList("ASC")));
        gemmaPromptTemplateIndices.add(new IndexInfo("index_gemma_prompt_template_inputModality_isEnabled", false, StringArrays.toList(new String[]{"inputModality", "isEnabled"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        gemmaPromptTemplateIndices.add(new IndexInfo("index_gemma_prompt_template_builtInKey", true, CieConstants.singletonList("builtInKey"), CieConstants.singletonList("ASC")));
        TableSchema gemmaPromptTemplateExpected = new TableSchema("gemma_prompt_template", gemmaPromptTemplateColumns, gemmaPromptTemplateForeignKeys, gemmaPromptTemplateIndices);
        TableSchema gemmaPromptTemplateFound = ViewHelpers.readTableInfo(db, "gemma_prompt_template");
        if (!gemmaPromptTemplateExpected.equals(gemmaPromptTemplateFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("gemma_prompt_template(com.example.markdownhelperkeyboard.gemma.database.GemmaPromptTemplate).\n Expected:\n", gemmaPromptTemplateExpected, "\n Found:\n", gemmaPromptTemplateFound));
        }
        LinkedHashMap deleteKeyFlickDeleteTargetsColumns = new LinkedHashMap();
        deleteKeyFlickDeleteTargetsColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        deleteKeyFlickDeleteTargetsColumns.put("symbol", new ColumnSchema(0, 1, "symbol", "TEXT", null, true));
        LinkedHashSet deleteKeyFlickDeleteTargetsForeignKeys = SchemaUtils.putColumn(deleteKeyFlickDeleteTargetsColumns, "sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        LinkedHashSet deleteKeyFlickDeleteTargetsIndices = new LinkedHashSet();
        deleteKeyFlickDeleteTargetsIndices.add(new IndexInfo("index_delete_key_flick_delete_targets_symbol", true, CieConstants.singletonList("symbol"), CieConstants.singletonList("ASC")));
        TableSchema deleteKeyFlickDeleteTargetsExpected = new TableSchema("delete_key_flick_delete_targets", deleteKeyFlickDeleteTargetsColumns, deleteKeyFlickDeleteTargetsForeignKeys, deleteKeyFlickDeleteTargetsIndices);
        TableSchema deleteKeyFlickDeleteTargetsFound = ViewHelpers.readTableInfo(db, "delete_key_flick_delete_targets");
        if (!deleteKeyFlickDeleteTargetsExpected.equals(deleteKeyFlickDeleteTargetsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("delete_key_flick_delete_targets(com.example.markdownhelperkeyboard.delete_key_flick.database.DeleteKeyFlickDeleteTarget).\n Expected:\n", deleteKeyFlickDeleteTargetsExpected, "\n Found:\n", deleteKeyFlickDeleteTargetsFound));
        }
        LinkedHashMap physicalKeyboardShortcutItemsColumns = new LinkedHashMap();
        physicalKeyboardShortcutItemsColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        physicalKeyboardShortcutItemsColumns.put("context", new ColumnSchema(0, 1, "context", "TEXT", null, true));
        physicalKeyboardShortcutItemsColumns.put("keyCode", new ColumnSchema(0, 1, "keyCode", "INTEGER", null, true));
        // Nullable to match the DDL, where scanCode has no NOT NULL.
        physicalKeyboardShortcutItemsColumns.put("scanCode", new ColumnSchema(0, 1, "scanCode", "INTEGER", null, false));
        physicalKeyboardShortcutItemsColumns.put("ctrl", new ColumnSchema(0, 1, "ctrl", "INTEGER", null, true));
        physicalKeyboardShortcutItemsColumns.put("shift", new ColumnSchema(0, 1, "shift", "INTEGER", null, true));
        physicalKeyboardShortcutItemsColumns.put("alt", new ColumnSchema(0, 1, "alt", "INTEGER", null, true));
        physicalKeyboardShortcutItemsColumns.put("meta", new ColumnSchema(0, 1, "meta", "INTEGER", null, true));
        physicalKeyboardShortcutItemsColumns.put("actionId", new ColumnSchema(0, 1, "actionId", "TEXT", null, true));
        physicalKeyboardShortcutItemsColumns.put("enabled", new ColumnSchema(0, 1, "enabled", "INTEGER", null, true));
        LinkedHashSet physicalKeyboardShortcutItemsForeignKeys = SchemaUtils.putColumn(physicalKeyboardShortcutItemsColumns, "sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        LinkedHashSet physicalKeyboardShortcutItemsIndices = new LinkedHashSet();
        physicalKeyboardShortcutItemsIndices.add(new IndexInfo("index_physical_keyboard_shortcut_items_context_keyCode_scanCode_ctrl_shift_alt_meta", true, StringArrays.toList(new String[]{"context", "keyCode", "scanCode", "ctrl", "shift", "alt", "meta"}), StringArrays.toList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        TableSchema physicalKeyboardShortcutItemsExpected = new TableSchema("physical_keyboard_shortcut_items", physicalKeyboardShortcutItemsColumns, physicalKeyboardShortcutItemsForeignKeys, physicalKeyboardShortcutItemsIndices);
        TableSchema physicalKeyboardShortcutItemsFound = ViewHelpers.readTableInfo(db, "physical_keyboard_shortcut_items");
        if (!physicalKeyboardShortcutItemsExpected.equals(physicalKeyboardShortcutItemsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("physical_keyboard_shortcut_items(com.example.markdownhelperkeyboard.physical_keyboard.shortcut.database.PhysicalKeyboardShortcutItem).\n Expected:\n", physicalKeyboardShortcutItemsExpected, "\n Found:\n", physicalKeyboardShortcutItemsFound));
        }
        LinkedHashMap spacerDefinitionsColumns = new LinkedHashMap();
        spacerDefinitionsColumns.put("spacerId", new ColumnSchema(1, 1, "spacerId", "INTEGER", null, true));
        spacerDefinitionsColumns.put("ownerLayoutId", new ColumnSchema(0, 1, "ownerLayoutId", "INTEGER", null, true));
        spacerDefinitionsColumns.put("itemIdentifier", new ColumnSchema(0, 1, "itemIdentifier", "TEXT", null, true));
        spacerDefinitionsColumns.put("rowUnits", new ColumnSchema(0, 1, "rowUnits", "INTEGER", null, true));
        spacerDefinitionsColumns.put("columnUnits", new ColumnSchema(0, 1, "columnUnits", "INTEGER", null, true));
        spacerDefinitionsColumns.put("rowSpanUnits", new ColumnSchema(0, 1, "rowSpanUnits", "INTEGER", null, true));
        spacerDefinitionsColumns.put("columnSpanUnits", new ColumnSchema(0, 1, "columnSpanUnits", "INTEGER", null, true));
        LinkedHashSet spacerDefinitionsForeignKeys = SchemaUtils.putColumn(spacerDefinitionsColumns, "sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
        spacerDefinitionsForeignKeys.add(new ForeignKeyInfo("keyboard_layouts", "CASCADE", "NO ACTION", CieConstants.singletonList("ownerLayoutId"), CieConstants.singletonList("layoutId")));
        LinkedHashSet spacerDefinitionsIndices = new LinkedHashSet();
        spacerDefinitionsIndices.add(new IndexInfo("index_spacer_definitions_ownerLayoutId", false, CieConstants.singletonList("ownerLayoutId"), CieConstants.singletonList("ASC")));
        TableSchema spacerDefinitionsExpected = new TableSchema("spacer_definitions", spacerDefinitionsColumns, spacerDefinitionsForeignKeys, spacerDefinitionsIndices);
        TableSchema spacerDefinitionsFound = ViewHelpers.readTableInfo(db, "spacer_definitions");
        if (!spacerDefinitionsExpected.equals(spacerDefinitionsFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("spacer_definitions(com.example.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition).\n Expected:\n", spacerDefinitionsExpected, "\n Found:\n", spacerDefinitionsFound));
        }
        LinkedHashMap candidateOrderOverrideColumns = new LinkedHashMap();
        candidateOrderOverrideColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        candidateOrderOverrideColumns.put("input", new ColumnSchema(0, 1, "input", "TEXT", null, true));
        candidateOrderOverrideColumns.put("scope", new ColumnSchema(0, 1, "scope", "TEXT", null, true));
        candidateOrderOverrideColumns.put("candidate", new ColumnSchema(0, 1, "candidate", "TEXT", null, true));
        candidateOrderOverrideColumns.put("rank", new ColumnSchema(0, 1, "rank", "INTEGER", null, true));
        candidateOrderOverrideColumns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
        LinkedHashSet candidateOrderOverrideForeignKeys = SchemaUtils.putColumn(candidateOrderOverrideColumns, "updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
        LinkedHashSet candidateOrderOverrideIndices = new LinkedHashSet();
        candidateOrderOverrideIndices.add(new IndexInfo("index_candidate_order_override_input", false, CieConstants.singletonList("input"), CieConstants.singletonList("ASC")));
        candidateOrderOverrideIndices.add(new IndexInfo("index_candidate_order_override_input_scope", false, StringArrays.toList(new String[]{"input", "scope"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        candidateOrderOverrideIndices.add(new IndexInfo("index_candidate_order_override_input_scope_candidate", true, StringArrays.toList(new String[]{"input", "scope", "candidate"}), StringArrays.toList(new String[]{"ASC", "ASC", "ASC"})));
        TableSchema candidateOrderOverrideExpected = new TableSchema("candidate_order_override", candidateOrderOverrideColumns, candidateOrderOverrideForeignKeys, candidateOrderOverrideIndices);
        TableSchema candidateOrderOverrideFound = ViewHelpers.readTableInfo(db, "candidate_order_override");
        if (!candidateOrderOverrideExpected.equals(candidateOrderOverrideFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("candidate_order_override(com.example.markdownhelperkeyboard.candidate_order.database.CandidateOrderOverrideEntity).\n Expected:\n", candidateOrderOverrideExpected, "\n Found:\n", candidateOrderOverrideFound));
        }
        LinkedHashMap sumireActionOverridesColumns = new LinkedHashMap();
        // Positions 1 to 4 follow the four-column primary key of this table. No column here is an
        // integer id.
        sumireActionOverridesColumns.put("layout_type", new ColumnSchema(1, 1, "layout_type", "TEXT", null, true));
        sumireActionOverridesColumns.put("input_mode", new ColumnSchema(2, 1, "input_mode", "TEXT", null, true));
        sumireActionOverridesColumns.put("key_id", new ColumnSchema(3, 1, "key_id", "TEXT", null, true));
        sumireActionOverridesColumns.put("direction", new ColumnSchema(4, 1, "direction", "TEXT", null, true));
        sumireActionOverridesColumns.put("override_type", new ColumnSchema(0, 1, "override_type", "TEXT", null, true));
        sumireActionOverridesColumns.put("action_string", new ColumnSchema(0, 1, "action_string", "TEXT", null, false));
        sumireActionOverridesColumns.put("input_text", new ColumnSchema(0, 1, "input_text", "TEXT", null, false));
        LinkedHashSet sumireActionOverridesForeignKeys = SchemaUtils.putColumn(sumireActionOverridesColumns, "updated_at", new ColumnSchema(0, 1, "updated_at", "INTEGER", null, true));
        LinkedHashSet sumireActionOverridesIndices = new LinkedHashSet();
        TableSchema sumireActionOverridesExpected = new TableSchema("sumire_special_key_action_overrides", sumireActionOverridesColumns, sumireActionOverridesForeignKeys, sumireActionOverridesIndices);
        TableSchema sumireActionOverridesFound = ViewHelpers.readTableInfo(db, "sumire_special_key_action_overrides");
        if (!sumireActionOverridesExpected.equals(sumireActionOverridesFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("sumire_special_key_action_overrides(com.example.markdownhelperkeyboard.sumire_special_key.database.SumireSpecialKeyActionOverrideEntity).\n Expected:\n", sumireActionOverridesExpected, "\n Found:\n", sumireActionOverridesFound));
        }
        LinkedHashMap sumirePlacementOverridesColumns = new LinkedHashMap();
        sumirePlacementOverridesColumns.put("layout_type", new ColumnSchema(1, 1, "layout_type", "TEXT", null, true));
        sumirePlacementOverridesColumns.put("input_mode", new ColumnSchema(2, 1, "input_mode", "TEXT", null, true));
        sumirePlacementOverridesColumns.put("key_id", new ColumnSchema(3, 1, "key_id", "TEXT", null, true));
        sumirePlacementOverridesColumns.put("row_units", new ColumnSchema(0, 1, "row_units", "INTEGER", null, true));
        sumirePlacementOverridesColumns.put("column_units", new ColumnSchema(0, 1, "column_units", "INTEGER", null, true));
        sumirePlacementOverridesColumns.put("row_span_units", new ColumnSchema(0, 1, "row_span_units", "INTEGER", null, true));
        sumirePlacementOverridesColumns.put("column_span_units", new ColumnSchema(0, 1, "column_span_units", "INTEGER", null, true));
        LinkedHashSet sumirePlacementOverridesForeignKeys = SchemaUtils.putColumn(sumirePlacementOverridesColumns, "updated_at", new ColumnSchema(0, 1, "updated_at", "INTEGER", null, true));
        LinkedHashSet sumirePlacementOverridesIndices = new LinkedHashSet();
        TableSchema sumirePlacementOverridesExpected = new TableSchema("sumire_special_key_placement_overrides", sumirePlacementOverridesColumns, sumirePlacementOverridesForeignKeys, sumirePlacementOverridesIndices);
        TableSchema sumirePlacementOverridesFound = ViewHelpers.readTableInfo(db, "sumire_special_key_placement_overrides");
        if (!sumirePlacementOverridesExpected.equals(sumirePlacementOverridesFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("sumire_special_key_placement_overrides(com.example.markdownhelperkeyboard.sumire_special_key.database.SumireSpecialKeyPlacementOverrideEntity).\n Expected:\n", sumirePlacementOverridesExpected, "\n Found:\n", sumirePlacementOverridesFound));
        }
        LinkedHashMap customZeroQueryEntriesColumns = new LinkedHashMap();
        customZeroQueryEntriesColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        customZeroQueryEntriesColumns.put("lookupKey", new ColumnSchema(0, 1, "lookupKey", "TEXT", null, true));
        customZeroQueryEntriesColumns.put("displayKey", new ColumnSchema(0, 1, "displayKey", "TEXT", null, true));
        customZeroQueryEntriesColumns.put("candidate", new ColumnSchema(0, 1, "candidate", "TEXT", null, true));
        customZeroQueryEntriesColumns.put("rank", new ColumnSchema(0, 1, "rank", "INTEGER", null, true));
        customZeroQueryEntriesColumns.put("enabled", new ColumnSchema(0, 1, "enabled", "INTEGER", null, true));
        customZeroQueryEntriesColumns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
        LinkedHashSet customZeroQueryEntriesForeignKeys = SchemaUtils.putColumn(customZeroQueryEntriesColumns, "updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
        LinkedHashSet customZeroQueryEntriesIndices = new LinkedHashSet();
        customZeroQueryEntriesIndices.add(new IndexInfo("index_custom_zero_query_entries_lookupKey_enabled", false, StringArrays.toList(new String[]{"lookupKey", "enabled"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        customZeroQueryEntriesIndices.add(new IndexInfo("index_custom_zero_query_entries_lookupKey_candidate", true, StringArrays.toList(new String[]{"lookupKey", "candidate"}), StringArrays.toList(new String[]{"ASC", "ASC"})));
        TableSchema customZeroQueryEntriesExpected = new TableSchema("custom_zero_query_entries", customZeroQueryEntriesColumns, customZeroQueryEntriesForeignKeys, customZeroQueryEntriesIndices);
        TableSchema customZeroQueryEntriesFound = ViewHelpers.readTableInfo(db, "custom_zero_query_entries");
        if (!customZeroQueryEntriesExpected.equals(customZeroQueryEntriesFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("custom_zero_query_entries(com.example.markdownhelperkeyboard.zeroquery.custom.CustomZeroQueryEntry).\n Expected:\n", customZeroQueryEntriesExpected, "\n Found:\n", customZeroQueryEntriesFound));
        }
        LinkedHashMap textMacroColumns = new LinkedHashMap();
        textMacroColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        textMacroColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
        // Nullable to match the DDL. The non-unique reading index still covers these rows.
        textMacroColumns.put("reading", new ColumnSchema(0, 1, "reading", "TEXT", null, false));
        textMacroColumns.put("body", new ColumnSchema(0, 1, "body", "TEXT", null, true));
        LinkedHashSet textMacroForeignKeys = SchemaUtils.putColumn(textMacroColumns, "enabled", new ColumnSchema(0, 1, "enabled", "INTEGER", null, true));
        LinkedHashSet textMacroIndices = new LinkedHashSet();
        textMacroIndices.add(new IndexInfo("index_text_macro_name", true, CieConstants.singletonList("name"), CieConstants.singletonList("ASC")));
        textMacroIndices.add(new IndexInfo("index_text_macro_reading", false, CieConstants.singletonList("reading"), CieConstants.singletonList("ASC")));
        TableSchema textMacroExpected = new TableSchema("text_macro", textMacroColumns, textMacroForeignKeys, textMacroIndices);
        TableSchema textMacroFound = ViewHelpers.readTableInfo(db, "text_macro");
        if (!textMacroExpected.equals(textMacroFound)) {
            return new ValidationOutcome(false, SchemaUtils.concat("text_macro(com.example.markdownhelperkeyboard.text_macro.database.TextMacro).\n Expected:\n", textMacroExpected, "\n Found:\n", textMacroFound));
        }
        // Reached only when all 26 tables match. The null message goes with the true result.
        return new ValidationOutcome(true, null);
    }

    // Database delegate form: the shared fields hold the version and the two identity hashes.
    public SchemaDelegate(String identityHash, int version, String legacyIdentityHash) {
        // The version goes into cachedTotal. getTotalSpaceChange reads the same field, so its
        // result means nothing for an instance built this way.
        this.cachedTotal = version;
        this.layoutManager = identityHash;
        this.tempRect = legacyIdentityHash;
    }

    /**
     * Every subclass has to implement the measuring methods below, whichever constructor it uses.
     */
    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMarginEnd(View view);

    public abstract int getDecoratedMarginStart(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    /**
     * getTotalSpaceChange subtracts cachedTotal from this value, so the two must be measured in
     * the same units.
     */
    public abstract int getTotalSpace();

    public abstract void setOffset(int i);
}
