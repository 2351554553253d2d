package unnamed;

import androidx.room.EntityInsertAdapter;

/**
 * A DAO whose insert writes a list of records through its insert adapter, inside DispatchTask kind 9. No
 * first-commit file builds that task yet.
 */
public final class RecordListDao {
    public final EntityInsertAdapter insertAdapter;

    public RecordListDao(EntityInsertAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
