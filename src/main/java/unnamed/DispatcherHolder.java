package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getKeyboardLayoutDao returns, built under the circular-flick holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class DispatcherHolder {
    public final RoomDatabase database;

    public DispatcherHolder(RoomDatabase database) {
        this.database = database;
    }
}
