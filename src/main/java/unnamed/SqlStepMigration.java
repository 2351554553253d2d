/*
 * Room migration whose step byte picks one of thirty schema changes for the app's SQLite database:
 * adding columns, creating tables and indexes, removing duplicate rows before unique indexes,
 * rebuilding one table, and merging two rule tables into one n-gram table. The start and end
 * versions go to the Migration superclass, and Room calls migrate with the open database when it
 * upgrades across that range. Each instance applies exactly one change, fixed at construction.
 * Several steps read or alter tables that other steps create, such as step 27 touching
 * circular_flick_mappings from step 16 and the default step reading the two rule tables from step
 * 8, so the versions given to each instance must put them in the right order.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Every statement goes through execSQL, which throws on an SQL error; nothing here catches it, so
 * a failing statement ends migrate partway through the chosen step.
 */
public final class SqlStepMigration extends Migration {
    // Selects which schema change this migration applies.
    public final byte step;

    /**
     * The byte is stored as given with no range check, so a negative value or any value above 28
     * reaches the default branch, the n-gram merge, just like any other unmatched value.
     */
    public SqlStepMigration(int startVersion, int endVersion, byte b) {
        super(startVersion, endVersion);
        this.step = b;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Each case ends with break, so exactly one branch runs per call. The statements inside a
        // case run in the order written, and later statements depend on the state the earlier ones
        // leave behind.
        switch (step) {
            case 0:
                // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given. The
                // DEFAULT 0 therefore makes the statement legal and sets the flag to 0 in every
                // existing layout row.
                database.execSQL("ALTER TABLE keyboard_layouts ADD COLUMN isRomaji INTEGER NOT NULL DEFAULT 0");
                break;

            case 1:
                // IF NOT EXISTS makes this a no-op when the table is already there, so the step
                // can run against a database that already has it. Room later compares the
                // resulting schema with the one it expects, so every table, column and index name
                // in this method must match exactly.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ng_word` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `yomi` TEXT NOT NULL,\n" +
                        "  `tango` TEXT NOT NULL\n" +
                        ")");
                // Plain, non-unique index on yomi, so several rows may share the same yomi value.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ng_word_yomi`\n" +
                        "ON `ng_word`(`yomi`)");
                break;

            case 2:
                database.execSQL("CREATE TABLE IF NOT EXISTS `shortcut_items` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `typeId` TEXT NOT NULL,\n" +
                        "  `sortOrder` INTEGER NOT NULL\n" +
                        ")");
                break;

            case 3:
                // The composite primary key allows one output per owner key and direction pair.
                // The cascade deletes the mappings with their key_definitions row when SQLite
                // foreign-key enforcement is on.
                database.execSQL("CREATE TABLE IF NOT EXISTS `two_step_flick_mappings` (\n" +
                        "    `ownerKeyId` INTEGER NOT NULL,\n" +
                        "    `firstDirection` TEXT NOT NULL,\n" +
                        "    `secondDirection` TEXT NOT NULL,\n" +
                        "    `output` TEXT NOT NULL,\n" +
                        "    PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`),\n" +
                        "    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");

