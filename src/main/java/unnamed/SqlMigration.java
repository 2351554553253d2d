package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema steps 3→4 to 9→10 and 38→39 to 48→49 that SqlStepMigration does not hold. Their SQL
 * is not in the first commit, so each step is worked out from what lies beside it: the steps
 * before and after, and the version 49 schema that SchemaDelegate creates and validates. Run in
 * order from a version 1 database (learn_table with input, out, score and id, indexed on input), the whole chain
 * ends at that schema. The byte picks the step, as in SqlStepMigration.
 */
public final class SqlMigration extends Migration {
    public final byte step;

    public SqlMigration(int startVersion, int endVersion, byte b) {
        super(startVersion, endVersion);
        this.step = b;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (step) {
            case 2:
                // 3→4: the custom keyboard tables, in the shape that the steps from 10→11 on
                // extend.
                database.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_layouts` (`layoutId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `columnCount` INTEGER NOT NULL, `rowCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `key_definitions` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerLayoutId` INTEGER NOT NULL, `label` TEXT NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `rowSpan` INTEGER NOT NULL, `colSpan` INTEGER NOT NULL, `keyType` TEXT NOT NULL, `isSpecialKey` INTEGER NOT NULL, `drawableResId` INTEGER, `keyIdentifier` TEXT NOT NULL, `action` TEXT, FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_key_definitions_ownerLayoutId` ON `key_definitions` (`ownerLayoutId`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `flick_mappings` (`ownerKeyId` INTEGER NOT NULL, `stateIndex` INTEGER NOT NULL, `flickDirection` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionValue` TEXT, PRIMARY KEY(`ownerKeyId`, `stateIndex`, `flickDirection`), FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                break;
            case 12:
                // 4→5: user templates; step 14→15 adds their unique index.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `reading` TEXT NOT NULL, `posIndex` INTEGER NOT NULL, `posScore` INTEGER NOT NULL)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_template_reading` ON `user_template` (`reading`)");
                break;
            case 13:
                // 5→6: the first clipboard history; step 16→17 replaces it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                break;
            case 14:
                // 6→7: romaji maps; step 48→49 adds the sokuon and n flags.
                database.execSQL("CREATE TABLE IF NOT EXISTS `romaji_maps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mapData` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL)");
                break;
            case 15:
                // 7→8: connection ids of learned words, unknown for rows learned before.
                database.execSQL("ALTER TABLE `learn_table` ADD COLUMN `leftId` INTEGER");
                database.execSQL("ALTER TABLE `learn_table` ADD COLUMN `rightId` INTEGER");
                break;
            case 16:
                // 8→9: usage statistics start at zero for rows learned before.
                database.execSQL("ALTER TABLE `learn_table` ADD COLUMN `usageCount` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `learn_table` ADD COLUMN `lastUsedAt` INTEGER NOT NULL DEFAULT 0");
                break;
            case 17:
                // 9→10: phrase flag on learned words, and reading lookups for user words.
                database.execSQL("ALTER TABLE `learn_table` ADD COLUMN `isPhrase` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_word_reading` ON `user_word` (`reading`)");
                break;
            case 0:
                // 38→39: NG words made before match modes compare word and reading.
                database.execSQL("ALTER TABLE `ng_word` ADD COLUMN `matchMode` TEXT NOT NULL DEFAULT 'COMPLETE_MATCH'");
                break;
            case 1:
                // 39→40: overrides get a scope, and the unique key takes it in. The table is
                // rebuilt because SQLite cannot change a unique index in place; old rows get the
                // empty scope.
                database.execSQL("CREATE TABLE IF NOT EXISTS `candidate_order_override_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input` TEXT NOT NULL, `scope` TEXT NOT NULL, `candidate` TEXT NOT NULL, `rank` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
                database.execSQL("INSERT INTO `candidate_order_override_new` (`id`, `input`, `scope`, `candidate`, `rank`, `createdAt`, `updatedAt`) SELECT `id`, `input`, '', `candidate`, `rank`, `createdAt`, `updatedAt` FROM `candidate_order_override`");
                database.execSQL("DROP TABLE `candidate_order_override`");
                database.execSQL("ALTER TABLE `candidate_order_override_new` RENAME TO `candidate_order_override`");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input` ON `candidate_order_override` (`input`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope` ON `candidate_order_override` (`input`, `scope`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_candidate_order_override_input_scope_candidate` ON `candidate_order_override` (`input`, `scope`, `candidate`)");
                break;
            case 3:
                // 40→41: text macros.
                database.execSQL("CREATE TABLE IF NOT EXISTS `text_macro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `reading` TEXT, `body` TEXT NOT NULL, `enabled` INTEGER NOT NULL)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_text_macro_name` ON `text_macro` (`name`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_text_macro_reading` ON `text_macro` (`reading`)");
                break;
            case 4:
                // 41→42: existing keys keep the special colours (SpecialKeyColorStyle.SPECIAL).
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `specialKeyColorStyle` TEXT NOT NULL DEFAULT 'SPECIAL'");
                break;
            case 5:
                // 42→43: no double-tap action on existing keys.
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `doubleTapAction` TEXT");
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `doubleTapPolicy` TEXT");
                break;
            case 6:
                // 43→44: existing keys type as before (KeyTextInputBehavior.NORMAL).
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `textInputBehavior` TEXT NOT NULL DEFAULT 'NORMAL'");
                break;
            case 7:
                // 44→45: no hierarchical flick map on existing keys.
                database.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `hierarchicalFlickJson` TEXT");
                break;
            case 8:
                // 45→46: what a prompt template reads and writes; existing templates get empty
                // values and one candidate.
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `inputModality` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `taskKind` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `outputMode` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `outputLanguage` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `candidateCount` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_gemma_prompt_template_inputModality_isEnabled` ON `gemma_prompt_template` (`inputModality`, `isEnabled`)");
                break;
            case 9:
                // 46→47: existing templates stay out of the action menu.
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `showInActionMenu` INTEGER NOT NULL DEFAULT 0");
                break;
            case 10:
                // 47→48: built-in templates; existing ones are the user's own, with no key.
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `isBuiltIn` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `gemma_prompt_template` ADD COLUMN `builtInKey` TEXT");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gemma_prompt_template_builtInKey` ON `gemma_prompt_template` (`builtInKey`)");
                break;
            default:
                // 48→49: automatic sokuon and n, on for existing maps as for new ones.
                database.execSQL("ALTER TABLE `romaji_maps` ADD COLUMN `autoSokuon` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE `romaji_maps` ADD COLUMN `autoN` INTEGER NOT NULL DEFAULT 1");
                break;
        }
    }
}
