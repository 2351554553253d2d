/*
 * Static forwards to Kotlin's StringsKt, so Java callers get Kotlin's case folding, blank rule and
 * trimming.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * String comparisons and edits with Kotlin's semantics.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        // Blank means empty or made only of characters that Kotlin's isWhitespace accepts.
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Replaces every occurrence of oldValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        // The offsets come first and the strings after. A region that runs outside either string
        // gives false rather than throwing.
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
