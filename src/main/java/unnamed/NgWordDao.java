package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getNgWordDao returns, built under the clipboard holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class NgWordDao {
    public final RoomDatabase database;

    public NgWordDao(RoomDatabase database) {
        this.database = database;
    }
}
