/*
 * Opens the app's learn_database through DatabaseBuilder under Robolectric and checks it three
 * ways. A fresh database opens at version 49 with 26 user tables, several DAOs read back what they
 * write, and a hand-made version 1 file is migrated up to 49 with its row kept. DAO calls go
 * through io, which blocks the test thread on the IO dispatcher, and count then reads the tables
 * with raw SQL to check what actually landed. Each test closes the database when it ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyTextInputBehavior;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode;
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** learn_database as the app's DatabaseBuilder opens it: schema 49, DAO round trips, and the step migrations. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Returns the first column of the first row, which suits COUNT(*): without GROUP BY it always
     * yields exactly one row.
     */
    private static long count(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** Room refuses the main thread, which Robolectric's test thread is; the DAO calls run on the IO dispatcher. */
    private static Object io(Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    /**
     * Leaves out the platform's android_metadata, SQLite's sqlite_sequence and Room's
     * room_master_table, so the expected 26 counts only the app's own tables.
     */
    private static final String USER_TABLES = "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table'"
            + " AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')";

    @Test
    public void opensAtVersion49AndDaosReadBackWhatTheyWrite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = DatabaseBuilder.buildDatabase(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Room stores its schema version as the SQLite user version, which getVersion reads back.
        assertEquals(49, db.getVersion());
        assertEquals(26, count(db, USER_TABLES));

        // text_macro through the holder getSumireSpecialKeyDao returns, with the first commit's transaction function
        LayoutTransactionHolder macros = database.getSumireSpecialKeyDao();
        TextMacro macro = new TextMacro(0L, "sig", "さ", "Regards", true);
        // The first call returns the new row id as a Long. The second call reuses that id with a
        // changed body, a null reading and enabled false, and the count below finds exactly one
        // row carrying all three new values.
        long id = (Long) io((scope, continuation) -> DBUtil.performBlocking(database, false, true, new LayoutTransactionFunction(macros, macro, (byte) 1)));
        io((scope, continuation) -> DBUtil.performBlocking(database, false, true, new LayoutTransactionFunction(macros, new TextMacro(id, "sig", null, "Best", false), (byte) 0)));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM text_macro WHERE body = 'Best' AND reading IS NULL AND enabled = 0"));

        // custom zero-query entries through the suspend DAO
        EntryStore entries = database.getClipboardHistoryDao();
        // All entries here use the lookup key "12"; after this single insert, maxRank reports 1
        // and one row comes back.
        io((scope, continuation) -> entries.insert(new RecordItem("12", "12", "hello", 1, true, 5L, 5L), (kotlin.coroutines.Continuation) continuation));
        int maxRank = (Integer) io((scope, continuation) -> entries.maxRank("12", (kotlin.coroutines.Continuation) continuation));
        List<RecordItem> stored = (List<RecordItem>) io((scope, continuation) -> entries.getEntries("12", (kotlin.coroutines.Continuation) continuation));
        assertEquals(1, maxRank);
        assertEquals(1, stored.size());
        assertEquals("hello", stored.get(0).candidate);
        database.close();
    }

    @Test
    public void learnOrderAndLayoutDaosReadBackWhatTheyWrite() throws Exception {
        AppDatabase database = DatabaseBuilder.buildDatabase(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        // learn_table: import, search by input, forget by input
        LearnRepository learn = new LearnRepository(database);
        // One learned pair is imported and read back by its input. The inserted entity's id is
        // null, so the expected entity copies the id from the row that was read.
        io((scope, continuation) -> learn.insertAll(Arrays.asList(new LearnEntity("きょう", "今日", 3, (short) 1, null, 2, 9L, true, null)), (Continuation) continuation));
        List<LearnEntity> learned = (List<LearnEntity>) io((scope, continuation) -> learn.searchInput("きょう", (Continuation) continuation));
        assertEquals(Arrays.asList(new LearnEntity("きょう", "今日", 3, (short) 1, null, 2, 9L, true, learned.get(0).getId())), learned);
        io((scope, continuation) -> learn.deleteByInput("きょう", (Continuation) continuation));
        // Only one row was inserted, so an empty table shows deleteByInput removed it.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM learn_table"));

        // candidate_order_override: replace the order of an input, read it back, delete it by scope
        OrderOverrideDao orders = database.getLearnDao();
        ArrayList<CandidateOrderOverrideEntity> rows = new ArrayList<>(Arrays.asList(new CandidateOrderOverrideEntity(0, "か", "LEXICAL", "火", 1, 2L, 3L)));
        // replaceOverrides is a top-level function in OrderOverrideDaoKt and takes the DAO as its
        // first argument.
        io((scope, continuation) -> OrderOverrideDaoKt.replaceOverrides(orders, "か", "LEXICAL", rows, (Continuation) continuation));
        List<CandidateOrderOverrideEntity> order = (List<CandidateOrderOverrideEntity>) io((scope, continuation) -> orders.queryByInputs(new ArrayList<>(Arrays.asList("か")), (Continuation) continuation));
        assertEquals("火", order.get(0).candidate);
        assertEquals("LEXICAL", order.get(0).scope);
        // The row stored its scope as the string LEXICAL while deleteOrder gets the enum
        // CandidateOrderScope.LEXICAL; the zero count afterwards shows both name the same scope.
        io((scope, continuation) -> orders.deleteOrder("か", CandidateOrderScope.LEXICAL, (Continuation) continuation));
        assertEquals(0, count(db, "SELECT COUNT(*) FROM candidate_order_override"));

        // keyboard_layouts with a key, its flick and a spacer: save the whole layout (twice), set its usage mode, load it
        KeyboardLayoutLoader4 layouts = database.getKeyDefinitionDao();
        CustomKeyboardLayout layout = new CustomKeyboardLayout(1L, "mine", 1, 1, false, false, 5L, 0, "s1", false, KeyboardLayoutUsageMode.Normal);
        KeyDefinition key = new KeyDefinition(0L, 0L, "あ", 0, 0, 1, 1, KeyType.NORMAL, false, null, null, null, "k1", null, null, null, null, null,
                SpecialKeyColorStyle.SPECIAL.getDbValue(), null, null, KeyTextInputBehavior.NORMAL.getDbValue(), null);
        LinkedHashMap flicks = new LinkedHashMap();
        flicks.put("k1", Arrays.asList(new FlickMapping(0L, 0, FlickDirection.UP, "input", "い", null, null)));
        ArrayList spacers = new ArrayList(Arrays.asList(new SpacerDefinition(0L, 1L, "gap", 0, 1, 1, 1, 0)));
        // The same save runs twice with one spacer each time, and one spacer must remain, not two.
        for (int save = 0; save < 2; save++) {
            // The flicks map is keyed by k1, the same string the key definition carries; the other
            // four maps are passed empty.
            io((scope, continuation) -> layouts.loadLayoutWithUnits(layout, new ArrayList<>(Arrays.asList(key)), flicks, new LinkedHashMap(), new LinkedHashMap(),
                    new LinkedHashMap(), new LinkedHashMap(), spacers, (Continuation) continuation));
        }
        assertEquals("saving again replaces the spacers", 1, count(db, "SELECT COUNT(*) FROM spacer_definitions"));
        io((scope, continuation) -> layouts.saveUsageMode(1L, KeyboardLayoutUsageMode.Number, (Continuation) continuation));
        // Reading the full layout after saveUsageMode shows the mode change reached the stored
        // layout, and that the key and its up flick came back with their values.
        FullKeyboardLayout full = (FullKeyboardLayout) io((scope, continuation) -> DBUtil.performBlocking(database, true, false, new FullKeyboardLayoutQuery(1L, layouts, (byte) 0)));
        assertEquals(KeyboardLayoutUsageMode.Number, full.getLayout().getUsageMode());
        assertEquals("あ", full.getKeys().get(0).getKey().getLabel());
        assertEquals("い", full.getKeys().get(0).getFlicks().get(0).getActionValue());
        // After loadLayoutKeys runs for layout 1, key_definitions is empty, which the count below
        // checks.
        io((scope, continuation) -> layouts.loadLayoutKeys(1L, (Continuation) continuation));
        assertEquals(0, count(db, "SELECT COUNT(*) FROM key_definitions"));
        database.close();
    }

    @Test
    public void versionOneDatabaseMigratesStepByStepTo49() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The database directory may not exist yet in a fresh Robolectric environment; opening the
        // file needs it.
        context.getDatabasePath("learn_database").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("learn_database"), null);
        // Builds the version 1 schema by hand: learn_table with only input, out, score and id, its
        // input index, and one row to follow through the migrations.
        old.execSQL("CREATE TABLE learn_table (`input` TEXT NOT NULL, `out` TEXT NOT NULL, `score` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        old.execSQL("CREATE INDEX index_learn_table_input ON learn_table (`input`)");
        old.execSQL("INSERT INTO learn_table (input, out, score) VALUES ('きょう', '今日', 3)");
        // User version 1 makes Room treat the file as an old database to migrate instead of
        // creating a new one.
        old.setVersion(1);
        old.close();

        AppDatabase database = DatabaseBuilder.buildDatabase(context);
        // version 1: learn_table and its input index; opening runs MIGRATION_1_2 .. MIGRATION_48_49, then Room
        // validates the result against the version 49 schema
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(49, db.getVersion());
        assertEquals(26, count(db, USER_TABLES));
        // The row survives every step, and usageCount, a column absent at version 1, reads 0 for
        // it.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM learn_table WHERE out = '今日' AND usageCount = 0"));
        database.close();
    }
}
