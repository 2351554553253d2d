/*
 * Static helpers that let Java code call Kotlin's text functions and a few java.lang.String
 * lookups, with several methods being plain aliases of one another. The nullable lookups return
 * null for an empty text or an index out of range, while firstChar and lastChar throw
 * NoSuchElementException instead. The count-based cutters reject a negative count with
 * IllegalArgumentException and clamp a count larger than the text to its length. Two switch tables
 * turn ISO/IEC 23091-2 codes into colour constants.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * String helpers of the converters, parsers and settings screens, on top of Kotlin's text
 * functions. Where a caller passes a character or a count before the string, that order is kept.
 */
public final class StringUtils {
    /**
     * A private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        // Kotlin's isBlank is true both for "" and for text made only of whitespace, such as "  ".
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        // The null test runs first, so StringsKt is never handed a null.
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // Only length is checked, so " " counts as not empty here, unlike isNullOrBlank.
        return text == null || text.length() == 0;
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimEnd(String text, char trailing) {
        return StringsKt.trimEnd(text, trailing);
    }

    public static String padStart(String text, int length, char padding) {
        return StringsKt.padStart(text, length, padding);
    }

    public static Character charAtOrNull(CharSequence text, int index) {
        // Both ends are checked, so for "ab" index 2 and index -1 both give null; a found char is
        // boxed into a Character.
        return index >= 0 && index < text.length() ? text.charAt(index) : null;
    }

    public static Character getOrNull(CharSequence text, int index) {
        return charAtOrNull(text, index);
    }

    public static Character firstOrNull(CharSequence text) {
        // An empty text gives null rather than throwing, as firstChar would.
        return text.length() == 0 ? null : text.charAt(0);
    }

    public static Character lastOrNull(CharSequence text) {
        return text.length() == 0 ? null : text.charAt(text.length() - 1);
    }

    public static Character lastCharOrNull(CharSequence text) {
        return lastOrNull(text);
    }

    public static char firstChar(CharSequence text) {
        if (text.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    public static char lastChar(CharSequence text) {
        if (text.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        // A match at any position counts; an empty other is found at index 0, so the result is
        // then true.
        return StringsKt.indexOf(text, other, 0, ignoreCase) >= 0;
    }

    public static boolean contains(char c, String text) {
        // The char comes before the string here; this and the next two methods do the same lookup.
        return text.indexOf(c) >= 0;
    }

    public static boolean containsChar(char c, String text) {
        return text.indexOf(c) >= 0;
    }

    public static boolean hasChar(char c, String text) {
        return text.indexOf(c) >= 0;
    }

    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    /** mask carries Kotlin's default-argument bits: bit 1 leaves startIndex at 0. */
    public static int indexOf(String text, char c, int startIndex, int mask) {
        // With mask 2 or 3 the search starts at 0 whatever startIndex holds; with mask 0 it starts
        // at startIndex.
        return text.indexOf(c, (mask & 2) != 0 ? 0 : startIndex);
    }

    public static int lastIndexOf(String text, char c) {
        return text.lastIndexOf(c);
    }

    public static String take(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // A count past the end is clamped: take(5, "abc") gives "abc", and take(0, text) gives "".
        return text.substring(0, Math.min(count, text.length()));
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }

    public static String drop(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // Clamping makes a count past the end give an empty string: drop(5, "abc") gives "".
        return text.substring(Math.min(count, text.length()));
    }

    public static String dropLast(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        // The kept length is floored at 0: dropLast(2, "abcd") takes 2 and gives "ab", and
        // dropLast(9, "abc") gives "".
        return take(Math.max(text.length() - count, 0), text);
    }

    public static CharSequence subSequence(String text, int start, int end) {
        return text.subSequence(start, end);
    }

    /** The part after the last delimiter, or the whole text when there is none. */
    public static String substringAfterLast(char delimiter, String text) {
        int index = text.lastIndexOf(delimiter);
        // index + 1 skips the delimiter itself: '/' in "a/b/c" gives "c", and a trailing delimiter
        // as in "a/" gives "".
        return index == -1 ? text : text.substring(index + 1);
    }

    public static String afterLast(char delimiter, String text) {
        return substringAfterLast(delimiter, text);
    }

    /** The part before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(char delimiter, String text) {
        int index = text.indexOf(delimiter);
        // '=' in "key=value" gives "key", and a delimiter at the start gives "".
        return index == -1 ? text : text.substring(0, index);
    }

    public static String beforeFirst(char delimiter, String text) {
        return substringBefore(delimiter, text);
    }

    public static String takeBefore(char delimiter, String text) {
        return substringBefore(delimiter, text);
    }

    public static List<String> split(String text, char[] delimiters) {
        // Any one of the chars splits the text, case is matched exactly, and there is no limit;
        // adjacent delimiters leave empty parts, so "a,,b" on ',' gives "a", "" and "b".
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> splitOn(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** mask carries Kotlin's default-argument bits: bit 2 leaves the limit at none. */
    public static List<String> splitLimited(String text, String[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> lines(String text) {
        // Kotlin's lines breaks on \r\n, \n and \r alike.
        return StringsKt.lines(text);
    }

    public static String toUpperInvariant(String text) {
        // Locale.US keeps the result the same on every device locale; under a Turkish locale, for
        // example, "i" would otherwise not become "I".
        return text.toUpperCase(Locale.US);
    }

    /** ISO/IEC 23091-2 colour primaries as a colour space: BT.709 1, BT.601 2, BT.2020 6, else -1. */
    public static int isoColorPrimariesToColorSpace(int primaries) {
        // Codes 4 to 7 all map to the same result, and any code not listed, including 0 or a
        // negative one, falls to -1.
        switch (primaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }

    /** ISO/IEC 23091-2 transfer characteristics as a colour transfer: SDR 3, gamma 2.2 10, sRGB 2, ST 2084 6, HLG 7, else -1. */
    public static int isoTransferCharacteristicsToColorTransfer(int transfer) {
        // Codes 1, 6 and 7 share one result; for example 16 gives 6, and any unlisted code gives
        // -1.
        switch (transfer) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 4:
                return 10;
            case 13:
                return 2;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }
}