                // This index is named and created separately because Room matches indexes by name
                // when it validates the schema.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_two_step_flick_mappings_ownerKeyId`\n" +
                        "ON `two_step_flick_mappings`(`ownerKeyId`)");
                break;

            case 4:
                // Keeps the row with the lowest id for each (word, reading) group and deletes the
                // rest. Example: ids 3 and 7 both ("a","b") and id 9 ("a","c") give MIN values 3
                // and 9, so only id 7 is removed. This must come before the unique index, because
                // CREATE UNIQUE INDEX fails while duplicates remain.
                database.execSQL("DELETE FROM user_word\n" +
                        "WHERE id NOT IN (\n" +
                        "    SELECT MIN(id)\n" +
                        "    FROM user_word\n" +
                        "    GROUP BY word, reading\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_word_word_reading` ON `user_word`(`word`, `reading`)");

                // Same keep-lowest-id cleanup, grouped by (input, out), so that the unique index
                // built right after it can be created.
                database.execSQL("DELETE FROM learn_table\n" +
                        "WHERE id NOT IN (\n" +
                        "    SELECT MIN(id)\n" +
                        "    FROM learn_table\n" +
                        "    GROUP BY input, out\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_learn_table_input_out` ON `learn_table`(`input`, `out`)");

                // Third instance of the same delete-then-index pattern, this time for
                // user_template on (word, reading).
                database.execSQL("DELETE FROM user_template\n" +
                        "WHERE id NOT IN (\n" +
                        "    SELECT MIN(id)\n" +
                        "    FROM user_template\n" +
                        "    GROUP BY word, reading\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_template_word_reading` ON `user_template`(`word`, `reading`)");
                break;

            case 5:
                // Every existing layout gets sortOrder 0, so existing layouts all start out tied
                // on this column.
                database.execSQL("ALTER TABLE keyboard_layouts ADD COLUMN sortOrder INTEGER NOT NULL DEFAULT 0");
                break;

            case 6:
                // The table is dropped first, so an older clipboard_history with a different
                // column set is replaced outright. Its rows are discarded rather than copied, and
                // the CREATE that follows always builds the new shape.
                database.execSQL("DROP TABLE IF EXISTS `clipboard_history`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_history` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `itemType` TEXT NOT NULL,\n" +
                        "  `preview` TEXT NOT NULL,\n" +
                        "  `contentPath` TEXT NOT NULL,\n" +
                        "  `timestamp` INTEGER NOT NULL\n" +
                        ")");
                break;

            case 7:
                // Beyond the two single-column lookup indexes, the unique index over yomi, tango,
                // leftId and rightId lets the same yomi and tango repeat only when the leftId and
                // rightId pair differs.
                database.execSQL("CREATE TABLE IF NOT EXISTS `system_user_dictionary_entry` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `yomi` TEXT NOT NULL,\n" +
                        "  `tango` TEXT NOT NULL,\n" +
                        "  `score` INTEGER NOT NULL,\n" +
                        "  `leftId` INTEGER NOT NULL,\n" +
                        "  `rightId` INTEGER NOT NULL,\n" +
                        "  `createdAt` INTEGER NOT NULL,\n" +
                        "  `updatedAt` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi`\n" +
                        "ON `system_user_dictionary_entry`(`yomi`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_tango`\n" +
                        "ON `system_user_dictionary_entry`(`tango`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_system_user_dictionary_entry_yomi_tango_leftId_rightId`\n" +
                        "ON `system_user_dictionary_entry`(`yomi`, `tango`, `leftId`, `rightId`)");
                break;

            case 8:
                // The unique index covers all six word and id columns but not adjustment, so a
                // given pair of nodes can hold only one adjustment value. The default step reads
                // this table and then drops it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `two_node_rule` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `prevWord` TEXT NOT NULL,\n" +
                        "  `prevLeftId` INTEGER NOT NULL,\n" +
                        "  `prevRightId` INTEGER NOT NULL,\n" +
                        "  `currentWord` TEXT NOT NULL,\n" +
                        "  `currentLeftId` INTEGER NOT NULL,\n" +
                        "  `currentRightId` INTEGER NOT NULL,\n" +
                        "  `adjustment` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_two_node_rule_prevWord_prevLeftId_prevRightId_currentWord_currentLeftId_currentRightId`\n" +
                        "ON `two_node_rule`(`prevWord`, `prevLeftId`, `prevRightId`, `currentWord`, `currentLeftId`, `currentRightId`)");

                // Same design stretched to three nodes: nine key columns under one unique index,
                // with adjustment left out of the key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `three_node_rule` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `firstWord` TEXT NOT NULL,\n" +
                        "  `firstLeftId` INTEGER NOT NULL,\n" +
                        "  `firstRightId` INTEGER NOT NULL,\n" +
                        "  `secondWord` TEXT NOT NULL,\n" +
                        "  `secondLeftId` INTEGER NOT NULL,\n" +
                        "  `secondRightId` INTEGER NOT NULL,\n" +
                        "  `thirdWord` TEXT NOT NULL,\n" +
                        "  `thirdLeftId` INTEGER NOT NULL,\n" +
                        "  `thirdRightId` INTEGER NOT NULL,\n" +
                        "  `adjustment` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_three_node_rule_firstWord_firstLeftId_firstRightId_secondWord_secondLeftId_secondRightId_thirdWord_thirdLeftId_thirdRightId`\n" +
                        "ON `three_node_rule`(`firstWord`, `firstLeftId`, `firstRightId`, `secondWord`, `secondLeftId`, `secondRightId`, `thirdWord`, `thirdLeftId`, `thirdRightId`)");
                break;

            case 9:
                // Prompt template table with separate single-column indexes on sortOrder and
                // isEnabled. No unique constraint exists beyond the id, so titles and prompts may
                // repeat.
                database.execSQL("CREATE TABLE IF NOT EXISTS `gemma_prompt_template` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `title` TEXT NOT NULL,\n" +
                        "  `prompt` TEXT NOT NULL,\n" +
                        "  `isEnabled` INTEGER NOT NULL,\n" +
                        "  `sortOrder` INTEGER NOT NULL,\n" +
                        "  `createdAt` INTEGER NOT NULL,\n" +
                        "  `updatedAt` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_sortOrder`\n" +
                        "ON `gemma_prompt_template`(`sortOrder`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_isEnabled`\n" +
                        "ON `gemma_prompt_template`(`isEnabled`)");
                break;

            case 10:
                // Creates only the history table, with no extra index, so any query on mode,
                // symbol or timestamp scans the whole table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `clicked_symbol_history` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `mode` TEXT NOT NULL,\n" +
                        "  `symbol` TEXT NOT NULL,\n" +
                        "  `timestamp` INTEGER NOT NULL\n" +
                        ")");
                break;

            case 11:
                // Allows one output per owner key and flick direction, and deletes those rows when
                // the owning key_definitions row is deleted, subject to foreign-key enforcement.
                database.execSQL("CREATE TABLE IF NOT EXISTS `long_press_flick_mappings` (\n" +
                        "    `ownerKeyId` INTEGER NOT NULL,\n" +
                        "    `flickDirection` TEXT NOT NULL,\n" +
                        "    `output` TEXT NOT NULL,\n" +
                        "    PRIMARY KEY(`ownerKeyId`, `flickDirection`),\n" +
                        "    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_long_press_flick_mappings_ownerKeyId`\n" +
                        "ON `long_press_flick_mappings`(`ownerKeyId`)");

                // Same columns, key and foreign key as two_step_flick_mappings from step 3, but
                // for long presses. Step 12 later rebuilds this table with this exact definition.
                database.execSQL("CREATE TABLE IF NOT EXISTS `two_step_long_press_mappings` (\n" +
                        "    `ownerKeyId` INTEGER NOT NULL,\n" +
                        "    `firstDirection` TEXT NOT NULL,\n" +
                        "    `secondDirection` TEXT NOT NULL,\n" +
                        "    `output` TEXT NOT NULL,\n" +
                        "    PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`),\n" +
                        "    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_two_step_long_press_mappings_ownerKeyId`\n" +
                        "ON `two_step_long_press_mappings`(`ownerKeyId`)");
                break;

            case 12:
                // Standard SQLite table rebuild: create a copy, move the rows, drop the old table,
                // rename the copy, then re-add the index. The old index is removed up front and
                // rebuilt last, so that it ends up attached to the renamed table.
                database.execSQL("DROP INDEX IF EXISTS `index_two_step_long_press_mappings_ownerKeyId`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `two_step_long_press_mappings_new` (\n" +
                        "    `ownerKeyId` INTEGER NOT NULL,\n" +
                        "    `firstDirection` TEXT NOT NULL,\n" +
                        "    `secondDirection` TEXT NOT NULL,\n" +
                        "    `output` TEXT NOT NULL,\n" +
                        "    PRIMARY KEY(`ownerKeyId`, `firstDirection`, `secondDirection`),\n" +
                        "    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");
                // Copies every column by name. This is a plain INSERT, so any row that breaks a
                // constraint of the new table throws and stops the step before the old table is
                // dropped.
                database.execSQL("INSERT INTO `two_step_long_press_mappings_new` (\n" +
                        "    `ownerKeyId`,\n" +
                        "    `firstDirection`,\n" +
                        "    `secondDirection`,\n" +
                        "    `output`\n" +
                        ")\n" +
                        "SELECT\n" +
                        "    `ownerKeyId`,\n" +
                        "    `firstDirection`,\n" +
                        "    `secondDirection`,\n" +
                        "    `output`\n" +
                        "FROM `two_step_long_press_mappings`");
                // The drop must follow the copy and come before the rename, because the new table
                // can only take the old name once that name is free.
                database.execSQL("DROP TABLE `two_step_long_press_mappings`");
                database.execSQL("ALTER TABLE `two_step_long_press_mappings_new` RENAME TO `two_step_long_press_mappings`");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_two_step_long_press_mappings_ownerKeyId`\n" +
                        "ON `two_step_long_press_mappings`(`ownerKeyId`)");
                break;

            case 13:
                // Every existing clipboard entry gets isPinned set to 0.
                database.execSQL("ALTER TABLE `clipboard_history` ADD COLUMN `isPinned` INTEGER NOT NULL DEFAULT 0");
                break;

            case 14:
                // The unique index on symbol means that inserting a symbol already present fails,
                // unless the insert itself resolves the conflict.
                database.execSQL("CREATE TABLE IF NOT EXISTS `delete_key_flick_delete_targets` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `symbol` TEXT NOT NULL,\n" +
                        "  `sortOrder` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_delete_key_flick_delete_targets_symbol`\n" +
                        "ON `delete_key_flick_delete_targets` (`symbol`)");
                break;

            case 15:
                // scanCode is the only nullable column. In a SQLite unique index NULLs count as
                // distinct, so two shortcuts that match on every other column with a NULL scanCode
                // can both be stored.
                database.execSQL("CREATE TABLE IF NOT EXISTS `physical_keyboard_shortcut_items` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `context` TEXT NOT NULL,\n" +
                        "  `keyCode` INTEGER NOT NULL,\n" +
                        "  `scanCode` INTEGER,\n" +
                        "  `ctrl` INTEGER NOT NULL,\n" +
                        "  `shift` INTEGER NOT NULL,\n" +
                        "  `alt` INTEGER NOT NULL,\n" +
                        "  `meta` INTEGER NOT NULL,\n" +
                        "  `actionId` TEXT NOT NULL,\n" +
                        "  `enabled` INTEGER NOT NULL,\n" +
                        "  `sortOrder` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_physical_keyboard_shortcut_items_context_keyCode_scanCode_ctrl_shift_alt_meta`\n" +
                        "ON `physical_keyboard_shortcut_items` (`context`, `keyCode`, `scanCode`, `ctrl`, `shift`, `alt`, `meta`)");
                break;

            case 16:
                // Each owner key can hold one action per stateIndex and circularDirection.
                // actionValue may be NULL, while actionType must always be set.
                database.execSQL("CREATE TABLE IF NOT EXISTS `circular_flick_mappings` (\n" +
                        "    `ownerKeyId` INTEGER NOT NULL,\n" +
                        "    `stateIndex` INTEGER NOT NULL,\n" +
                        "    `circularDirection` TEXT NOT NULL,\n" +
                        "    `actionType` TEXT NOT NULL,\n" +
                        "    `actionValue` TEXT,\n" +
                        "    PRIMARY KEY(`ownerKeyId`, `stateIndex`, `circularDirection`),\n" +
                        "    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");
                break;

            case 17:
                // Existing layouts receive the empty default. Step 22 later replaces such blank
                // values before it makes stableId unique.
                database.execSQL("ALTER TABLE `keyboard_layouts` ADD COLUMN `stableId` TEXT NOT NULL DEFAULT ''");
                break;

            case 18:
                // Existing layouts get isDirectMode set to 0.
                database.execSQL("ALTER TABLE `keyboard_layouts` ADD COLUMN `isDirectMode` INTEGER NOT NULL DEFAULT 0");
                break;

            case 19:
                // These four columns are nullable and have no default, so every existing key gets
                // NULL in all of them.
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `rowUnits` INTEGER");
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `columnUnits` INTEGER");
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `rowSpanUnits` INTEGER");
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `columnSpanUnits` INTEGER");
                break;

            case 20:
                // sortOrder has its own DEFAULT 0 in the table definition. Deleting a
                // keyboard_layouts row cascades to its spacers when foreign keys are enforced, and
                // the index speeds up lookups by owning layout.
                database.execSQL("CREATE TABLE IF NOT EXISTS `spacer_definitions` (\n" +
                        "    `spacerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `ownerLayoutId` INTEGER NOT NULL,\n" +
                        "    `itemIdentifier` TEXT NOT NULL,\n" +
                        "    `rowUnits` INTEGER NOT NULL,\n" +
                        "    `columnUnits` INTEGER NOT NULL,\n" +
                        "    `rowSpanUnits` INTEGER NOT NULL,\n" +
                        "    `columnSpanUnits` INTEGER NOT NULL,\n" +
                        "    `sortOrder` INTEGER NOT NULL DEFAULT 0,\n" +
                        "    FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON DELETE CASCADE ON UPDATE NO ACTION\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_spacer_definitions_ownerLayoutId`\n" +
                        "ON `spacer_definitions`(`ownerLayoutId`)");
                break;

            case 21:
                // IF NOT EXISTS leaves an existing user_word untouched, including its data. This
                // creates no index; the unique (word, reading) index comes from step 4.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_word` (\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  `word` TEXT NOT NULL,\n" +
                        "  `reading` TEXT NOT NULL,\n" +
                        "  `posIndex` INTEGER NOT NULL,\n" +
                        "  `posScore` INTEGER NOT NULL\n" +
                        ")");
                break;

            case 22:
                // Gives each blank or NULL stableId its own value; for example, layoutId 5 becomes
                // 'auto-stable-5'. This runs first so that blanks don't all fall into one group in
                // the next statement, where all but one of them would be renamed.
                database.execSQL("UPDATE keyboard_layouts\n" +
                        "SET stableId = 'auto-stable-' || layoutId\n" +
                        "WHERE stableId IS NULL OR stableId = ''");
                // For each stableId shared by several layouts, the lowest layoutId keeps its value
                // and the others are renamed. Example: layouts 2 and 8 both holding 'x' leave 2 as
                // 'x' and turn 8 into 'auto-stable-dup-8'. This clears the duplicates so the
                // unique index that follows can be built.
                database.execSQL("UPDATE keyboard_layouts\n" +
                        "SET stableId = 'auto-stable-dup-' || layoutId\n" +
                        "WHERE layoutId NOT IN (\n" +
                        "    SELECT MIN(layoutId)\n" +
                        "    FROM keyboard_layouts\n" +
                        "    GROUP BY stableId\n" +
                        ")");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_keyboard_layouts_stableId`\n" +
                        "ON `keyboard_layouts`(`stableId`)");
                break;

            case 23:
                // Every existing layout gets isFlexiblePlacementLayout set to 0.
                database.execSQL("ALTER TABLE `keyboard_layouts` ADD COLUMN `isFlexiblePlacementLayout` INTEGER NOT NULL DEFAULT 0");
                break;

            case 24:
                // Existing layouts are filled with the text 'Normal', which satisfies the NOT NULL
                // constraint.
                database.execSQL("ALTER TABLE `keyboard_layouts` ADD COLUMN `usageMode` TEXT NOT NULL DEFAULT 'Normal'");
                break;

            case 25:
                // Holds one rank per input and candidate pair, enforced by the unique index. The
                // extra index on input alone serves lookups by input only.
                database.execSQL("CREATE TABLE IF NOT EXISTS `candidate_order_override` (\n" +
                        "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `input` TEXT NOT NULL,\n" +
                        "    `candidate` TEXT NOT NULL,\n" +
                        "    `rank` INTEGER NOT NULL,\n" +
                        "    `createdAt` INTEGER NOT NULL,\n" +
                        "    `updatedAt` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input`\n" +
                        "ON `candidate_order_override`(`input`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_candidate_order_override_input_candidate`\n" +
                        "ON `candidate_order_override`(`input`, `candidate`)");
                break;

            case 26:
                // These two tables have no surrogate id. Their primary keys are made of text
                // columns: layout, mode and key, plus direction in the action table. Only
                // action_string and input_text may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sumire_special_key_action_overrides` (\n" +
                        "    `layout_type` TEXT NOT NULL,\n" +
                        "    `input_mode` TEXT NOT NULL,\n" +
                        "    `key_id` TEXT NOT NULL,\n" +
                        "    `direction` TEXT NOT NULL,\n" +
                        "    `override_type` TEXT NOT NULL,\n" +
                        "    `action_string` TEXT,\n" +
                        "    `input_text` TEXT,\n" +
                        "    `updated_at` INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY(`layout_type`, `input_mode`, `key_id`, `direction`)\n" +
                        ")");
                // Placement overrides are keyed per layout type, input mode and key without a
                // direction, so each key has a single placement. All four unit columns are
                // required.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sumire_special_key_placement_overrides` (\n" +
                        "    `layout_type` TEXT NOT NULL,\n" +
                        "    `input_mode` TEXT NOT NULL,\n" +
                        "    `key_id` TEXT NOT NULL,\n" +
                        "    `row_units` INTEGER NOT NULL,\n" +
                        "    `column_units` INTEGER NOT NULL,\n" +
                        "    `row_span_units` INTEGER NOT NULL,\n" +
                        "    `column_span_units` INTEGER NOT NULL,\n" +
                        "    `updated_at` INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY(`layout_type`, `input_mode`, `key_id`)\n" +
                        ")");
                break;

            case 27:
                // Adds six nullable TEXT columns, so existing rows get NULL. All three tables must
                // already exist, including circular_flick_mappings from step 16, or the ALTER
                // fails.
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `iconType` TEXT");
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `iconValue` TEXT");
                database.execSQL("ALTER TABLE `flick_mappings` ADD COLUMN `iconType` TEXT");
                database.execSQL("ALTER TABLE `flick_mappings` ADD COLUMN `iconValue` TEXT");
                database.execSQL("ALTER TABLE `circular_flick_mappings` ADD COLUMN `iconType` TEXT");
                database.execSQL("ALTER TABLE `circular_flick_mappings` ADD COLUMN `iconValue` TEXT");
                break;

            case 28:
                // The composite (lookupKey, enabled) index supports filtering by key and enabled
                // flag together. The unique index allows each candidate only once per lookupKey.
                database.execSQL("CREATE TABLE IF NOT EXISTS `custom_zero_query_entries` (\n" +
                        "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `lookupKey` TEXT NOT NULL,\n" +
                        "    `displayKey` TEXT NOT NULL,\n" +
                        "    `candidate` TEXT NOT NULL,\n" +
                        "    `rank` INTEGER NOT NULL,\n" +
                        "    `enabled` INTEGER NOT NULL,\n" +
                        "    `createdAt` INTEGER NOT NULL,\n" +
                        "    `updatedAt` INTEGER NOT NULL\n" +
                        ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_enabled`\n" +
                        "ON `custom_zero_query_entries`(`lookupKey`, `enabled`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_zero_query_entries_lookupKey_candidate`\n" +
                        "ON `custom_zero_query_entries`(`lookupKey`, `candidate`)");
                break;

            default:
                // Replaces the two fixed-width rule tables with one table of five node slots.
                // nodeCount says how many slots are in use, and every column is NOT NULL, so
                // unused slots have to be filled with placeholder values.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ngram_rule` (\n" +
                        "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `nodeCount` INTEGER NOT NULL,\n" +
                        "    `node1Word` TEXT NOT NULL,\n" +
                        "    `node1LeftId` INTEGER NOT NULL,\n" +
                        "    `node1RightId` INTEGER NOT NULL,\n" +
                        "    `node2Word` TEXT NOT NULL,\n" +
                        "    `node2LeftId` INTEGER NOT NULL,\n" +
                        "    `node2RightId` INTEGER NOT NULL,\n" +
                        "    `node3Word` TEXT NOT NULL,\n" +
                        "    `node3LeftId` INTEGER NOT NULL,\n" +
                        "    `node3RightId` INTEGER NOT NULL,\n" +
                        "    `node4Word` TEXT NOT NULL,\n" +
                        "    `node4LeftId` INTEGER NOT NULL,\n" +
                        "    `node4RightId` INTEGER NOT NULL,\n" +
                        "    `node5Word` TEXT NOT NULL,\n" +
                        "    `node5LeftId` INTEGER NOT NULL,\n" +
                        "    `node5RightId` INTEGER NOT NULL,\n" +
                        "    `adjustment` INTEGER NOT NULL\n" +
                        ")");

                // Maps each two-node rule to nodeCount 2, with prev in slot 1 and current in slot
                // 2, and fills slots 3 to 5 with '', -1, -1. OR IGNORE skips a row that would
                // break a constraint already on ngram_rule instead of aborting.
                database.execSQL("INSERT OR IGNORE INTO `ngram_rule` (\n" +
                        "    `nodeCount`,\n" +
                        "    `node1Word`, `node1LeftId`, `node1RightId`,\n" +
                        "    `node2Word`, `node2LeftId`, `node2RightId`,\n" +
                        "    `node3Word`, `node3LeftId`, `node3RightId`,\n" +
                        "    `node4Word`, `node4LeftId`, `node4RightId`,\n" +
                        "    `node5Word`, `node5LeftId`, `node5RightId`,\n" +
                        "    `adjustment`\n" +
                        ")\n" +
                        "SELECT\n" +
                        "    2,\n" +
                        "    `prevWord`, `prevLeftId`, `prevRightId`,\n" +
                        "    `currentWord`, `currentLeftId`, `currentRightId`,\n" +
                        "    '', -1, -1,\n" +
                        "    '', -1, -1,\n" +
                        "    '', -1, -1,\n" +
                        "    `adjustment`\n" +
                        "FROM `two_node_rule`");

                // Three-node rows get nodeCount 3, so they can never equal a two-node row on the
                // unique key. If the source tables carry the unique indexes from step 8, neither
                // copy brings duplicates, and the unique index below can be built.
                database.execSQL("INSERT OR IGNORE INTO `ngram_rule` (\n" +
                        "    `nodeCount`,\n" +
                        "    `node1Word`, `node1LeftId`, `node1RightId`,\n" +
                        "    `node2Word`, `node2LeftId`, `node2RightId`,\n" +
                        "    `node3Word`, `node3LeftId`, `node3RightId`,\n" +
                        "    `node4Word`, `node4LeftId`, `node4RightId`,\n" +
                        "    `node5Word`, `node5LeftId`, `node5RightId`,\n" +
                        "    `adjustment`\n" +
                        ")\n" +
                        "SELECT\n" +
                        "    3,\n" +
                        "    `firstWord`, `firstLeftId`, `firstRightId`,\n" +
                        "    `secondWord`, `secondLeftId`, `secondRightId`,\n" +
                        "    `thirdWord`, `thirdLeftId`, `thirdRightId`,\n" +
                        "    '', -1, -1,\n" +
                        "    '', -1, -1,\n" +
                        "    `adjustment`\n" +
                        "FROM `three_node_rule`");

                // Neither drop uses IF EXISTS, and neither do the SELECTs above, so both source
                // tables must exist when this step runs. Their rows are already copied at this
                // point.
                database.execSQL("DROP TABLE `two_node_rule`");
                database.execSQL("DROP TABLE `three_node_rule`");

                // Index ordered by nodeCount and then id, for reading the rules of one node count
                // in id order.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ngram_rule_nodeCount_id` ON `ngram_rule` (`nodeCount`, `id`)");
                // Added only after the copies. It covers nodeCount and all fifteen slot columns
                // but not adjustment, so each node sequence keeps a single adjustment.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS\n" +
                        "`index_ngram_rule_nodeCount_node1Word_node1LeftId_node1RightId_node2Word_node2LeftId_node2RightId_node3Word_node3LeftId_node3RightId_node4Word_node4LeftId_node4RightId_node5Word_node5LeftId_node5RightId`\n" +
                        "ON `ngram_rule` (\n" +
                        "    `nodeCount`,\n" +
                        "    `node1Word`, `node1LeftId`, `node1RightId`,\n" +
                        "    `node2Word`, `node2LeftId`, `node2RightId`,\n" +
                        "    `node3Word`, `node3LeftId`, `node3RightId`,\n" +
                        "    `node4Word`, `node4LeftId`, `node4RightId`,\n" +
                        "    `node5Word`, `node5LeftId`, `node5RightId`\n" +
                        ")");
        }
    }
}
