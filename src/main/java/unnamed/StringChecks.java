package unnamed;

import kotlin.text.StringsKt;

/**
 * Blank checks of the settings search and media pickers.
 */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
