package unnamed;

import androidx.room.EntityInsertAdapter;

/**
 * A DAO whose insert writes one entity through its insert adapter, inside DispatchTask kind 1. No
 * first-commit file builds that task yet.
 */
public final class SingleInsertDao {
    public final EntityInsertAdapter insertAdapter;

    public SingleInsertDao(EntityInsertAdapter insertAdapter) {
        this.insertAdapter = insertAdapter;
    }
}
