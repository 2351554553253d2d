package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A command a morse signal or key can send instead of text: edit and cursor keys, committing or
 * converting the composition, switching to the next map or keyboard, and the kana modifiers.
 * ENTRIES is the order the command picker and the map editor's labels follow.
 */
public enum ModifierKind {
    DELETE,
    CONVERT,
    COMMIT,
    SPACE,
    ENTER,
    CURSOR_LEFT,
    CURSOR_RIGHT,
    NEXT_MAP,
    NEXT_KEYBOARD,
    DAKUTEN,
    HANDAKUTEN,
    SMALL_KANA;

    public static final EnumEntries<ModifierKind> ENTRIES = EnumEntriesKt.enumEntries(values());
}
