package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A command a morse signal or key can send instead of text: edit keys, committing or converting
 * the composition, and the kana modifiers dakuten, handakuten and small kana. ENTRIES is the
 * order the command picker lists them in.
 */
public enum ModifierKind {
    DELETE,
    ENTER,
    SPACE,
    COMMIT,
    CONVERT,
    DAKUTEN,
    HANDAKUTEN,
    SMALL_KANA;

    public static final EnumEntries<ModifierKind> ENTRIES = EnumEntriesKt.enumEntries(values());
}
