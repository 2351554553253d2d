package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getFlickMappingDao returns, built under the learn holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class FlickMappingDao {
    public final RoomDatabase database;

    public FlickMappingDao(RoomDatabase database) {
        this.database = database;
    }
}
