package unnamed;

import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The shortcut toolbar's default source: the shortcut DAO and the shortcuts that an empty
 * shortcut_items table is seeded with. INSTANCE is the default suggestion source that the keyboard
 * adapters get in place of a PlainSource.
 */
public final class DefaultSource implements ShortcutEntry {
    public static final DefaultSource INSTANCE = new DefaultSource(null);

    /** The shortcuts that seed an empty table: every toolbar action, in its order. */
    public static final List DEFAULT_SHORTCUTS = Arrays.asList(RomajiMatch.values());

    public final KeyboardComponents dao;
    public final List defaults;

    public DefaultSource(KeyboardComponents dao) {
        this.dao = dao;
        this.defaults = DEFAULT_SHORTCUTS;
    }

    /** The toolbar's shortcuts in sortOrder, read again whenever shortcut_items changes. */
    public final Flow getItemsFlow() {
        return FlowUtil.createFlow(this.dao.getDatabase(), false, new String[]{"shortcut_items"}, connection -> {
            ArrayList list = new ArrayList();
            try (SQLiteStatement statement = connection.prepare("SELECT typeId FROM shortcut_items ORDER BY sortOrder")) {
                while (statement.step()) {
                    RomajiMatch action = RomajiMatch.fromKey(statement.getText(0));
                    if (action != null) {
                        list.add(new ShortcutItem(action));
                    }
                }
            }
            return list;
        });
    }

    /** Stores the actions (RomajiMatch entries) as the whole shortcut list, in list order. */
    public final Object saveAll(List items, Continuation continuation) {
        return DatabaseCalls.performSuspending(continuation, connection -> {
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
}
