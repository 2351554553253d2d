/*
 * Handles SQLite corruption reports by deleting the affected database files. It reuses the
 * SupportDatabase wrapper cached in databaseHolder when that wrapper holds the reported database,
 * and otherwise caches a new one. A closed database has only its main file deleted. An open one is
 * closed first and every attached database file is deleted, falling back to the main file when the
 * attached list cannot be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final DataBuffer callback;
    public final TaggedHolder databaseHolder;

    public SqliteCorruptionHandler(DataBuffer dataBuffer, TaggedHolder taggedHolder) {
        this.callback = dataBuffer;
        this.databaseHolder = taggedHolder;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sqliteDatabase) {
        int marker = SupportSqliteUtils.marker;
        sqliteDatabase.getClass();
        TaggedHolder taggedHolder = this.databaseHolder;
        SupportDatabase supportDatabase = (SupportDatabase) taggedHolder.value;
        // A cached wrapper around a different SQLiteDatabase is replaced, so the holder ends up
        // wrapping the reported one.
        if (supportDatabase == null || !supportDatabase.delegate.equals(sqliteDatabase)) {
            supportDatabase = new SupportDatabase(sqliteDatabase);
            taggedHolder.value = supportDatabase;
        }
        SQLiteDatabase database = supportDatabase.delegate;
        this.callback.getClass();
        String databaseLabel = database.getPath();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + databaseLabel);
        if (!database.isOpen()) {
            String path = database.getPath();
            if (path != null) {
                DataBuffer.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        Iterable<Pair<String, String>> iterable = null;
        try {
            try {
                // The attached list is read before closing because it can only be queried on an
                // open database; a failure leaves it null, and then the main path is used.
                iterable = database.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }
            try {
                supportDatabase.close();
            } catch (IOException ignored) {
            }
        } finally {
            // The files are deleted even when closing the database fails.
            if (iterable == null) {
                String path = database.getPath();
                if (path != null) {
                    DataBuffer.deleteDatabaseFile(path);
                }
            } else {
                for (Pair<String, String> pair : iterable) {
                    // Each pair holds an attached database's name and file path. The list includes
                    // the main database, so its file is deleted here too.
                    Object second = pair.second;
                    second.getClass();
                    DataBuffer.deleteDatabaseFile((String) second);
                }
            }
        }
    }
}
