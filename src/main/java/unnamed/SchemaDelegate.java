/*
 * Combines two roles in one abstract base: a Room open delegate that creates, drops and validates
 * a 26-table SQLite schema, and a RecyclerView layout helper whose measurements are supplied by
 * subclasses. The first constructor and createOrientationHelper set up the layout role, storing
 * the layout manager and a Rect. The second constructor sets up the database role and reuses the
 * same Object fields for the two identity-hash strings, with cachedTotal holding the version. In
 * the database role createAllTables builds every table and index plus the master identity row,
 * dropAllTables removes the 26 tables, and onValidateSchema compares each expected table shape
 * with what the connection reports, stopping at the first difference. Each database callback
 * begins by calling getClass on the connection, so a null connection fails at once with
 * NullPointerException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Abstract, so instances come only from subclasses. createOrientationHelper returns
 * OrientationAdapter objects as this type, so OrientationAdapter is a concrete subclass and must
 * implement every abstract measurement declared at the end of the class.
 */
public abstract class SchemaDelegate extends RoomOpenDelegate {
    /**
     * Its meaning depends on the constructor. In the layout form it starts at Integer.MIN_VALUE, a
     * sentinel that getTotalSpaceChange tests for. In the database form it holds the schema
     * version. It is public and non-final, so it can be reassigned from outside this class.
     */
    public int cachedTotal;
    /**
     * Typed as Object because the two constructors store different kinds of value here: the
     * RecyclerView.LayoutManager in the layout form and the identity hash string in the database
     * form. A reader must cast to the type that matches the constructor that ran, or the cast
     * fails with ClassCastException.
     */
    public final Object layoutManager;
    /**
     * Also typed as Object. It holds a Rect allocated by the layout-form constructor, or the
     * legacy identity hash string in the database form. Because it is final, exactly one of the
     * two constructors sets it, once, for each instance.
     */
    public final Object tempRect;

    /**
     * Layout-form constructor. The Room superclass must still be constructed, so it receives
     * version -1 and empty strings for both hashes. After that, this constructor fills only the
     * layout fields.
     */
    public SchemaDelegate(RecyclerView.LayoutManager layoutManager) {
        super(-1, "", "");
        // MIN_VALUE marks the total as not recorded yet. Until code assigns a real value,
        // getTotalSpaceChange returns 0 and skips the subtraction.
        cachedTotal = Integer.MIN_VALUE;
        // One Rect is allocated for each helper instance here, in the constructor.
        tempRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Maps an orientation int to a concrete helper. An orientation of 0 gives an
     * OrientationAdapter built with byte 0, and 1 gives one built with byte 1; these match
     * RecyclerView's HORIZONTAL (0) and VERTICAL (1) constants. Any other value, such as 2 or -1,
     * is passed to Checks.fail. If that call returns, the method returns null, so a caller must
     * handle null for an invalid orientation.
     */
    public static SchemaDelegate createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        // The non-zero cases are tested first. Orientation 0 skips both inner branches and reaches
        // the final return.
        if (orientation != 0) {
            if (orientation == 1) {
                return new OrientationAdapter(layoutManager, (byte) 1);
            }
            // Reached for every value other than 0 and 1, after both checks above have failed.
            Checks.fail("invalid orientation");
            return null;
        }
        return new OrientationAdapter(layoutManager, (byte) 0);
    }

