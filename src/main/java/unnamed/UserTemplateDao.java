package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getUserTemplateDao returns, built under the flick-mapping holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class UserTemplateDao {
    public final RoomDatabase database;

    public UserTemplateDao(RoomDatabase database) {
        this.database = database;
    }
}
