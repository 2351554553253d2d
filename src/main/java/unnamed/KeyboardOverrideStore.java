package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The special-key overrides that the keyboard reads: OverridesLoader observes the action and the
 * placement override tables on the database of the DAO handed in.
 */
public final class KeyboardOverrideStore {
    public final LayoutTransactionHolder actionOverrides;
    public final LayoutTransactionHolder placementOverrides;

    public KeyboardOverrideStore(LayoutTransactionHolder holder) {
        this.actionOverrides = holder;
        this.placementOverrides = holder;
    }

    /** Removes the stored action of one key and direction (suspends; Kotlin calls it as a suspend function). */
    public Object deleteAction(String layoutType, String inputMode, String keyId, String direction, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(actionOverrides.database, false, true, connection -> {
            try (SQLiteStatement statement = connection.prepare("DELETE FROM sumire_special_key_action_overrides WHERE layout_type = ? AND input_mode = ? AND key_id = ? AND direction = ?")) {
                statement.bindText(1, layoutType);
                statement.bindText(2, inputMode);
                statement.bindText(3, keyId);
                statement.bindText(4, direction);
                statement.step();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stores one key and direction's action, replacing the stored one (suspends). */
    public Object insertAction(SumireSpecialKeyActionOverride action, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(actionOverrides.database, false, true, connection -> {
            new MultiEntityInsertionAdapter((byte) 20).insert(connection, action);
            return Unit.INSTANCE;
        }, continuation);
    }
}
