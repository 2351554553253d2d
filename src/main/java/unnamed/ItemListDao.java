package unnamed;

import androidx.room.EntityInsertAdapter;

/**
 * A DAO whose insert writes a list of items through its insert adapter, inside DispatchTask kind 10. No
 * first-commit file builds that task yet.
 */
public final class ItemListDao {
    public final EntityInsertAdapter insertAdapter;

    public ItemListDao(EntityInsertAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