    /**
     * Runs the DDL statements one by one on the given connection. Every statement uses IF NOT
     * EXISTS, so on a database that already holds some of these tables or indexes those are
     * skipped and the rest are created without error. keyboard_layouts comes before
     * key_definitions and spacer_definitions, and key_definitions before the five mapping tables,
     * so each parent table exists before any table whose foreign key points at it.
     */
    public void createAllTables(SQLiteConnection db) {
        // Null check only. getClass on a null connection throws NullPointerException before any
        // SQL runs; the other database callbacks below use the same pattern.
        db.getClass();
        // Here id comes last and is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL,
        // and leftId and rightId are the only nullable columns. onValidateSchema expects exactly
        // these nullability and key flags for this table, so a change here must be made in both
        // places.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `learn_table` (`input` TEXT NOT NULL, `out` TEXT NOT NULL, `score` INTEGER NOT NULL, `leftId` INTEGER, `rightId` INTEGER, `usageCount` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL, `isPhrase` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // A non-unique index on input alone, kept next to the unique composite index on the
        // following line. onValidateSchema expects both indexes by name.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_learn_table_input` ON `learn_table` (`input`)");
        // The unique index on (input, out) allows each pair at most once. For example, a second
        // row with the same input and out is rejected with a constraint error, unless the insert
        // uses a conflict clause such as OR REPLACE or OR IGNORE.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_learn_table_input_out` ON `learn_table` (`input`, `out`)");
        // This table has no indexes besides its primary key, so the validator expects an empty
        // index set for it.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `clicked_symbol_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT NOT NULL, `symbol` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // The primary key id is NOT NULL and autoincrementing. All four other columns are
        // required, so every row needs a word, a reading and both pos values.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `user_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `reading` TEXT NOT NULL, `posIndex` INTEGER NOT NULL, `posScore` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_user_word_reading` ON `user_word` (`reading`)");
        // The unique index on (word, reading) lets the same word appear under different readings,
        // but blocks exact duplicate pairs.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_word_word_reading` ON `user_word` (`word`, `reading`)");
        // Parent table for key_definitions and spacer_definitions. Deleting a layout row cascades
        // to both through their ON DELETE CASCADE foreign keys, but only while SQLite foreign-key
        // enforcement is switched on for the connection.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `keyboard_layouts` (`layoutId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `columnCount` INTEGER NOT NULL, `rowCount` INTEGER NOT NULL, `isRomaji` INTEGER NOT NULL, `isDirectMode` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `stableId` TEXT NOT NULL, `isFlexiblePlacementLayout` INTEGER NOT NULL, `usageMode` TEXT NOT NULL)");
        // The unique index on stableId means two layouts can share a name but never a stableId.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_layouts_stableId` ON `keyboard_layouts` (`stableId`)");
        // Child of keyboard_layouts and parent of five mapping tables. For example, deleting one
        // layout removes its key rows, and each removed key removes its flick, circular, two-step,
        // long-press and two-step long-press rows, so a delete cascades across two levels. Eleven
        // columns here are nullable, including the four *Units columns, which are NOT NULL in
        // spacer_definitions.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `key_definitions` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerLayoutId` INTEGER NOT NULL, `label` TEXT NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `rowSpan` INTEGER NOT NULL, `colSpan` INTEGER NOT NULL, `keyType` TEXT NOT NULL, `isSpecialKey` INTEGER NOT NULL, `drawableResId` INTEGER, `iconType` TEXT, `iconValue` TEXT, `keyIdentifier` TEXT NOT NULL, `action` TEXT, `rowUnits` INTEGER, `columnUnits` INTEGER, `rowSpanUnits` INTEGER, `columnSpanUnits` INTEGER, `specialKeyColorStyle` TEXT NOT NULL, `doubleTapAction` TEXT, `doubleTapPolicy` TEXT, `textInputBehavior` TEXT NOT NULL, `hierarchicalFlickJson` TEXT, FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column, so SQLite can find a layout's keys, including during a
        // cascade delete from keyboard_layouts, without scanning the whole table.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_key_definitions_ownerLayoutId` ON `key_definitions` (`ownerLayoutId`)");
        // The composite primary key (ownerKeyId, stateIndex, flickDirection) allows one row per
        // key, state and direction. No separate ownerKeyId index is created. Because the key's
        // leading column is ownerKeyId, SQLite's automatic index for the key can serve lookups by
        // owner.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `stateIndex` INTEGER NOT NULL, `flickDirection` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionValue` TEXT, `iconType` TEXT, `iconValue` TEXT, PRIMARY KEY(`ownerKeyId`, `stateIndex`, `flickDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has the same shape as flick_mappings, with circularDirection in place of flickDirection.
        // It also has no explicit index, so its expected index set in validation is empty.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `circular_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `stateIndex` INTEGER NOT NULL, `circularDirection` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionValue` TEXT, `iconType` TEXT, `iconValue` TEXT, PRIMARY KEY(`ownerKeyId`, `stateIndex`, `circularDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key (ownerKeyId, firstDirection, secondDirection) holds one output for each
        // pair of directions on a key. All four columns are NOT NULL.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `two_step_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `firstDirection` TEXT NOT NULL, `secondDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // An explicit index on ownerKeyId that exists alongside the primary key. The validator
        // expects it by name, so removing it here also requires removing it there.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_two_step_flick_mappings_ownerKeyId` ON `two_step_flick_mappings` (`ownerKeyId`)");
        // The primary key (ownerKeyId, flickDirection) allows one required output for each
        // direction of a key.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `long_press_flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `flickDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `flickDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_long_press_flick_mappings_ownerKeyId` ON `long_press_flick_mappings` (`ownerKeyId`)");
        // Has the same columns and key as two_step_flick_mappings, including the separate
        // ownerKeyId index created next.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `two_step_long_press_mappings` (`ownerKeyId` INTEGER NOT NULL, `firstDirection` TEXT NOT NULL, `secondDirection` TEXT NOT NULL, `output` TEXT NOT NULL, PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_two_step_long_press_mappings_ownerKeyId` ON `two_step_long_press_mappings` (`ownerKeyId`)");
        // Has the same column set as user_word, with its own table-prefixed index names. The two
        // tables are validated separately and each expects its own pair of indexes.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `user_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `reading` TEXT NOT NULL, `posIndex` INTEGER NOT NULL, `posScore` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_user_template_reading` ON `user_template` (`reading`)");
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_template_word_reading` ON `user_template` (`word`, `reading`)");
        // No indexes. isPinned and timestamp are plain NOT NULL integers, so ordering or filtering
        // on them scans the table.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `clipboard_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemType` TEXT NOT NULL, `preview` TEXT NOT NULL, `contentPath` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL)");
        // autoSokuon and autoN are the only columns in the whole schema with a DEFAULT, and both
        // default to 1. An insert that omits them stores 1, and onValidateSchema expects the
        // default text "1" for exactly these two columns.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `romaji_maps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mapData` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `autoSokuon` INTEGER NOT NULL DEFAULT 1, `autoN` INTEGER NOT NULL DEFAULT 1)");
        // The primary key id is autoincrementing. The other three columns are required text,
        // indexed on yomi by the following statement.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ng_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `yomi` TEXT NOT NULL, `tango` TEXT NOT NULL, `matchMode` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_ng_word_yomi` ON `ng_word` (`yomi`)");
        // No indexes. typeId is not unique, so the same type can appear in more than one row.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `shortcut_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // The leftId and rightId columns are NOT NULL here, unlike the nullable columns of the
        // same name in learn_table.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `system_user_dictionary_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `yomi` TEXT NOT NULL, `tango` TEXT NOT NULL, `score` INTEGER NOT NULL, `leftId` INTEGER NOT NULL, `rightId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi` ON `system_user_dictionary_entry` (`yomi`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_tango` ON `system_user_dictionary_entry` (`tango`)");
        // The unique index on (yomi, tango, leftId, rightId) lets the same yomi and tango pair be
        // stored more than once, but only with different leftId or rightId values.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi_tango_leftId_rightId` ON `system_user_dictionary_entry` (`yomi`, `tango`, `leftId`, `rightId`)");
        // Holds five fixed node slots, each made of a word, a leftId and a rightId, and all
        // fifteen slot columns are NOT NULL. A row must supply values for every slot, whatever
        // nodeCount holds.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ngram_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nodeCount` INTEGER NOT NULL, `node1Word` TEXT NOT NULL, `node1LeftId` INTEGER NOT NULL, `node1RightId` INTEGER NOT NULL, `node2Word` TEXT NOT NULL, `node2LeftId` INTEGER NOT NULL, `node2RightId` INTEGER NOT NULL, `node3Word` TEXT NOT NULL, `node3LeftId` INTEGER NOT NULL, `node3RightId` INTEGER NOT NULL, `node4Word` TEXT NOT NULL, `node4LeftId` INTEGER NOT NULL, `node4RightId` INTEGER NOT NULL, `node5Word` TEXT NOT NULL, `node5LeftId` INTEGER NOT NULL, `node5RightId` INTEGER NOT NULL, `adjustment` INTEGER NOT NULL)");
        // The composite index (nodeCount, id) orders rows by nodeCount and then by id within each
        // count.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_ngram_rule_nodeCount_id` ON `ngram_rule` (`nodeCount`, `id`)");
        // Two rules with the same nodeCount and the same values in all fifteen slot columns cannot
        // both exist. A difference only in adjustment or id does not make them distinct, so such
        // an insert is rejected.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ngram_rule_nodeCount_node1Word_node1LeftId_node1RightId_node2Word_node2LeftId_node2RightId_node3Word_node3LeftId_node3RightId_node4Word_node4LeftId_node4RightId_node5Word_node5LeftId_node5RightId` ON `ngram_rule` (`nodeCount`, `node1Word`, `node1LeftId`, `node1RightId`, `node2Word`, `node2LeftId`, `node2RightId`, `node3Word`, `node3LeftId`, `node3RightId`, `node4Word`, `node4LeftId`, `node4RightId`, `node5Word`, `node5LeftId`, `node5RightId`)");
        // builtInKey is the only nullable column of its fifteen. All the other columns must be
        // supplied on insert, since none has a default.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `gemma_prompt_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `prompt` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `inputModality` TEXT NOT NULL, `taskKind` TEXT NOT NULL, `outputMode` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `candidateCount` INTEGER NOT NULL, `showInActionMenu` INTEGER NOT NULL, `isBuiltIn` INTEGER NOT NULL, `builtInKey` TEXT)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_sortOrder` ON `gemma_prompt_template` (`sortOrder`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_isEnabled` ON `gemma_prompt_template` (`isEnabled`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_inputModality_isEnabled` ON `gemma_prompt_template` (`inputModality`, `isEnabled`)");
        // A unique index on a nullable column. SQLite treats NULLs as distinct in unique indexes,
        // so any number of rows may leave builtInKey null, while non-null keys must all differ.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_gemma_prompt_template_builtInKey` ON `gemma_prompt_template` (`builtInKey`)");
        // A small ordered list: id, the symbol, and a required sortOrder.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `delete_key_flick_delete_targets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbol` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // Each symbol may appear only once, so adding an existing symbol again is rejected.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_delete_key_flick_delete_targets_symbol` ON `delete_key_flick_delete_targets` (`symbol`)");
        // scanCode is the only nullable column. The four modifier columns and enabled are NOT NULL
        // integers.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `physical_keyboard_shortcut_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `context` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `scanCode` INTEGER, `ctrl` INTEGER NOT NULL, `shift` INTEGER NOT NULL, `alt` INTEGER NOT NULL, `meta` INTEGER NOT NULL, `actionId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)");
        // The unique key covers context, keyCode, scanCode and the four modifier flags. Because
        // scanCode is nullable and SQLite treats NULLs as distinct in unique indexes, two rows
        // that are equal except for both having a null scanCode are both accepted.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_physical_keyboard_shortcut_items_context_keyCode_scanCode_ctrl_shift_alt_meta` ON `physical_keyboard_shortcut_items` (`context`, `keyCode`, `scanCode`, `ctrl`, `shift`, `alt`, `meta`)");
        // Child of keyboard_layouts with the same cascade rule as key_definitions. All four *Units
        // columns are NOT NULL here.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `spacer_definitions` (`spacerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerLayoutId` INTEGER NOT NULL, `itemIdentifier` TEXT NOT NULL, `rowUnits` INTEGER NOT NULL, `columnUnits` INTEGER NOT NULL, `rowSpanUnits` INTEGER NOT NULL, `columnSpanUnits` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column, as key_definitions does, for lookups by layout and for
        // cascade deletes.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_spacer_definitions_ownerLayoutId` ON `spacer_definitions` (`ownerLayoutId`)");
        // Every column is required. rank is a plain integer with no uniqueness, so two candidates
        // for the same input and scope may share a rank.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `candidate_order_override` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input` TEXT NOT NULL, `scope` TEXT NOT NULL, `candidate` TEXT NOT NULL, `rank` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input` ON `candidate_order_override` (`input`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope` ON `candidate_order_override` (`input`, `scope`)");
        // Each (input, scope, candidate) triple may appear at most once, so the same candidate can
        // hold different ranks only under different scopes or inputs.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope_candidate` ON `candidate_order_override` (`input`, `scope`, `candidate`)");
        // The first of two override tables keyed by text columns, with no autoincrement id. The
        // key (layout_type, input_mode, key_id, direction) allows one override for each direction
        // of a key, and action_string and input_text are nullable. Column names are snake_case
        // here, unlike the camelCase used elsewhere.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `sumire_special_key_action_overrides` (`layout_type` TEXT NOT NULL, `input_mode` TEXT NOT NULL, `key_id` TEXT NOT NULL, `direction` TEXT NOT NULL, `override_type` TEXT NOT NULL, `action_string` TEXT, `input_text` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`layout_type`, `input_mode`, `key_id`, `direction`))");
        // Uses the same first three key columns as the action override table but has no direction,
        // so each key holds one placement: four required unit values and updated_at.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `sumire_special_key_placement_overrides` (`layout_type` TEXT NOT NULL, `input_mode` TEXT NOT NULL, `key_id` TEXT NOT NULL, `row_units` INTEGER NOT NULL, `column_units` INTEGER NOT NULL, `row_span_units` INTEGER NOT NULL, `column_span_units` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`layout_type`, `input_mode`, `key_id`))");
        // rank and enabled are required integers. The two indexes created next cover lookups by
        // (lookupKey, enabled) and uniqueness of (lookupKey, candidate).
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `custom_zero_query_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lookupKey` TEXT NOT NULL, `displayKey` TEXT NOT NULL, `candidate` TEXT NOT NULL, `rank` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_enabled` ON `custom_zero_query_entries` (`lookupKey`, `enabled`)");
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_candidate` ON `custom_zero_query_entries` (`lookupKey`, `candidate`)");
        // reading is the only nullable column. The following statements make name unique and add a
        // non-unique index on reading.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `text_macro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `reading` TEXT, `body` TEXT NOT NULL, `enabled` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_text_macro_name` ON `text_macro` (`name`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_text_macro_reading` ON `text_macro` (`reading`)");
        // Created last. It is not included in dropAllTables, so it survives a drop-and-recreate
        // cycle, and the next statement overwrites its row.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary-key id keeps this table at one row, so rerunning
        // createAllTables replaces the stored hash instead of adding a second row. Room compares
        // the stored string with the delegate's identity hash when it opens the database later, so
        // the literal and the identity hash passed to the constructor need to agree.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5de771c9a866a8386418c098599851ee')");
    }

