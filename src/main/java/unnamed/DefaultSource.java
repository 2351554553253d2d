package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shortcut toolbar's default source: the shortcut DAO and the shortcuts that an empty
 * shortcut_items table is seeded with. INSTANCE is the default suggestion source that the keyboard
 * adapters get in place of a PlainSource.
 */
public final class DefaultSource implements ShortcutEntry {
    public static final DefaultSource INSTANCE = new DefaultSource(null);

    /** The shortcuts that seed an empty table (none are known here). */
    public static final List DEFAULT_SHORTCUTS = Collections.emptyList();

    public final KeyboardComponents dao;
    public final List defaults;

    public DefaultSource(KeyboardComponents dao) {
        this.dao = dao;
        this.defaults = DEFAULT_SHORTCUTS;
    }
}
