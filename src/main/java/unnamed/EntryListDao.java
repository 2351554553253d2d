package unnamed;

import androidx.room.EntityInsertAdapter;

/**
 * A DAO whose insert writes a list of entries through its insert adapter, inside DispatchTask kind 7. No
 * first-commit file builds that task yet.
 */
public final class EntryListDao {
    public final EntityInsertAdapter insertAdapter;

    public EntryListDao(EntityInsertAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
