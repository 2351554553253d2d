package unnamed;

import com.emysti.edou.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The control keys a morse layout can place next to the signal key. SIGNAL reports an unknown
 * signal, BACKSPACE removes the last signal mark (or deletes text when there is none), ENTER
 * clears an invalid signal or sends Enter; every other key sends its command.
 */
public enum MorseSymbol {
    SIGNAL(null, R.string.morse_signal),
    BACKSPACE(null, R.string.morse_command_delete),
    SPACE(ModifierKind.SPACE, R.string.morse_command_space),
    ENTER(null, R.string.morse_command_enter),
    CONVERT(ModifierKind.CONVERT, R.string.morse_command_convert),
    COMMIT(ModifierKind.COMMIT, R.string.morse_command_commit),
    CURSOR_LEFT(ModifierKind.CURSOR_LEFT, R.string.morse_command_cursor_left),
    CURSOR_RIGHT(ModifierKind.CURSOR_RIGHT, R.string.morse_command_cursor_right),
    NEXT_MAP(ModifierKind.NEXT_MAP, R.string.morse_command_next_map),
    NEXT_KEYBOARD(ModifierKind.NEXT_KEYBOARD, R.string.morse_command_next_keyboard),
    DAKUTEN(ModifierKind.DAKUTEN, R.string.morse_command_dakuten),
    HANDAKUTEN(ModifierKind.HANDAKUTEN, R.string.morse_command_handakuten),
    SMALL_KANA(ModifierKind.SMALL_KANA, R.string.morse_command_small_kana);

    public static final EnumEntries<MorseSymbol> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final ModifierKind action;
    private final int label;

    MorseSymbol(ModifierKind action, int label) {
        this.action = action;
        this.label = label;
    }

    public int labelRes() {
        return label;
    }
}
