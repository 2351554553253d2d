package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getGemmaPromptTemplateDao returns, built under the n-gram holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class KeyboardActionStore {
    public final RoomDatabase database;

    public KeyboardActionStore(RoomDatabase database) {
        this.database = database;
    }
}
