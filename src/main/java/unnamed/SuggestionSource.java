package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getDeleteKeyFlickTargetDao returns, built under the user-template holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class SuggestionSource {
    public final RoomDatabase database;

    public SuggestionSource(RoomDatabase database) {
        this.database = database;
    }
}