    /**
     * Drops the 26 app tables in the same order as createAllTables. IF EXISTS lets it run on a
     * database where some or all of them are already missing. SQLite drops each table's indexes
     * along with it, so no DROP INDEX statements are needed. room_master_table is left in place.
     */
    public void dropAllTables(SQLiteConnection db) {
        db.getClass();
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `learn_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `clicked_symbol_history`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `user_word`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `keyboard_layouts`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `key_definitions`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `flick_mappings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `circular_flick_mappings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `two_step_flick_mappings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `long_press_flick_mappings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `two_step_long_press_mappings`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `user_template`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `clipboard_history`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `romaji_maps`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ng_word`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `shortcut_items`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `system_user_dictionary_entry`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ngram_rule`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `gemma_prompt_template`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `delete_key_flick_delete_targets`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `physical_keyboard_shortcut_items`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `spacer_definitions`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `candidate_order_override`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `sumire_special_key_action_overrides`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `sumire_special_key_placement_overrides`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `custom_zero_query_entries`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `text_macro`");
    }

    /**
     * Returns how far getTotalSpace has moved since cachedTotal was recorded. For example, with
     * cachedTotal 1000 and a current total space of 1200 the result is 200, and if the total
     * shrinks to 900 it is -100. While cachedTotal still holds the MIN_VALUE sentinel, the result
     * is 0 rather than a subtraction from MIN_VALUE.
     */
    public int getTotalSpaceChange() {
        // The sentinel test comes first, because subtracting Integer.MIN_VALUE from a positive
        // total would overflow int and wrap to a negative number.
        if (Integer.MIN_VALUE == cachedTotal) {
            return 0;
        }
        return getTotalSpace() - cachedTotal;
    }

    /**
     * Does nothing beyond the null check, so opening a connection adds no setup of its own.
     */
    public void onOpen(SQLiteConnection db) {
        db.getClass();
    }

    /**
     * Only checks db for null. Nothing runs when the schema is first created.
     */
    public void onCreate(SQLiteConnection db) {
        db.getClass();
    }

    /**
     * Any call fails: after the null check it throws IllegalStateException, so a migration that
     * reaches this delegate stops before any migration step runs.
     */
    public void onPreMigrate(SQLiteConnection db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Unlike onPreMigrate, this returns normally after the null check, so nothing runs after a
     * migration.
     */
    public void onPostMigrate(SQLiteConnection db) {
        db.getClass();
    }

    /**
     * Any downgrade through this delegate throws IllegalStateException after the null check, which
     * aborts the downgrade.
     */
    public void onDowngrade(SQLiteConnection db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * For each of the 26 tables, builds the expected TableInfo (columns, foreign keys and indexes)
     * and compares it with TableInfo.read on the live connection, in the same order
     * createAllTables uses. The first mismatch returns a failed ValidationResult whose message
     * holds the table name, an entity class label, and the expected and found descriptions. Later
     * tables are not checked after a mismatch. A passing result with a null message comes back
     * only when all 26 tables match.
     */
    public ValidationResult onValidateSchema(SQLiteConnection db) {
        db.getClass();
        // Each TableInfo.Column takes a name, an SQL type, notNull, a primary-key position (0 when
        // not in the key, otherwise 1, 2, and so on within the key), a default value and a
        // created-from code. Every column in this method uses 1 as its created-from code.
        LinkedHashMap learnColumns = new LinkedHashMap();
        learnColumns.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, 1));
        learnColumns.put("out", new TableInfo.Column("out", "TEXT", true, 0, null, 1));
        learnColumns.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        learnColumns.put("leftId", new TableInfo.Column("leftId", "INTEGER", false, 0, null, 1));
        learnColumns.put("rightId", new TableInfo.Column("rightId", "INTEGER", false, 0, null, 1));
        learnColumns.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, 1));
        learnColumns.put("lastUsedAt", new TableInfo.Column("lastUsedAt", "INTEGER", true, 0, null, 1));
        learnColumns.put("isPhrase", new TableInfo.Column("isPhrase", "INTEGER", true, 0, null, 1));
        // id here has notNull false and primary-key position 1, matching its DDL, which omits NOT
        // NULL. Every other table's integer id is declared NOT NULL and expected with notNull
        // true. The set returned by SchemaUtils.putColumn becomes the expected foreign-key set;
        // tables that have foreign keys add to it, and this one adds nothing.
        LinkedHashSet learnForeignKeys = SchemaUtils.putColumn(learnColumns, "id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        LinkedHashSet learnIndices = new LinkedHashSet();
        // Each TableInfo.Index takes a name, a unique flag, a column list and a matching list of
        // sort orders. The unique flag must agree with the UNIQUE keyword in the CREATE INDEX
        // statement, or validation fails.
        learnIndices.add(new TableInfo.Index("index_learn_table_input", false, Collections.singletonList("input"), Collections.singletonList("ASC")));
        learnIndices.add(new TableInfo.Index("index_learn_table_input_out", true, Arrays.asList(new String[]{"input", "out"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo learnExpected = new TableInfo("learn_table", learnColumns, learnForeignKeys, learnIndices);
        // Reads the table's actual columns, foreign keys and indexes from the connection. A
        // missing table gives a TableInfo with no columns, which does not equal the expected one.
        TableInfo learnFound = TableInfo.read(db, "learn_table");
        // Any difference, whether in columns, key flags, defaults, foreign keys or index
        // definitions, ends validation here with this table reported.
        if (!learnExpected.equals(learnFound)) {
            return new ValidationResult(false, SchemaUtils.concat("learn_table(com.example.markdownhelperkeyboard.learning.database.LearnEntity).\n Expected:\n", learnExpected, "\n Found:\n", learnFound));
        }
        LinkedHashMap clickedSymbolColumns = new LinkedHashMap();
        clickedSymbolColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        clickedSymbolColumns.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
        clickedSymbolColumns.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        // timestamp is the last column and goes through SchemaUtils.putColumn. The index set stays
        // empty, because the DDL creates no indexes for this table.
        LinkedHashSet clickedSymbolForeignKeys = SchemaUtils.putColumn(clickedSymbolColumns, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        LinkedHashSet clickedSymbolIndices = new LinkedHashSet();
        TableInfo clickedSymbolExpected = new TableInfo("clicked_symbol_history", clickedSymbolColumns, clickedSymbolForeignKeys, clickedSymbolIndices);
        TableInfo clickedSymbolFound = TableInfo.read(db, "clicked_symbol_history");
        if (!clickedSymbolExpected.equals(clickedSymbolFound)) {
            return new ValidationResult(false, SchemaUtils.concat("clicked_symbol_history(com.example.data.clicked_symbol.ClickedSymbol).\n Expected:\n", clickedSymbolExpected, "\n Found:\n", clickedSymbolFound));
        }
        // id has primary-key position 1 and the other four columns have 0. The two indexes added
        // below carry the unique flags false and true, matching the two CREATE INDEX statements.
        LinkedHashMap userWordColumns = new LinkedHashMap();
        userWordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        userWordColumns.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        userWordColumns.put("reading", new TableInfo.Column("reading", "TEXT", true, 0, null, 1));
        userWordColumns.put("posIndex", new TableInfo.Column("posIndex", "INTEGER", true, 0, null, 1));
        LinkedHashSet userWordForeignKeys = SchemaUtils.putColumn(userWordColumns, "posScore", new TableInfo.Column("posScore", "INTEGER", true, 0, null, 1));
        LinkedHashSet userWordIndices = new LinkedHashSet();
        userWordIndices.add(new TableInfo.Index("index_user_word_reading", false, Collections.singletonList("reading"), Collections.singletonList("ASC")));
        userWordIndices.add(new TableInfo.Index("index_user_word_word_reading", true, Arrays.asList(new String[]{"word", "reading"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo userWordExpected = new TableInfo("user_word", userWordColumns, userWordForeignKeys, userWordIndices);
        TableInfo userWordFound = TableInfo.read(db, "user_word");
        if (!userWordExpected.equals(userWordFound)) {
            return new ValidationResult(false, SchemaUtils.concat("user_word(com.example.markdownhelperkeyboard.user_dictionary.database.UserWord).\n Expected:\n", userWordExpected, "\n Found:\n", userWordFound));
        }
        // Eleven columns, all NOT NULL, with layoutId at primary-key position 1. Only the unique
        // stableId index is expected.
        LinkedHashMap keyboardLayoutsColumns = new LinkedHashMap();
        keyboardLayoutsColumns.put("layoutId", new TableInfo.Column("layoutId", "INTEGER", true, 1, null, 1));
        keyboardLayoutsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        keyboardLayoutsColumns.put("columnCount", new TableInfo.Column("columnCount", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("rowCount", new TableInfo.Column("rowCount", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("isRomaji", new TableInfo.Column("isRomaji", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("isDirectMode", new TableInfo.Column("isDirectMode", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        keyboardLayoutsColumns.put("stableId", new TableInfo.Column("stableId", "TEXT", true, 0, null, 1));
        keyboardLayoutsColumns.put("isFlexiblePlacementLayout", new TableInfo.Column("isFlexiblePlacementLayout", "INTEGER", true, 0, null, 1));
        LinkedHashSet keyboardLayoutsForeignKeys = SchemaUtils.putColumn(keyboardLayoutsColumns, "usageMode", new TableInfo.Column("usageMode", "TEXT", true, 0, null, 1));
        LinkedHashSet keyboardLayoutsIndices = new LinkedHashSet();
        keyboardLayoutsIndices.add(new TableInfo.Index("index_keyboard_layouts_stableId", true, Collections.singletonList("stableId"), Collections.singletonList("ASC")));
        TableInfo keyboardLayoutsExpected = new TableInfo("keyboard_layouts", keyboardLayoutsColumns, keyboardLayoutsForeignKeys, keyboardLayoutsIndices);
        TableInfo keyboardLayoutsFound = TableInfo.read(db, "keyboard_layouts");
        if (!keyboardLayoutsExpected.equals(keyboardLayoutsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("keyboard_layouts(com.example.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout).\n Expected:\n", keyboardLayoutsExpected, "\n Found:\n", keyboardLayoutsFound));
        }
        // The notNull flags must reproduce the DDL exactly. drawableResId, iconType, iconValue,
        // action, the four *Units columns, doubleTapAction, doubleTapPolicy and
        // hierarchicalFlickJson are false, and every other column is true.
        LinkedHashMap keyDefinitionsColumns = new LinkedHashMap();
        keyDefinitionsColumns.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, 1));
        keyDefinitionsColumns.put("ownerLayoutId", new TableInfo.Column("ownerLayoutId", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        keyDefinitionsColumns.put("row", new TableInfo.Column("row", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("column", new TableInfo.Column("column", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("rowSpan", new TableInfo.Column("rowSpan", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("colSpan", new TableInfo.Column("colSpan", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("keyType", new TableInfo.Column("keyType", "TEXT", true, 0, null, 1));
        keyDefinitionsColumns.put("isSpecialKey", new TableInfo.Column("isSpecialKey", "INTEGER", true, 0, null, 1));
        keyDefinitionsColumns.put("drawableResId", new TableInfo.Column("drawableResId", "INTEGER", false, 0, null, 1));
        keyDefinitionsColumns.put("iconType", new TableInfo.Column("iconType", "TEXT", false, 0, null, 1));
        keyDefinitionsColumns.put("iconValue", new TableInfo.Column("iconValue", "TEXT", false, 0, null, 1));
        keyDefinitionsColumns.put("keyIdentifier", new TableInfo.Column("keyIdentifier", "TEXT", true, 0, null, 1));
        keyDefinitionsColumns.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        keyDefinitionsColumns.put("rowUnits", new TableInfo.Column("rowUnits", "INTEGER", false, 0, null, 1));
        keyDefinitionsColumns.put("columnUnits", new TableInfo.Column("columnUnits", "INTEGER", false, 0, null, 1));
        keyDefinitionsColumns.put("rowSpanUnits", new TableInfo.Column("rowSpanUnits", "INTEGER", false, 0, null, 1));
        keyDefinitionsColumns.put("columnSpanUnits", new TableInfo.Column("columnSpanUnits", "INTEGER", false, 0, null, 1));
        keyDefinitionsColumns.put("specialKeyColorStyle", new TableInfo.Column("specialKeyColorStyle", "TEXT", true, 0, null, 1));
        keyDefinitionsColumns.put("doubleTapAction", new TableInfo.Column("doubleTapAction", "TEXT", false, 0, null, 1));
        keyDefinitionsColumns.put("doubleTapPolicy", new TableInfo.Column("doubleTapPolicy", "TEXT", false, 0, null, 1));
        keyDefinitionsColumns.put("textInputBehavior", new TableInfo.Column("textInputBehavior", "TEXT", true, 0, null, 1));
        LinkedHashSet keyDefinitionsForeignKeys = SchemaUtils.putColumn(keyDefinitionsColumns, "hierarchicalFlickJson", new TableInfo.Column("hierarchicalFlickJson", "TEXT", false, 0, null, 1));
        // TableInfo.ForeignKey takes the referenced table, the on-delete action, the on-update
        // action, the child columns and the referenced columns. So CASCADE here is the delete rule
        // and NO ACTION the update rule, matching the DDL clauses.
        keyDefinitionsForeignKeys.add(new TableInfo.ForeignKey("keyboard_layouts", "CASCADE", "NO ACTION", Collections.singletonList("ownerLayoutId"), Collections.singletonList("layoutId")));
        LinkedHashSet keyDefinitionsIndices = new LinkedHashSet();
        // Only the ownerLayoutId index is expected. The automatic primary-key index is not listed.
        keyDefinitionsIndices.add(new TableInfo.Index("index_key_definitions_ownerLayoutId", false, Collections.singletonList("ownerLayoutId"), Collections.singletonList("ASC")));
        TableInfo keyDefinitionsExpected = new TableInfo("key_definitions", keyDefinitionsColumns, keyDefinitionsForeignKeys, keyDefinitionsIndices);
        TableInfo keyDefinitionsFound = TableInfo.read(db, "key_definitions");
        if (!keyDefinitionsExpected.equals(keyDefinitionsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("key_definitions(com.example.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition).\n Expected:\n", keyDefinitionsExpected, "\n Found:\n", keyDefinitionsFound));
        }
        LinkedHashMap flickMappingsColumns = new LinkedHashMap();
        // Primary-key positions give the column order within the composite key. Here ownerKeyId is
        // 1, stateIndex is 2 and flickDirection is 3, matching PRIMARY KEY(ownerKeyId, stateIndex,
        // flickDirection) in the DDL. Swapping two positions would make the comparison fail.
        flickMappingsColumns.put("ownerKeyId", new TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1));
        flickMappingsColumns.put("stateIndex", new TableInfo.Column("stateIndex", "INTEGER", true, 2, null, 1));
        flickMappingsColumns.put("flickDirection", new TableInfo.Column("flickDirection", "TEXT", true, 3, null, 1));
        flickMappingsColumns.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
        flickMappingsColumns.put("actionValue", new TableInfo.Column("actionValue", "TEXT", false, 0, null, 1));
        flickMappingsColumns.put("iconType", new TableInfo.Column("iconType", "TEXT", false, 0, null, 1));
        LinkedHashSet flickMappingsForeignKeys = SchemaUtils.putColumn(flickMappingsColumns, "iconValue", new TableInfo.Column("iconValue", "TEXT", false, 0, null, 1));
        // The foreign key points from ownerKeyId to key_definitions.keyId with a cascade on
        // delete, mirroring the DDL.
        flickMappingsForeignKeys.add(new TableInfo.ForeignKey("key_definitions", "CASCADE", "NO ACTION", Collections.singletonList("ownerKeyId"), Collections.singletonList("keyId")));
        // Left empty because flick_mappings has no CREATE INDEX statement.
        LinkedHashSet flickMappingsIndices = new LinkedHashSet();
        TableInfo flickMappingsExpected = new TableInfo("flick_mappings", flickMappingsColumns, flickMappingsForeignKeys, flickMappingsIndices);
        TableInfo flickMappingsFound = TableInfo.read(db, "flick_mappings");
        if (!flickMappingsExpected.equals(flickMappingsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.FlickMapping).\n Expected:\n", flickMappingsExpected, "\n Found:\n", flickMappingsFound));
        }
        // The same layout as flick_mappings, with circularDirection at primary-key position 3.
        LinkedHashMap circularFlickMappingsColumns = new LinkedHashMap();
        circularFlickMappingsColumns.put("ownerKeyId", new TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1));
        circularFlickMappingsColumns.put("stateIndex", new TableInfo.Column("stateIndex", "INTEGER", true, 2, null, 1));
        circularFlickMappingsColumns.put("circularDirection", new TableInfo.Column("circularDirection", "TEXT", true, 3, null, 1));
        circularFlickMappingsColumns.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
        circularFlickMappingsColumns.put("actionValue", new TableInfo.Column("actionValue", "TEXT", false, 0, null, 1));
        circularFlickMappingsColumns.put("iconType", new TableInfo.Column("iconType", "TEXT", false, 0, null, 1));
        LinkedHashSet circularFlickMappingsForeignKeys = SchemaUtils.putColumn(circularFlickMappingsColumns, "iconValue", new TableInfo.Column("iconValue", "TEXT", false, 0, null, 1));
        circularFlickMappingsForeignKeys.add(new TableInfo.ForeignKey("key_definitions", "CASCADE", "NO ACTION", Collections.singletonList("ownerKeyId"), Collections.singletonList("keyId")));
        // Empty for the same reason as flick_mappings: the DDL creates no index for this table.
        LinkedHashSet circularFlickMappingsIndices = new LinkedHashSet();
        TableInfo circularFlickMappingsExpected = new TableInfo("circular_flick_mappings", circularFlickMappingsColumns, circularFlickMappingsForeignKeys, circularFlickMappingsIndices);
        TableInfo circularFlickMappingsFound = TableInfo.read(db, "circular_flick_mappings");
        if (!circularFlickMappingsExpected.equals(circularFlickMappingsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("circular_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping).\n Expected:\n", circularFlickMappingsExpected, "\n Found:\n", circularFlickMappingsFound));
        }
        // The key positions run 1, 2 and 3 across ownerKeyId, firstDirection and secondDirection,
        // and output is a required non-key column.
        LinkedHashMap twoStepFlickMappingsColumns = new LinkedHashMap();
        twoStepFlickMappingsColumns.put("ownerKeyId", new TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1));
        twoStepFlickMappingsColumns.put("firstDirection", new TableInfo.Column("firstDirection", "TEXT", true, 2, null, 1));
        twoStepFlickMappingsColumns.put("secondDirection", new TableInfo.Column("secondDirection", "TEXT", true, 3, null, 1));
        LinkedHashSet twoStepFlickMappingsForeignKeys = SchemaUtils.putColumn(twoStepFlickMappingsColumns, "output", new TableInfo.Column("output", "TEXT", true, 0, null, 1));
        twoStepFlickMappingsForeignKeys.add(new TableInfo.ForeignKey("key_definitions", "CASCADE", "NO ACTION", Collections.singletonList("ownerKeyId"), Collections.singletonList("keyId")));
        LinkedHashSet twoStepFlickMappingsIndices = new LinkedHashSet();
        // The explicit ownerKeyId index is expected in addition to the primary key, as the DDL
        // creates it separately.
        twoStepFlickMappingsIndices.add(new TableInfo.Index("index_two_step_flick_mappings_ownerKeyId", false, Collections.singletonList("ownerKeyId"), Collections.singletonList("ASC")));
        TableInfo twoStepFlickMappingsExpected = new TableInfo("two_step_flick_mappings", twoStepFlickMappingsColumns, twoStepFlickMappingsForeignKeys, twoStepFlickMappingsIndices);
        TableInfo twoStepFlickMappingsFound = TableInfo.read(db, "two_step_flick_mappings");
        if (!twoStepFlickMappingsExpected.equals(twoStepFlickMappingsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("two_step_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.TwoStepFlickMapping).\n Expected:\n", twoStepFlickMappingsExpected, "\n Found:\n", twoStepFlickMappingsFound));
        }
        // Here the key has two columns: ownerKeyId at position 1 and flickDirection at position 2.
        LinkedHashMap longPressFlickMappingsColumns = new LinkedHashMap();
        longPressFlickMappingsColumns.put("ownerKeyId", new TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1));
        longPressFlickMappingsColumns.put("flickDirection", new TableInfo.Column("flickDirection", "TEXT", true, 2, null, 1));
        LinkedHashSet longPressFlickMappingsForeignKeys = SchemaUtils.putColumn(longPressFlickMappingsColumns, "output", new TableInfo.Column("output", "TEXT", true, 0, null, 1));
        longPressFlickMappingsForeignKeys.add(new TableInfo.ForeignKey("key_definitions", "CASCADE", "NO ACTION", Collections.singletonList("ownerKeyId"), Collections.singletonList("keyId")));
        LinkedHashSet longPressFlickMappingsIndices = new LinkedHashSet();
        longPressFlickMappingsIndices.add(new TableInfo.Index("index_long_press_flick_mappings_ownerKeyId", false, Collections.singletonList("ownerKeyId"), Collections.singletonList("ASC")));
        TableInfo longPressFlickMappingsExpected = new TableInfo("long_press_flick_mappings", longPressFlickMappingsColumns, longPressFlickMappingsForeignKeys, longPressFlickMappingsIndices);
        TableInfo longPressFlickMappingsFound = TableInfo.read(db, "long_press_flick_mappings");
        if (!longPressFlickMappingsExpected.equals(longPressFlickMappingsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("long_press_flick_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping).\n Expected:\n", longPressFlickMappingsExpected, "\n Found:\n", longPressFlickMappingsFound));
        }
        // Has the same expected shape as two_step_flick_mappings: a three-column key, a cascade
        // foreign key and a separate ownerKeyId index.
        LinkedHashMap twoStepLongPressMappingsColumns = new LinkedHashMap();
        twoStepLongPressMappingsColumns.put("ownerKeyId", new TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1));
        twoStepLongPressMappingsColumns.put("firstDirection", new TableInfo.Column("firstDirection", "TEXT", true, 2, null, 1));
        twoStepLongPressMappingsColumns.put("secondDirection", new TableInfo.Column("secondDirection", "TEXT", true, 3, null, 1));
        LinkedHashSet twoStepLongPressMappingsForeignKeys = SchemaUtils.putColumn(twoStepLongPressMappingsColumns, "output", new TableInfo.Column("output", "TEXT", true, 0, null, 1));
        twoStepLongPressMappingsForeignKeys.add(new TableInfo.ForeignKey("key_definitions", "CASCADE", "NO ACTION", Collections.singletonList("ownerKeyId"), Collections.singletonList("keyId")));
        LinkedHashSet twoStepLongPressMappingsIndices = new LinkedHashSet();
        twoStepLongPressMappingsIndices.add(new TableInfo.Index("index_two_step_long_press_mappings_ownerKeyId", false, Collections.singletonList("ownerKeyId"), Collections.singletonList("ASC")));
        TableInfo twoStepLongPressMappingsExpected = new TableInfo("two_step_long_press_mappings", twoStepLongPressMappingsColumns, twoStepLongPressMappingsForeignKeys, twoStepLongPressMappingsIndices);
        TableInfo twoStepLongPressMappingsFound = TableInfo.read(db, "two_step_long_press_mappings");
        if (!twoStepLongPressMappingsExpected.equals(twoStepLongPressMappingsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("two_step_long_press_mappings(com.example.markdownhelperkeyboard.custom_keyboard.data.TwoStepLongPressMappingEntity).\n Expected:\n", twoStepLongPressMappingsExpected, "\n Found:\n", twoStepLongPressMappingsFound));
        }
        // Mirrors the user_word expectations, with index names prefixed by user_template.
        LinkedHashMap userTemplateColumns = new LinkedHashMap();
        userTemplateColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        userTemplateColumns.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        userTemplateColumns.put("reading", new TableInfo.Column("reading", "TEXT", true, 0, null, 1));
        userTemplateColumns.put("posIndex", new TableInfo.Column("posIndex", "INTEGER", true, 0, null, 1));
        LinkedHashSet userTemplateForeignKeys = SchemaUtils.putColumn(userTemplateColumns, "posScore", new TableInfo.Column("posScore", "INTEGER", true, 0, null, 1));
        LinkedHashSet userTemplateIndices = new LinkedHashSet();
        userTemplateIndices.add(new TableInfo.Index("index_user_template_reading", false, Collections.singletonList("reading"), Collections.singletonList("ASC")));
        userTemplateIndices.add(new TableInfo.Index("index_user_template_word_reading", true, Arrays.asList(new String[]{"word", "reading"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo userTemplateExpected = new TableInfo("user_template", userTemplateColumns, userTemplateForeignKeys, userTemplateIndices);
        TableInfo userTemplateFound = TableInfo.read(db, "user_template");
        if (!userTemplateExpected.equals(userTemplateFound)) {
            return new ValidationResult(false, SchemaUtils.concat("user_template(com.example.markdownhelperkeyboard.user_template.database.UserTemplate).\n Expected:\n", userTemplateExpected, "\n Found:\n", userTemplateFound));
        }
        // Six required columns and no indexes, so the expected index set stays empty.
        LinkedHashMap clipboardHistoryColumns = new LinkedHashMap();
        clipboardHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        clipboardHistoryColumns.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
        clipboardHistoryColumns.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, 1));
        clipboardHistoryColumns.put("contentPath", new TableInfo.Column("contentPath", "TEXT", true, 0, null, 1));
        clipboardHistoryColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        LinkedHashSet clipboardHistoryForeignKeys = SchemaUtils.putColumn(clipboardHistoryColumns, "isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        LinkedHashSet clipboardHistoryIndices = new LinkedHashSet();
        TableInfo clipboardHistoryExpected = new TableInfo("clipboard_history", clipboardHistoryColumns, clipboardHistoryForeignKeys, clipboardHistoryIndices);
        TableInfo clipboardHistoryFound = TableInfo.read(db, "clipboard_history");
        if (!clipboardHistoryExpected.equals(clipboardHistoryFound)) {
            return new ValidationResult(false, SchemaUtils.concat("clipboard_history(com.example.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem).\n Expected:\n", clipboardHistoryExpected, "\n Found:\n", clipboardHistoryFound));
        }
        // Only autoSokuon and autoN carry a default, given as the string "1". The comparison
        // checks the default text as SQLite reports it, so changing the DDL default to another
        // value without changing these strings fails validation.
        LinkedHashMap romajiMapsColumns = new LinkedHashMap();
        romajiMapsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        romajiMapsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        romajiMapsColumns.put("mapData", new TableInfo.Column("mapData", "TEXT", true, 0, null, 1));
        romajiMapsColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        romajiMapsColumns.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, 1));
        romajiMapsColumns.put("autoSokuon", new TableInfo.Column("autoSokuon", "INTEGER", true, 0, "1", 1));
        LinkedHashSet romajiMapsForeignKeys = SchemaUtils.putColumn(romajiMapsColumns, "autoN", new TableInfo.Column("autoN", "INTEGER", true, 0, "1", 1));
        LinkedHashSet romajiMapsIndices = new LinkedHashSet();
        TableInfo romajiMapsExpected = new TableInfo("romaji_maps", romajiMapsColumns, romajiMapsForeignKeys, romajiMapsIndices);
        TableInfo romajiMapsFound = TableInfo.read(db, "romaji_maps");
        if (!romajiMapsExpected.equals(romajiMapsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("romaji_maps(com.example.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity).\n Expected:\n", romajiMapsExpected, "\n Found:\n", romajiMapsFound));
        }
        // The yomi index is non-unique, so many entries may share a reading.
        LinkedHashMap ngWordColumns = new LinkedHashMap();
        ngWordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        ngWordColumns.put("yomi", new TableInfo.Column("yomi", "TEXT", true, 0, null, 1));
        ngWordColumns.put("tango", new TableInfo.Column("tango", "TEXT", true, 0, null, 1));
        LinkedHashSet ngWordForeignKeys = SchemaUtils.putColumn(ngWordColumns, "matchMode", new TableInfo.Column("matchMode", "TEXT", true, 0, null, 1));
        LinkedHashSet ngWordIndices = new LinkedHashSet();
        ngWordIndices.add(new TableInfo.Index("index_ng_word_yomi", false, Collections.singletonList("yomi"), Collections.singletonList("ASC")));
        TableInfo ngWordExpected = new TableInfo("ng_word", ngWordColumns, ngWordForeignKeys, ngWordIndices);
        TableInfo ngWordFound = TableInfo.read(db, "ng_word");
        if (!ngWordExpected.equals(ngWordFound)) {
            return new ValidationResult(false, SchemaUtils.concat("ng_word(com.example.markdownhelperkeyboard.ng_word.database.NgWord).\n Expected:\n", ngWordExpected, "\n Found:\n", ngWordFound));
        }
        // The smallest table here: three required columns and no indexes.
        LinkedHashMap shortcutItemsColumns = new LinkedHashMap();
        shortcutItemsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        shortcutItemsColumns.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, 1));
        LinkedHashSet shortcutItemsForeignKeys = SchemaUtils.putColumn(shortcutItemsColumns, "sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        LinkedHashSet shortcutItemsIndices = new LinkedHashSet();
        TableInfo shortcutItemsExpected = new TableInfo("shortcut_items", shortcutItemsColumns, shortcutItemsForeignKeys, shortcutItemsIndices);
        TableInfo shortcutItemsFound = TableInfo.read(db, "shortcut_items");
        if (!shortcutItemsExpected.equals(shortcutItemsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("shortcut_items(com.example.markdownhelperkeyboard.short_cut.data.ShortcutItem).\n Expected:\n", shortcutItemsExpected, "\n Found:\n", shortcutItemsFound));
        }
        // Three indexes are expected: yomi and tango with unique false, and the four-column
        // composite with unique true.
        LinkedHashMap systemUserDictionaryEntryColumns = new LinkedHashMap();
        systemUserDictionaryEntryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        systemUserDictionaryEntryColumns.put("yomi", new TableInfo.Column("yomi", "TEXT", true, 0, null, 1));
        systemUserDictionaryEntryColumns.put("tango", new TableInfo.Column("tango", "TEXT", true, 0, null, 1));
        systemUserDictionaryEntryColumns.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        systemUserDictionaryEntryColumns.put("leftId", new TableInfo.Column("leftId", "INTEGER", true, 0, null, 1));
        systemUserDictionaryEntryColumns.put("rightId", new TableInfo.Column("rightId", "INTEGER", true, 0, null, 1));
        systemUserDictionaryEntryColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet systemUserDictionaryEntryForeignKeys = SchemaUtils.putColumn(systemUserDictionaryEntryColumns, "updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet systemUserDictionaryEntryIndices = new LinkedHashSet();
        systemUserDictionaryEntryIndices.add(new TableInfo.Index("index_system_user_dictionary_entry_yomi", false, Collections.singletonList("yomi"), Collections.singletonList("ASC")));
        systemUserDictionaryEntryIndices.add(new TableInfo.Index("index_system_user_dictionary_entry_tango", false, Collections.singletonList("tango"), Collections.singletonList("ASC")));
        systemUserDictionaryEntryIndices.add(new TableInfo.Index("index_system_user_dictionary_entry_yomi_tango_leftId_rightId", true, Arrays.asList(new String[]{"yomi", "tango", "leftId", "rightId"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        TableInfo systemUserDictionaryEntryExpected = new TableInfo("system_user_dictionary_entry", systemUserDictionaryEntryColumns, systemUserDictionaryEntryForeignKeys, systemUserDictionaryEntryIndices);
        TableInfo systemUserDictionaryEntryFound = TableInfo.read(db, "system_user_dictionary_entry");
        if (!systemUserDictionaryEntryExpected.equals(systemUserDictionaryEntryFound)) {
            return new ValidationResult(false, SchemaUtils.concat("system_user_dictionary_entry(com.example.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry).\n Expected:\n", systemUserDictionaryEntryExpected, "\n Found:\n", systemUserDictionaryEntryFound));
        }
        // Eighteen columns in all, every one NOT NULL, with id at primary-key position 1.
        LinkedHashMap ngramRuleColumns = new LinkedHashMap();
        ngramRuleColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        ngramRuleColumns.put("nodeCount", new TableInfo.Column("nodeCount", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node1Word", new TableInfo.Column("node1Word", "TEXT", true, 0, null, 1));
        ngramRuleColumns.put("node1LeftId", new TableInfo.Column("node1LeftId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node1RightId", new TableInfo.Column("node1RightId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node2Word", new TableInfo.Column("node2Word", "TEXT", true, 0, null, 1));
        ngramRuleColumns.put("node2LeftId", new TableInfo.Column("node2LeftId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node2RightId", new TableInfo.Column("node2RightId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node3Word", new TableInfo.Column("node3Word", "TEXT", true, 0, null, 1));
        ngramRuleColumns.put("node3LeftId", new TableInfo.Column("node3LeftId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node3RightId", new TableInfo.Column("node3RightId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node4Word", new TableInfo.Column("node4Word", "TEXT", true, 0, null, 1));
        ngramRuleColumns.put("node4LeftId", new TableInfo.Column("node4LeftId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node4RightId", new TableInfo.Column("node4RightId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node5Word", new TableInfo.Column("node5Word", "TEXT", true, 0, null, 1));
        ngramRuleColumns.put("node5LeftId", new TableInfo.Column("node5LeftId", "INTEGER", true, 0, null, 1));
        ngramRuleColumns.put("node5RightId", new TableInfo.Column("node5RightId", "INTEGER", true, 0, null, 1));
        LinkedHashSet ngramRuleForeignKeys = SchemaUtils.putColumn(ngramRuleColumns, "adjustment", new TableInfo.Column("adjustment", "INTEGER", true, 0, null, 1));
        LinkedHashSet ngramRuleIndices = new LinkedHashSet();
        ngramRuleIndices.add(new TableInfo.Index("index_ngram_rule_nodeCount_id", false, Arrays.asList(new String[]{"nodeCount", "id"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        // The column list and the order list each hold sixteen entries, one ASC for each column,
        // matching the unique CREATE INDEX over nodeCount and the fifteen slot columns.
        ngramRuleIndices.add(new TableInfo.Index("index_ngram_rule_nodeCount_node1Word_node1LeftId_node1RightId_node2Word_node2LeftId_node2RightId_node3Word_node3LeftId_node3RightId_node4Word_node4LeftId_node4RightId_node5Word_node5LeftId_node5RightId", true, Arrays.asList(new String[]{"nodeCount", "node1Word", "node1LeftId", "node1RightId", "node2Word", "node2LeftId", "node2RightId", "node3Word", "node3LeftId", "node3RightId", "node4Word", "node4LeftId", "node4RightId", "node5Word", "node5LeftId", "node5RightId"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        TableInfo ngramRuleExpected = new TableInfo("ngram_rule", ngramRuleColumns, ngramRuleForeignKeys, ngramRuleIndices);
        TableInfo ngramRuleFound = TableInfo.read(db, "ngram_rule");
        if (!ngramRuleExpected.equals(ngramRuleFound)) {
            return new ValidationResult(false, SchemaUtils.concat("ngram_rule(com.example.markdownhelperkeyboard.ngram_rule.database.NgramRuleEntity).\n Expected:\n", ngramRuleExpected, "\n Found:\n", ngramRuleFound));
        }
        // Fifteen columns, with builtInKey the only one whose notNull flag is false. Four indexes
        // are expected, and only builtInKey is unique.
        LinkedHashMap gemmaPromptTemplateColumns = new LinkedHashMap();
        gemmaPromptTemplateColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        gemmaPromptTemplateColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("inputModality", new TableInfo.Column("inputModality", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("taskKind", new TableInfo.Column("taskKind", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("outputMode", new TableInfo.Column("outputMode", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("candidateCount", new TableInfo.Column("candidateCount", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("showInActionMenu", new TableInfo.Column("showInActionMenu", "INTEGER", true, 0, null, 1));
        gemmaPromptTemplateColumns.put("isBuiltIn", new TableInfo.Column("isBuiltIn", "INTEGER", true, 0, null, 1));
        LinkedHashSet gemmaPromptTemplateForeignKeys = SchemaUtils.putColumn(gemmaPromptTemplateColumns, "builtInKey", new TableInfo.Column("builtInKey", "TEXT", false, 0, null, 1));
        LinkedHashSet gemmaPromptTemplateIndices = new LinkedHashSet();
        gemmaPromptTemplateIndices.add(new TableInfo.Index("index_gemma_prompt_template_sortOrder", false, Collections.singletonList("sortOrder"), Collections.singletonList("ASC")));
        gemmaPromptTemplateIndices.add(new TableInfo.Index("index_gemma_prompt_template_isEnabled", false, Collections.singletonList("isEnabled"), Collections.singletonList("ASC")));
        gemmaPromptTemplateIndices.add(new TableInfo.Index("index_gemma_prompt_template_inputModality_isEnabled", false, Arrays.asList(new String[]{"inputModality", "isEnabled"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        gemmaPromptTemplateIndices.add(new TableInfo.Index("index_gemma_prompt_template_builtInKey", true, Collections.singletonList("builtInKey"), Collections.singletonList("ASC")));
        TableInfo gemmaPromptTemplateExpected = new TableInfo("gemma_prompt_template", gemmaPromptTemplateColumns, gemmaPromptTemplateForeignKeys, gemmaPromptTemplateIndices);
        TableInfo gemmaPromptTemplateFound = TableInfo.read(db, "gemma_prompt_template");
        if (!gemmaPromptTemplateExpected.equals(gemmaPromptTemplateFound)) {
            return new ValidationResult(false, SchemaUtils.concat("gemma_prompt_template(com.example.markdownhelperkeyboard.gemma.database.GemmaPromptTemplate).\n Expected:\n", gemmaPromptTemplateExpected, "\n Found:\n", gemmaPromptTemplateFound));
        }
        // Expects the unique symbol index and no foreign keys.
        LinkedHashMap deleteKeyFlickDeleteTargetsColumns = new LinkedHashMap();
        deleteKeyFlickDeleteTargetsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        deleteKeyFlickDeleteTargetsColumns.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        LinkedHashSet deleteKeyFlickDeleteTargetsForeignKeys = SchemaUtils.putColumn(deleteKeyFlickDeleteTargetsColumns, "sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        LinkedHashSet deleteKeyFlickDeleteTargetsIndices = new LinkedHashSet();
        deleteKeyFlickDeleteTargetsIndices.add(new TableInfo.Index("index_delete_key_flick_delete_targets_symbol", true, Collections.singletonList("symbol"), Collections.singletonList("ASC")));
        TableInfo deleteKeyFlickDeleteTargetsExpected = new TableInfo("delete_key_flick_delete_targets", deleteKeyFlickDeleteTargetsColumns, deleteKeyFlickDeleteTargetsForeignKeys, deleteKeyFlickDeleteTargetsIndices);
        TableInfo deleteKeyFlickDeleteTargetsFound = TableInfo.read(db, "delete_key_flick_delete_targets");
        if (!deleteKeyFlickDeleteTargetsExpected.equals(deleteKeyFlickDeleteTargetsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("delete_key_flick_delete_targets(com.example.markdownhelperkeyboard.delete_key_flick.database.DeleteKeyFlickDeleteTarget).\n Expected:\n", deleteKeyFlickDeleteTargetsExpected, "\n Found:\n", deleteKeyFlickDeleteTargetsFound));
        }
        LinkedHashMap physicalKeyboardShortcutItemsColumns = new LinkedHashMap();
        physicalKeyboardShortcutItemsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        physicalKeyboardShortcutItemsColumns.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("keyCode", new TableInfo.Column("keyCode", "INTEGER", true, 0, null, 1));
        // scanCode is the only column in this table expected with notNull false, matching its DDL.
        physicalKeyboardShortcutItemsColumns.put("scanCode", new TableInfo.Column("scanCode", "INTEGER", false, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("ctrl", new TableInfo.Column("ctrl", "INTEGER", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("shift", new TableInfo.Column("shift", "INTEGER", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("alt", new TableInfo.Column("alt", "INTEGER", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("meta", new TableInfo.Column("meta", "INTEGER", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 0, null, 1));
        physicalKeyboardShortcutItemsColumns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        LinkedHashSet physicalKeyboardShortcutItemsForeignKeys = SchemaUtils.putColumn(physicalKeyboardShortcutItemsColumns, "sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        LinkedHashSet physicalKeyboardShortcutItemsIndices = new LinkedHashSet();
        // Seven columns and seven ASC orders, matching the unique composite index in the DDL.
        physicalKeyboardShortcutItemsIndices.add(new TableInfo.Index("index_physical_keyboard_shortcut_items_context_keyCode_scanCode_ctrl_shift_alt_meta", true, Arrays.asList(new String[]{"context", "keyCode", "scanCode", "ctrl", "shift", "alt", "meta"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC"})));
        TableInfo physicalKeyboardShortcutItemsExpected = new TableInfo("physical_keyboard_shortcut_items", physicalKeyboardShortcutItemsColumns, physicalKeyboardShortcutItemsForeignKeys, physicalKeyboardShortcutItemsIndices);
        TableInfo physicalKeyboardShortcutItemsFound = TableInfo.read(db, "physical_keyboard_shortcut_items");
        if (!physicalKeyboardShortcutItemsExpected.equals(physicalKeyboardShortcutItemsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("physical_keyboard_shortcut_items(com.example.markdownhelperkeyboard.physical_keyboard.shortcut.database.PhysicalKeyboardShortcutItem).\n Expected:\n", physicalKeyboardShortcutItemsExpected, "\n Found:\n", physicalKeyboardShortcutItemsFound));
        }
        // All eight columns are NOT NULL, so the *Units columns here are expected with notNull
        // true, unlike the same-named columns checked for key_definitions.
        LinkedHashMap spacerDefinitionsColumns = new LinkedHashMap();
        spacerDefinitionsColumns.put("spacerId", new TableInfo.Column("spacerId", "INTEGER", true, 1, null, 1));
        spacerDefinitionsColumns.put("ownerLayoutId", new TableInfo.Column("ownerLayoutId", "INTEGER", true, 0, null, 1));
        spacerDefinitionsColumns.put("itemIdentifier", new TableInfo.Column("itemIdentifier", "TEXT", true, 0, null, 1));
        spacerDefinitionsColumns.put("rowUnits", new TableInfo.Column("rowUnits", "INTEGER", true, 0, null, 1));
        spacerDefinitionsColumns.put("columnUnits", new TableInfo.Column("columnUnits", "INTEGER", true, 0, null, 1));
        spacerDefinitionsColumns.put("rowSpanUnits", new TableInfo.Column("rowSpanUnits", "INTEGER", true, 0, null, 1));
        spacerDefinitionsColumns.put("columnSpanUnits", new TableInfo.Column("columnSpanUnits", "INTEGER", true, 0, null, 1));
        LinkedHashSet spacerDefinitionsForeignKeys = SchemaUtils.putColumn(spacerDefinitionsColumns, "sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        // Uses the same foreign-key shape as key_definitions: ownerLayoutId to
        // keyboard_layouts.layoutId with a cascade on delete.
        spacerDefinitionsForeignKeys.add(new TableInfo.ForeignKey("keyboard_layouts", "CASCADE", "NO ACTION", Collections.singletonList("ownerLayoutId"), Collections.singletonList("layoutId")));
        LinkedHashSet spacerDefinitionsIndices = new LinkedHashSet();
        spacerDefinitionsIndices.add(new TableInfo.Index("index_spacer_definitions_ownerLayoutId", false, Collections.singletonList("ownerLayoutId"), Collections.singletonList("ASC")));
        TableInfo spacerDefinitionsExpected = new TableInfo("spacer_definitions", spacerDefinitionsColumns, spacerDefinitionsForeignKeys, spacerDefinitionsIndices);
        TableInfo spacerDefinitionsFound = TableInfo.read(db, "spacer_definitions");
        if (!spacerDefinitionsExpected.equals(spacerDefinitionsFound)) {
            return new ValidationResult(false, SchemaUtils.concat("spacer_definitions(com.example.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition).\n Expected:\n", spacerDefinitionsExpected, "\n Found:\n", spacerDefinitionsFound));
        }
        // Three indexes are expected. The two prefix indexes are non-unique, and the full (input,
        // scope, candidate) index is unique.
        LinkedHashMap candidateOrderOverrideColumns = new LinkedHashMap();
        candidateOrderOverrideColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        candidateOrderOverrideColumns.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, 1));
        candidateOrderOverrideColumns.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, 1));
        candidateOrderOverrideColumns.put("candidate", new TableInfo.Column("candidate", "TEXT", true, 0, null, 1));
        candidateOrderOverrideColumns.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        candidateOrderOverrideColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet candidateOrderOverrideForeignKeys = SchemaUtils.putColumn(candidateOrderOverrideColumns, "updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet candidateOrderOverrideIndices = new LinkedHashSet();
        candidateOrderOverrideIndices.add(new TableInfo.Index("index_candidate_order_override_input", false, Collections.singletonList("input"), Collections.singletonList("ASC")));
        candidateOrderOverrideIndices.add(new TableInfo.Index("index_candidate_order_override_input_scope", false, Arrays.asList(new String[]{"input", "scope"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        candidateOrderOverrideIndices.add(new TableInfo.Index("index_candidate_order_override_input_scope_candidate", true, Arrays.asList(new String[]{"input", "scope", "candidate"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo candidateOrderOverrideExpected = new TableInfo("candidate_order_override", candidateOrderOverrideColumns, candidateOrderOverrideForeignKeys, candidateOrderOverrideIndices);
        TableInfo candidateOrderOverrideFound = TableInfo.read(db, "candidate_order_override");
        if (!candidateOrderOverrideExpected.equals(candidateOrderOverrideFound)) {
            return new ValidationResult(false, SchemaUtils.concat("candidate_order_override(com.example.markdownhelperkeyboard.candidate_order.database.CandidateOrderOverrideEntity).\n Expected:\n", candidateOrderOverrideExpected, "\n Found:\n", candidateOrderOverrideFound));
        }
        // A four-column text primary key with positions 1 to 4. No integer id column is expected,
        // and action_string and input_text are nullable.
        LinkedHashMap sumireActionOverridesColumns = new LinkedHashMap();
        sumireActionOverridesColumns.put("layout_type", new TableInfo.Column("layout_type", "TEXT", true, 1, null, 1));
        sumireActionOverridesColumns.put("input_mode", new TableInfo.Column("input_mode", "TEXT", true, 2, null, 1));
        sumireActionOverridesColumns.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 3, null, 1));
        sumireActionOverridesColumns.put("direction", new TableInfo.Column("direction", "TEXT", true, 4, null, 1));
        sumireActionOverridesColumns.put("override_type", new TableInfo.Column("override_type", "TEXT", true, 0, null, 1));
        sumireActionOverridesColumns.put("action_string", new TableInfo.Column("action_string", "TEXT", false, 0, null, 1));
        sumireActionOverridesColumns.put("input_text", new TableInfo.Column("input_text", "TEXT", false, 0, null, 1));
        LinkedHashSet sumireActionOverridesForeignKeys = SchemaUtils.putColumn(sumireActionOverridesColumns, "updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        LinkedHashSet sumireActionOverridesIndices = new LinkedHashSet();
        TableInfo sumireActionOverridesExpected = new TableInfo("sumire_special_key_action_overrides", sumireActionOverridesColumns, sumireActionOverridesForeignKeys, sumireActionOverridesIndices);
        TableInfo sumireActionOverridesFound = TableInfo.read(db, "sumire_special_key_action_overrides");
        if (!sumireActionOverridesExpected.equals(sumireActionOverridesFound)) {
            return new ValidationResult(false, SchemaUtils.concat("sumire_special_key_action_overrides(com.example.markdownhelperkeyboard.sumire_special_key.database.SumireSpecialKeyActionOverrideEntity).\n Expected:\n", sumireActionOverridesExpected, "\n Found:\n", sumireActionOverridesFound));
        }
        // A three-column text key with positions 1 to 3. The four unit columns and updated_at are
        // required.
        LinkedHashMap sumirePlacementOverridesColumns = new LinkedHashMap();
        sumirePlacementOverridesColumns.put("layout_type", new TableInfo.Column("layout_type", "TEXT", true, 1, null, 1));
        sumirePlacementOverridesColumns.put("input_mode", new TableInfo.Column("input_mode", "TEXT", true, 2, null, 1));
        sumirePlacementOverridesColumns.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 3, null, 1));
        sumirePlacementOverridesColumns.put("row_units", new TableInfo.Column("row_units", "INTEGER", true, 0, null, 1));
        sumirePlacementOverridesColumns.put("column_units", new TableInfo.Column("column_units", "INTEGER", true, 0, null, 1));
        sumirePlacementOverridesColumns.put("row_span_units", new TableInfo.Column("row_span_units", "INTEGER", true, 0, null, 1));
        sumirePlacementOverridesColumns.put("column_span_units", new TableInfo.Column("column_span_units", "INTEGER", true, 0, null, 1));
        LinkedHashSet sumirePlacementOverridesForeignKeys = SchemaUtils.putColumn(sumirePlacementOverridesColumns, "updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        LinkedHashSet sumirePlacementOverridesIndices = new LinkedHashSet();
        TableInfo sumirePlacementOverridesExpected = new TableInfo("sumire_special_key_placement_overrides", sumirePlacementOverridesColumns, sumirePlacementOverridesForeignKeys, sumirePlacementOverridesIndices);
        TableInfo sumirePlacementOverridesFound = TableInfo.read(db, "sumire_special_key_placement_overrides");
        if (!sumirePlacementOverridesExpected.equals(sumirePlacementOverridesFound)) {
            return new ValidationResult(false, SchemaUtils.concat("sumire_special_key_placement_overrides(com.example.markdownhelperkeyboard.sumire_special_key.database.SumireSpecialKeyPlacementOverrideEntity).\n Expected:\n", sumirePlacementOverridesExpected, "\n Found:\n", sumirePlacementOverridesFound));
        }
        // Expects two indexes: (lookupKey, enabled) as non-unique and (lookupKey, candidate) as
        // unique.
        LinkedHashMap customZeroQueryEntriesColumns = new LinkedHashMap();
        customZeroQueryEntriesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        customZeroQueryEntriesColumns.put("lookupKey", new TableInfo.Column("lookupKey", "TEXT", true, 0, null, 1));
        customZeroQueryEntriesColumns.put("displayKey", new TableInfo.Column("displayKey", "TEXT", true, 0, null, 1));
        customZeroQueryEntriesColumns.put("candidate", new TableInfo.Column("candidate", "TEXT", true, 0, null, 1));
        customZeroQueryEntriesColumns.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        customZeroQueryEntriesColumns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        customZeroQueryEntriesColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet customZeroQueryEntriesForeignKeys = SchemaUtils.putColumn(customZeroQueryEntriesColumns, "updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        LinkedHashSet customZeroQueryEntriesIndices = new LinkedHashSet();
        customZeroQueryEntriesIndices.add(new TableInfo.Index("index_custom_zero_query_entries_lookupKey_enabled", false, Arrays.asList(new String[]{"lookupKey", "enabled"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        customZeroQueryEntriesIndices.add(new TableInfo.Index("index_custom_zero_query_entries_lookupKey_candidate", true, Arrays.asList(new String[]{"lookupKey", "candidate"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        TableInfo customZeroQueryEntriesExpected = new TableInfo("custom_zero_query_entries", customZeroQueryEntriesColumns, customZeroQueryEntriesForeignKeys, customZeroQueryEntriesIndices);
        TableInfo customZeroQueryEntriesFound = TableInfo.read(db, "custom_zero_query_entries");
        if (!customZeroQueryEntriesExpected.equals(customZeroQueryEntriesFound)) {
            return new ValidationResult(false, SchemaUtils.concat("custom_zero_query_entries(com.example.markdownhelperkeyboard.zeroquery.custom.CustomZeroQueryEntry).\n Expected:\n", customZeroQueryEntriesExpected, "\n Found:\n", customZeroQueryEntriesFound));
        }
        // The unique name index and the non-unique reading index are checked together with the
        // columns.
        LinkedHashMap textMacroColumns = new LinkedHashMap();
        textMacroColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        textMacroColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // reading is expected to be nullable, matching the DDL, where it lacks NOT NULL.
        textMacroColumns.put("reading", new TableInfo.Column("reading", "TEXT", false, 0, null, 1));
        textMacroColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        LinkedHashSet textMacroForeignKeys = SchemaUtils.putColumn(textMacroColumns, "enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        LinkedHashSet textMacroIndices = new LinkedHashSet();
        textMacroIndices.add(new TableInfo.Index("index_text_macro_name", true, Collections.singletonList("name"), Collections.singletonList("ASC")));
        textMacroIndices.add(new TableInfo.Index("index_text_macro_reading", false, Collections.singletonList("reading"), Collections.singletonList("ASC")));
        TableInfo textMacroExpected = new TableInfo("text_macro", textMacroColumns, textMacroForeignKeys, textMacroIndices);
        TableInfo textMacroFound = TableInfo.read(db, "text_macro");
        if (!textMacroExpected.equals(textMacroFound)) {
            return new ValidationResult(false, SchemaUtils.concat("text_macro(com.example.markdownhelperkeyboard.text_macro.database.TextMacro).\n Expected:\n", textMacroExpected, "\n Found:\n", textMacroFound));
        }
        // Reached only when all 26 comparisons above matched.
        return new ValidationResult(true, null);
    }

    // Database delegate form: the shared fields hold the version and the two identity hashes.
    public SchemaDelegate(String identityHash, int version, String legacyIdentityHash) {
        // The Room superclass takes its arguments in the order (version, identityHash,
        // legacyIdentityHash), which differs from this constructor's parameter order, so callers
        // must pass the identity hash first here.
        super(version, identityHash, legacyIdentityHash);
        // In this form cachedTotal does not start at the MIN_VALUE sentinel. It holds the version
        // number instead.
        this.cachedTotal = version;
        this.layoutManager = identityHash;
        this.tempRect = legacyIdentityHash;
    }

    /**
     * The abstract measurements from here to the end of the class have no code in this class;
     * subclasses such as OrientationAdapter supply them. The view-taking methods measure a single
     * child, and the no-argument ones describe the container.
     */
    public abstract int getDecoratedEnd(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    /**
     * getMode and getModeInOther return ints whose meaning is set by each subclass. This class
     * reads neither.
     */
    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getModeInOther();

    /**
     * The only abstract method this class calls: getTotalSpaceChange subtracts cachedTotal from
     * the value returned here.
     */
    public abstract int getTotalSpace();

    /**
     * Takes a single int offset. Subclasses decide how to apply it to the children, since this
     * class never calls it.
     */
    public abstract void offsetChildren(int i);
}
