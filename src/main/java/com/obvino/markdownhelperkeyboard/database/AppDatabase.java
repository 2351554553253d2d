/*
 * Declares the database contract: nineteen abstract getters that each return one data-access
 * object, and a chain of schema migration steps kept in static constants. AppDatabase_Impl
 * implements the getters. Each migration constant carries only a from-version, a to-version and a
 * byte tag, and is built from one of two classes, SqlStepMigration or SqlMigration. The version
 * pairs run without gaps from 1 to 49, and each step raises the version by exactly one.
 */
package com.obvino.markdownhelperkeyboard.database;

import unnamed.BatchProcessor;
import unnamed.ConstructorMarker;
import unnamed.DispatcherHolder;
import unnamed.EntryStore;
import unnamed.FlickMappingDao;
import unnamed.KeyboardActionStore;
import unnamed.KeyboardComponents;
import unnamed.KeyboardLayoutLoader4;
import unnamed.LayoutTransactionHolder;
import unnamed.NgWordDao;
import unnamed.OrderOverrideDao;
import unnamed.PhysicalKeyboardShortcutDao;
import unnamed.SourceHolder;
import unnamed.SpacerDefinitionDao;
import unnamed.SqlMigration;
import unnamed.SqlStepMigration;
import unnamed.StateHolder;
import unnamed.StorageCoordinator;
import unnamed.SuggestionSource;
import unnamed.SymbolModeConverter;
import unnamed.SystemUserDictionaryDao;
import unnamed.UserTemplateDao;

/**
 * Abstract; the concrete subclass implements every getter by reading one of its holder fields and
 * casting the result to the getter's return type.
 */
public abstract class AppDatabase extends ConstructorMarker {

    /**
     * Getter names and return types do not always match, e.g. getLearnDao returns an
     * OrderOverrideDao and getClickedSymbolHistoryDao returns a SymbolModeConverter; go by the
     * return type, which is what the subclass casts to.
     */
    public abstract FlickMappingDao getFlickMappingDao();
    public abstract OrderOverrideDao getLearnDao();
    public abstract SymbolModeConverter getClickedSymbolHistoryDao();
    public abstract KeyboardLayoutLoader4 getKeyDefinitionDao();
    public abstract SpacerDefinitionDao getSpacerDefinitionDao();
    public abstract DispatcherHolder getKeyboardLayoutDao();
    public abstract StateHolder getUserWordDao();
    public abstract UserTemplateDao getUserTemplateDao();
    public abstract EntryStore getClipboardHistoryDao();
    public abstract BatchProcessor getRomajiMapDao();
    public abstract NgWordDao getNgWordDao();
    public abstract KeyboardComponents getShortcutItemDao();
    public abstract SystemUserDictionaryDao getSystemUserDictionaryDao();
    public abstract StorageCoordinator getNgramRuleDao();
    public abstract KeyboardActionStore getGemmaPromptTemplateDao();
    public abstract SuggestionSource getDeleteKeyFlickTargetDao();
    public abstract PhysicalKeyboardShortcutDao getPhysicalKeyboardShortcutDao();
    public abstract LayoutTransactionHolder getSumireSpecialKeyDao();
    public abstract SourceHolder getCustomZeroQueryDao();

    /**
     * The byte tag is passed to the migration class. Within each class no tag repeats:
     * SqlStepMigration uses 0 to 29 once each, and SqlMigration uses 0 to 17 once each. The same
     * value can appear in both classes, e.g. 12 in MIGRATION_4_5 and in MIGRATION_21_22, so a step
     * is identified by its class together with its tag.
     */
    public static final SqlStepMigration MIGRATION_1_2 = new SqlStepMigration(1, 2, (byte) 10);

    public static final SqlStepMigration MIGRATION_2_3 = new SqlStepMigration(2, 3, (byte) 21);

    /**
     * From 3 to 10 the steps use SqlMigration, from 10 to 38 SqlStepMigration again, and from 38
     * to 49 SqlMigration; the highest tags now in use are 29 and 17 respectively.
     */
    public static final SqlMigration MIGRATION_3_4 = new SqlMigration(3, 4, (byte) 2);

    public static final SqlMigration MIGRATION_4_5 = new SqlMigration(4, 5, (byte) 12);

    public static final SqlMigration MIGRATION_5_6 = new SqlMigration(5, 6, (byte) 13);

    public static final SqlMigration MIGRATION_6_7 = new SqlMigration(6, 7, (byte) 14);

    public static final SqlMigration MIGRATION_7_8 = new SqlMigration(7, 8, (byte) 15);

    public static final SqlMigration MIGRATION_8_9 = new SqlMigration(8, 9, (byte) 16);

    public static final SqlMigration MIGRATION_9_10 = new SqlMigration(9, 10, (byte) 17);

    /**
     * SqlStepMigration tags restart at 0 here, but 10 and 21 were already taken by the first two
     * steps, so MIGRATION_20_21 jumps to 11 and MIGRATION_30_31 to 22.
     */
    public static final SqlStepMigration MIGRATION_10_11 = new SqlStepMigration(10, 11, (byte) 0);

