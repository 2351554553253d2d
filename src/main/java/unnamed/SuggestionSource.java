package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getDeleteKeyFlickTargetDao returns, built under the user-template holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; no first-commit file calls a query on it
 * yet, so it holds only its database.
 */
public final class SuggestionSource implements ShortcutEntry {
    public final RoomDatabase database;
    /** The suggestions its list shows, and an update not yet applied to them. */
    public java.util.List<KeyboardCandidate> suggestions = java.util.Collections.emptyList();
    public Object pendingUpdate;

    public SuggestionSource(RoomDatabase database) {
        this.database = database;
    }
}
