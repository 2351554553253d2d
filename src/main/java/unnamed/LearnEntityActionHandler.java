/*
 * Runs one write of a learned entity on a given SQLite connection, chosen by the action byte:
 * insert, delete or upsert through the adapters of the owning DAO, always returning the shared
 * unit value.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

public final class LearnEntityActionHandler implements SingleArgFunction {
    public final byte action;
    public final FlickMappingDao owner;
    public final LearnEntity entity;

    public LearnEntityActionHandler(FlickMappingDao owner, LearnEntity entity, byte action) {
        this.action = action;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object o) {
        UnitValue result = UnitValue.INSTANCE;
        SQLiteConnection connection = (SQLiteConnection) o;
        switch (action) {
            case 0: {
                owner.insertAdapter.insert(connection, entity);
                return result;
            }
            case 1: {
                // Action 1 deletes through deleteAdapter; any action above 1 upserts.
                owner.deleteAdapter.handle(connection, entity);
                return result;
            }
            default: {
                owner.upsertAdapter.insert(connection, entity);
                return result;
            }
        }
    }
}
