package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getPhysicalKeyboardShortcutDao returns. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class PhysicalKeyboardShortcutDao {
    public final RoomDatabase database;

    public PhysicalKeyboardShortcutDao(RoomDatabase database) {
        this.database = database;
    }
}
