package unnamed;

import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The shortcut toolbar's default source: the shortcut DAO and the shortcuts that an empty
 * shortcut_items table is seeded with. INSTANCE is the default suggestion source that the keyboard
 * adapters get in place of a PlainSource.
 */
public final class DefaultSource implements ShortcutEntry {
    public static final DefaultSource INSTANCE = new DefaultSource(null);

    /**
     * The physical keyboard shortcuts that seed an empty physical_keyboard_shortcut_items table
     * (DefaultShortcutSeedTask; none are known here).
     */
    public static final List DEFAULT_SHORTCUTS = Collections.emptyList();

    public final KeyboardComponents dao;
    public final List defaults;

    public DefaultSource(KeyboardComponents dao) {
        this.dao = dao;
        // The toolbar actions that seed an empty shortcut_items table: every action, in its order.
        this.defaults = Arrays.asList(RomajiMatch.values());
    }

    /**
     * The toolbar's actions in sortOrder, read again whenever shortcut_items changes: the stored rows
     * (LabelProvider kind 27) as their actions, or the defaults while none is stored (PipelineStageFlow's
     * last mode).
     */
    public final Flow getItemsFlow() {
        Flow rows = FlowUtil.createFlow(this.dao.getDatabase(), false, new String[]{"shortcut_items"}, new LabelProvider((byte) 27));
        return new Flow() {
            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return rows.collect(new PipelineStageFlow(collector, DefaultSource.this, (byte) 6), continuation);
            }
        };
    }

    /**
     * Stores the actions (RomajiMatch entries) as the whole shortcut list, in list order. The
     * caller's continuation is taken as an Object, as ShortcutViewModelTask passes its own.
     */
    public final Object saveAll(List items, Object continuation) {
        return DatabaseCalls.performSuspending((Continuation) continuation, connection -> {
            try (SQLiteStatement delete = ((androidx.sqlite.SQLiteConnection) connection).prepare("DELETE FROM shortcut_items")) {
                delete.step();
            }
            try (SQLiteStatement insert = ((androidx.sqlite.SQLiteConnection) connection).prepare("INSERT INTO shortcut_items (typeId, sortOrder) VALUES (?, ?)")) {
                for (int index = 0; index < items.size(); index++) {
                    insert.bindText(1, ((RomajiMatch) items.get(index)).key);
                    insert.bindLong(2, index);
                    insert.step();
                    insert.reset();
                }
            }
            return Unit.INSTANCE;
        }, this.dao.getDatabase(), false, true);
    }

    /**
     * The stored physical shortcut on the same key combination (context, key code and modifiers)
     * other than the row excludedId, or null. The caller's continuation is taken as an Object, as
     * DefaultShortcutSeedTask passes its own.
     */
    public final Object findShortcut(PhysicalShortcut shortcut, long excludedId, Object continuation) {
        return DatabaseCalls.performSuspending((Continuation) continuation, connection -> {
            try (SQLiteStatement query = ((androidx.sqlite.SQLiteConnection) connection).prepare(
                    "SELECT id, context, keyCode, scanCode, ctrl, shift, alt, meta, actionId, enabled, sortOrder FROM physical_keyboard_shortcut_items"
                            + " WHERE context = ? AND keyCode = ? AND ctrl = ? AND shift = ? AND alt = ? AND meta = ? AND id != ? LIMIT 1")) {
                query.bindText(1, shortcut.context);
                query.bindLong(2, shortcut.keyCode);
                query.bindLong(3, shortcut.ctrl ? 1L : 0L);
                query.bindLong(4, shortcut.shift ? 1L : 0L);
                query.bindLong(5, shortcut.alt ? 1L : 0L);
                query.bindLong(6, shortcut.meta ? 1L : 0L);
                query.bindLong(7, excludedId);
                if (!query.step()) {
                    return null;
                }
                return new PhysicalShortcut(query.getLong(0), query.getText(1), (int) query.getLong(2), query.isNull(3) ? null : (int) query.getLong(3),
                        query.getLong(4) != 0, query.getLong(5) != 0, query.getLong(6) != 0, query.getLong(7) != 0, query.getText(8), query.getLong(9) != 0, (int) query.getLong(10));
            }
        }, this.dao.getDatabase(), true, false);
    }
}
