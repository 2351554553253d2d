/*
 * Static string helpers that pass straight to Kotlin's StringsKt, so Java callers get Kotlin's
 * matching rules. g0, b0 and replaceSegment only forward to startsWith, endsWith and replace.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Prefix, suffix and replacement helpers with Kotlin's semantics.
 */
public final class SpaceStrings {
    private SpaceStrings() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // With ignoreCase true, characters are compared case-insensitively; an empty prefix
        // matches any text.
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean g0(String text, String prefix, boolean ignoreCase) {
        return startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean b0(String text, String suffix, boolean ignoreCase) {
        return endsWith(text, suffix, ignoreCase);
    }

    /** Replaces every occurrence of oldValue. */
    public static String replace(String text, String oldValue, String newValue) {
        // Matching is case-sensitive and runs left to right without overlaps, so replacing "aa"
        // with "b" in "aaa" gives "ba".
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceSegment(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }
}