    public static final SqlStepMigration MIGRATION_11_12 = new SqlStepMigration(11, 12, (byte) 1);

    public static final SqlStepMigration MIGRATION_12_13 = new SqlStepMigration(12, 13, (byte) 2);

    public static final SqlStepMigration MIGRATION_13_14 = new SqlStepMigration(13, 14, (byte) 3);

    public static final SqlStepMigration MIGRATION_14_15 = new SqlStepMigration(14, 15, (byte) 4);

    public static final SqlStepMigration MIGRATION_15_16 = new SqlStepMigration(15, 16, (byte) 5);

    public static final SqlStepMigration MIGRATION_16_17 = new SqlStepMigration(16, 17, (byte) 6);

    public static final SqlStepMigration MIGRATION_17_18 = new SqlStepMigration(17, 18, (byte) 7);

    public static final SqlStepMigration MIGRATION_18_19 = new SqlStepMigration(18, 19, (byte) 8);

    public static final SqlStepMigration MIGRATION_19_20 = new SqlStepMigration(19, 20, (byte) 9);

    public static final SqlStepMigration MIGRATION_20_21 = new SqlStepMigration(20, 21, (byte) 11);

    public static final SqlStepMigration MIGRATION_21_22 = new SqlStepMigration(21, 22, (byte) 12);

    public static final SqlStepMigration MIGRATION_22_23 = new SqlStepMigration(22, 23, (byte) 13);

    public static final SqlStepMigration MIGRATION_23_24 = new SqlStepMigration(23, 24, (byte) 14);

    public static final SqlStepMigration MIGRATION_24_25 = new SqlStepMigration(24, 25, (byte) 15);

    public static final SqlStepMigration MIGRATION_25_26 = new SqlStepMigration(25, 26, (byte) 16);

    public static final SqlStepMigration MIGRATION_26_27 = new SqlStepMigration(26, 27, (byte) 17);

    public static final SqlStepMigration MIGRATION_27_28 = new SqlStepMigration(27, 28, (byte) 18);

    public static final SqlStepMigration MIGRATION_28_29 = new SqlStepMigration(28, 29, (byte) 19);

    public static final SqlStepMigration MIGRATION_29_30 = new SqlStepMigration(29, 30, (byte) 20);

    public static final SqlStepMigration MIGRATION_30_31 = new SqlStepMigration(30, 31, (byte) 22);

    public static final SqlStepMigration MIGRATION_31_32 = new SqlStepMigration(31, 32, (byte) 23);

    public static final SqlStepMigration MIGRATION_32_33 = new SqlStepMigration(32, 33, (byte) 24);

    public static final SqlStepMigration MIGRATION_33_34 = new SqlStepMigration(33, 34, (byte) 25);

    public static final SqlStepMigration MIGRATION_34_35 = new SqlStepMigration(34, 35, (byte) 26);

    public static final SqlStepMigration MIGRATION_35_36 = new SqlStepMigration(35, 36, (byte) 27);

    public static final SqlStepMigration MIGRATION_36_37 = new SqlStepMigration(36, 37, (byte) 28);

    public static final SqlStepMigration MIGRATION_37_38 = new SqlStepMigration(37, 38, (byte) 29);

    /**
     * SqlMigration tags restart at 0, but 2 is already held by MIGRATION_3_4, so MIGRATION_40_41
     * continues at 3. Likewise 12 to 17 belong to the steps from 4 to 10, which is why the steps
     * from 46 to 49 take 9, 10 and 11.
     */
    public static final SqlMigration MIGRATION_38_39 = new SqlMigration(38, 39, (byte) 0);

    public static final SqlMigration MIGRATION_39_40 = new SqlMigration(39, 40, (byte) 1);

    public static final SqlMigration MIGRATION_40_41 = new SqlMigration(40, 41, (byte) 3);

    public static final SqlMigration MIGRATION_41_42 = new SqlMigration(41, 42, (byte) 4);

    public static final SqlMigration MIGRATION_42_43 = new SqlMigration(42, 43, (byte) 5);

    public static final SqlMigration MIGRATION_43_44 = new SqlMigration(43, 44, (byte) 6);

    public static final SqlMigration MIGRATION_44_45 = new SqlMigration(44, 45, (byte) 7);

    public static final SqlMigration MIGRATION_45_46 = new SqlMigration(45, 46, (byte) 8);

    /**
     * The last three steps are declared out of version order. Each constant is built on its own,
     * so the version pair it carries, not its position in the file, fixes where it sits in the
     * chain.
     */
    public static final SqlMigration MIGRATION_48_49 = new SqlMigration(48, 49, (byte) 11);

    public static final SqlMigration MIGRATION_47_48 = new SqlMigration(47, 48, (byte) 10);

    public static final SqlMigration MIGRATION_46_47 = new SqlMigration(46, 47, (byte) 9);
}
