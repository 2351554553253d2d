package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** learn_database as the app's DatabaseBuilder opens it: schema 49, DAO round trips, and the step migrations. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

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

    private static final String USER_TABLES = "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table'"
            + " AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')";

    @Test
    public void opensAtVersion49AndDaosReadBackWhatTheyWrite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = DatabaseBuilder.buildDatabase(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(49, db.getVersion());
        assertEquals(26, count(db, USER_TABLES));

        // text_macro through the holder getSumireSpecialKeyDao returns, with the first commit's transaction function
        LayoutTransactionHolder macros = database.getSumireSpecialKeyDao();
        TextMacro macro = new TextMacro(0L, "sig", "さ", "Regards", true);
        long id = (Long) io((scope, continuation) -> DBUtil.performBlocking(database, false, true, new LayoutTransactionFunction(macros, macro, (byte) 1)));
        io((scope, continuation) -> DBUtil.performBlocking(database, false, true, new LayoutTransactionFunction(macros, new TextMacro(id, "sig", null, "Best", false), (byte) 0)));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM text_macro WHERE body = 'Best' AND reading IS NULL AND enabled = 0"));

        // custom zero-query entries through the suspend DAO
        EntryStore entries = database.getClipboardHistoryDao();
        io((scope, continuation) -> entries.insert(new RecordItem("12", "12", "hello", 1, true, 5L, 5L), (kotlin.coroutines.Continuation) continuation));
        int maxRank = (Integer) io((scope, continuation) -> entries.maxRank("12", (kotlin.coroutines.Continuation) continuation));
        List<RecordItem> stored = (List<RecordItem>) io((scope, continuation) -> entries.getEntries("12", (kotlin.coroutines.Continuation) continuation));
        assertEquals(1, maxRank);
        assertEquals(1, stored.size());
        assertEquals("hello", stored.get(0).candidate);
        database.close();
    }

    @Test
    public void versionOneDatabaseMigratesStepByStepTo49() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getDatabasePath("learn_database").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("learn_database"), null);
        old.execSQL("CREATE TABLE learn_table (`input` TEXT NOT NULL, `out` TEXT NOT NULL, `score` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        old.execSQL("CREATE INDEX index_learn_table_input ON learn_table (`input`)");
        old.execSQL("INSERT INTO learn_table (input, out, score) VALUES ('きょう', '今日', 3)");
        old.setVersion(1);
        old.close();

        AppDatabase database = DatabaseBuilder.buildDatabase(context);
        // version 1: learn_table and its input index; opening runs MIGRATION_1_2 .. MIGRATION_48_49, then Room
        // validates the result against the version 49 schema
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        assertEquals(49, db.getVersion());
        assertEquals(26, count(db, USER_TABLES));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM learn_table WHERE out = '今日' AND usageCount = 0"));
        database.close();
    }
}
