package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getSystemUserDictionaryDao returns, built under the user-word holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class SystemUserDictionaryDao {
    public final RoomDatabase database;

    public SystemUserDictionaryDao(RoomDatabase database) {
        this.database = database;
    }
}
