/*
 * Converts romaji to kana in one left-to-right pass, using a table that maps romaji keys to pairs
 * of kana output and a step count. At each position it first checks for a doubled consonant, which
 * becomes っ, then for n before a consonant, which becomes ん, and otherwise tries table keys from
 * longest to shortest. Full-width lower-case letters are normalised for these checks, and
 * convertTrailingN is a separate step for a final n.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.CharRange;

public final class KanaConverter {
    public final Map romajiToKanaMap;
    public final boolean isValidSokuon;
    public final boolean isValidN;
    /**
     * Length of the longest key, or 0 for an empty map; convert never tries a substring longer
     * than this.
     */
    public final int maxKeyLength;

    public KanaConverter(Map romajiToKanaMap, boolean isValidSokuon, boolean isValidN) {
        Integer num;
        Intrinsics.checkNotNullParameter(romajiToKanaMap, "romajiToKanaMap");
        this.romajiToKanaMap = romajiToKanaMap;
        this.isValidSokuon = isValidSokuon;
        this.isValidN = isValidN;
        Set keySet = romajiToKanaMap.keySet();
        Iterator iterator = keySet.iterator();
        // Keeps the largest key length seen, so num stays null only when the map has no keys.
        if (iterator.hasNext()) {
            num = Integer.valueOf(((String) iterator.next()).length());
            while (iterator.hasNext()) {
                Integer num2 = Integer.valueOf(((String) iterator.next()).length());
                if (num.compareTo(num2) < 0) {
                    num = num2;
                }
            }
        } else {
            num = null;
        }
        this.maxKeyLength = num != null ? num.intValue() : 0;
    }

    public final String convert(String romaji) {
        Character ch;
        Intrinsics.checkNotNullParameter(romaji, "romaji");
        StringBuilder output = new StringBuilder();
        int index = 0;
        while (index < romaji.length()) {
            Character ch1 = Character.valueOf(romaji.charAt(index));
            char c = ch1.charValue();
            // Full-width lower-case Latin letters are mapped to ASCII
            if ('\uff41' <= c && c < '\uff5b') {
                // Subtracting 65248 shifts the full-width range onto ASCII; for example, U+FF41
                // becomes U+0061, 'a'.
                ch1 = Character.valueOf((char) (ch1.charValue() - 65248));
            }
            // The following character, normalised the same way, or null at the end of the input.
            Character r0 = StringUtils.charAtOrNull(romaji, index + 1);
            if (r0 != null) {
                ch = Character.valueOf(r0.charValue());
                if ('\uff41' <= ch.charValue() && ch.charValue() < '\uff5b') {
                    ch = Character.valueOf((char) (ch.charValue() - 65248));
                }
            } else {
                ch = null;
            }
            // With sokuon enabled, a consonant from the list that is followed by the same letter
            // emits っ and advances by only one. For example, "kka" gives っ and leaves "ka" for the
            // next step.
            if (this.isValidSokuon && StringUtils.contains(ch1.charValue(), "kstcpbdfghljmqrvwxyz") && ch != null && ch1.charValue() == ch.charValue()) {
                output.append("っ");
                index++;
            } else if (!this.isValidN || ch1.charValue() != 'n' || ch == null || !new CharRange('a', 'z').contains(ch) || StringUtils.contains(ch.charValue(), "aiueoyn")) {
                // Longest match against the table first
                int remaining = romaji.length() - index;
                // Key lengths are tried from min(maxKeyLength, remaining) down to 1, and the table
                // substrings come from the raw input rather than the normalised characters. For
                // example, with a maximum of 3 at "shi", the code tries "shi" first and falls back
                // to "sh" and "s" only on misses.
                int min = Math.min(this.maxKeyLength, remaining);
                boolean converted = false;
                while (min > 0) {
                    int start = index;
                    int end = index + min;
                    String substring = romaji.substring(start, end);
                    Pair pair = (Pair) this.romajiToKanaMap.get(substring);
                    if (pair == null) {
                        min--;
                        index = start;
                        continue;
                    } else {
                        output.append((String) pair.getFirst());
                        int remaining2 = romaji.length() - start;
                        // The pair's second value is passed to KeyboardUtils.coerceInInt with
                        // bounds 1 and the characters left, and the result is how far index moves,
                        // which can be less than the matched key's length.
                        int step = KeyboardUtils.coerceInInt(((Number) pair.getSecond()).intValue(), 1, remaining2);
                        index = start + step;
                        converted = true;
                        break;
                    }
                }
                // When no key matches at any length, the character is copied unchanged and the
                // loop moves on by one.
                if (!converted) {
                    output.append(romaji.charAt(index));
                    index++;
                }
            } else {
                // Reached when n handling is on, the current character is n, and the next is a
                // lower-case letter outside "aiueoyn". For example, "nk" emits ん and leaves k for
                // the next step, while "na" and "nn" go to the table instead.
                output.append("ん");
                index++;
            }
        }
        return output.toString();
    }

    /**
     * With n handling on, a final n or full-width n is replaced by ん, so "kan" becomes "kaん".
     * Empty input, or n handling turned off, returns the input unchanged.
     */
    public final String convertTrailingN(String romaji) {
        Intrinsics.checkNotNullParameter(romaji, "romaji");
        if (!this.isValidN) {
            return romaji;
        }
        Character lastChar = StringUtils.lastCharOrNull(romaji);
        if (lastChar != null) {
            Character ch = lastChar;
            if ('\uff41' <= ch.charValue() && ch.charValue() < '\uff5b') {
                ch = Character.valueOf((char) (ch.charValue() - 65248));
            }
            if (ch.charValue() == 'n') {
                return StringUtils.dropLast(1, romaji).concat("ん");
            }
        }
        return romaji;
    }
}
