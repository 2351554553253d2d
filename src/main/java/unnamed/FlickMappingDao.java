package unnamed;

import androidx.room.RoomDatabase;

/**
 * The learn_table DAO that AppDatabase.getFlickMappingDao returns from the learn holder: learned
 * words go in, are kept or go out through its adapters (LearnEntityActionHandler).
 */
public final class FlickMappingDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter = new MultiEntityInsertionAdapter((byte) 14);
    public final MultiEntityInsertionAdapter upsertAdapter = new MultiEntityInsertionAdapter((byte) 15);
    public final InterruptHandler deleteAdapter = new InterruptHandler((byte) 12);

    public FlickMappingDao(RoomDatabase database) {
        this.database = database;
    }
}
