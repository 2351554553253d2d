package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getSpacerDefinitionDao returns. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class SpacerDefinitionDao {
    public final RoomDatabase database;

    public SpacerDefinitionDao(RoomDatabase database) {
        this.database = database;
    }
}
