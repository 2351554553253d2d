/*
 * Static wrappers over Kotlin's toIntOrNull that return null for text that is not an integer or
 * does not fit in an int.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Integer parsing that answers null instead of throwing.
 */
public final class NumberParsingKt {
    private NumberParsingKt() {
    }

    /**
     * The radix comes first and the text second, the reverse of the order StringsKt takes.
     */
    public static Integer parseIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
