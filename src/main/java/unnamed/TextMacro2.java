package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The variables that a text macro body can hold, as {name} or {name:argument} tokens. Date and time
 * take a date/time pattern as argument; selection and clipboard read text from those sources.
 */
public enum TextMacro2 {
    DATE("date", true, null),
    TIME("time", true, null),
    SELECTION("selection", false, ClipboardSourceType.SELECTION),
    CLIPBOARD("clipboard", false, ClipboardSourceType.CLIPBOARD),
    CURSOR("cursor", false, null),
    NEWLINE("newline", false, null);

    public static final EnumEntries<TextMacro2> entries = EnumEntriesKt.enumEntries(values());

    /** Each variable under the name that its token uses. */
    public static final Map<String, TextMacro2> byName = new LinkedHashMap<>();

    static {
        for (TextMacro2 variable : values()) {
            byName.put(variable.macro, variable);
        }
    }

    public final String macro;
    public final boolean takesArgument;
    public final ClipboardSourceType clipboardSource;

    TextMacro2(String macro, boolean takesArgument, ClipboardSourceType clipboardSource) {
        this.macro = macro;
        this.takesArgument = takesArgument;
        this.clipboardSource = clipboardSource;
    }

    /** What a block of this variable stands for in the macro body: its token with the argument. */
    public final String describe(String argument) {
        return toToken(argument);
    }

    /** The token for this variable: {name}, or {name:argument} when an argument is given. */
    public final String toToken(String argument) {
        return argument == null ? "{" + macro + "}" : "{" + macro + ":" + argument + "}";
    }
}
