/*
 * Runs as a coroutine body: invoke renames one romaji map by updating its row through a suspending
 * Room write, binding the entity's id and the new name.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that the romaji map list's name dialog launches (kind 6): the map's row in
 * romaji_maps gets the new name.
 */
public final class RomajiMapTask implements Function2 {
    public final byte kind;
    public final RomajiMapEntity entity;
    public final String name;
    public final RomajiMapFragment fragment;

    public RomajiMapTask(RomajiMapEntity entity, String name, RomajiMapFragment fragment, Continuation continuation, byte kind) {
        this.kind = kind;
        this.entity = entity;
        this.name = name;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        final long id = this.entity.getId();
        final String newName = this.name;
        // With read-only false and in-transaction true, the update runs in a write transaction,
        // and the caller suspends until it finishes.
        return DBUtil.performSuspending(this.fragment.repository.dao.getProvider(), false, true, connection -> {
            SQLiteStatement statement = connection.prepare("UPDATE romaji_maps SET name = ? WHERE id = ?");
            try {
                statement.bindText(1, newName);
                statement.bindLong(2, id);
                statement.step();
            } finally {
                // Closing in finally frees the prepared statement even when binding or stepping
                // throws.
                statement.close();
            }
            // An id that matches no row updates nothing and still returns Unit.
            return Unit.INSTANCE;
        }, (Continuation) continuation);
    }
}
