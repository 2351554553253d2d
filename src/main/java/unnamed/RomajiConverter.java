/*
 * Converts between romaji and kana in three ways: whole strings to kana by greedy longest match,
 * kana back to romaji with rules for small tsu and the long vowel mark, and keystroke-by-keystroke
 * composition in composeCharacter. Composition keeps unfinished letters in pendingRomaji and
 * appends finished text to outputBuffer, and clear resets both. Every lookup tries the longest key
 * first, bounded by the longest key of the map being searched.
 */
package unnamed;

import android.view.KeyEvent;

import com.obvino.core.domain.extensions.CharKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;

public final class RomajiConverter {
    /**
     * Built on first use by RomajiMapFactory kind 0; convertKanaToRomaji reads it as a map from
     * kana chunk to romaji string.
     */
    public final LazyHolder kanaMap;
    /**
     * Built on first use by RomajiMapFactory kind 1; its values are read as a Pair of kana text
     * and a consumed length.
     */
    public final LazyHolder romajiPairMap;
    /**
     * Keys are romaji strings; composeCharacter looks up full-width input here and casts the
     * values to Pair.
     */
    public final Map romajiMap;
    /**
     * Every leading substring of every romajiMap key, used to decide whether the pending letters
     * can still grow into a key.
     */
    public final Set prefixSet;
    /**
     * Letters typed but not yet converted, emptied when a key matches or the input is flushed.
     */
    public final StringBuilder pendingRomaji;
    /**
     * Accumulates every piece of text that composeCharacter commits, until clear.
     */
    public final StringBuilder outputBuffer;
    /**
     * Length of the longest romajiMap key, or 1 when the map is empty; e.g. keys "a", "kya" and
     * "ltsu" give 4.
     */
    public final int maxKeyLength;

    public RomajiConverter(Map romajiMap) {

        romajiMap.getClass();
        this.romajiMap = romajiMap;
        this.pendingRomaji = new StringBuilder();
        this.outputBuffer = new StringBuilder();

        Iterable keys = this.romajiMap.keySet();

        Iterator keyIterator = keys.iterator();

        Integer maxOrNull;

        if (!keyIterator.hasNext())
            maxOrNull = null;

        else {
            Object firstKey = keyIterator.next();
            Integer maxValue = ((String) firstKey).length();
            while (keyIterator.hasNext()) {
                Object nextKey = keyIterator.next();
                Integer keyLength = ((String) nextKey).length();
                if (maxValue.compareTo(keyLength) < 0) {
                    maxValue = keyLength;
                }
            }
            maxOrNull = maxValue;
        }

        this.maxKeyLength = (maxOrNull != null) ? maxOrNull : 1;
        Iterable allKeys = this.romajiMap.keySet();
        ArrayList prefixes = new ArrayList();

        // Collect every leading substring of every key.
        for (Object element : allKeys) {
            String key = (String) element;

            // IntRange(1, length) yields the lengths 1 through the key length, so "kya"
            // contributes "k", "ky" and "kya"; an empty key gives an empty range and adds nothing.
            IntProgression prefixLengths = new IntRange(1, key.length());
            ArrayList keyPrefixes = new ArrayList(CollectionUtils2.collectionSizeOrDefault(prefixLengths, 10));
            Iterator it = prefixLengths.iterator();

            while (((IntProgressionIterator) it).hasNext())
                keyPrefixes.add(key.substring(0, ((kotlin.collections.IntIterator) it).nextInt()));

            CollectionAppender.addAll(prefixes, keyPrefixes);
        }

        // Making a set drops prefixes shared by several keys, such as "k" from both "ka" and "ki".
        this.prefixSet = CollectionUtils.toSet(prefixes);

        // LazyHolder defers both maps, so neither is built until its first getValue call.
        this.kanaMap = new LazyHolder(new RomajiMapFactory(this, (byte) 0));
        this.romajiPairMap = new LazyHolder(new RomajiMapFactory(this, (byte) 1));
    }

    /**
     * Finishes composed text on Enter. Empty input gives ("", 0), and a trailing half-width "n"
     * becomes ん, so "kan" gives ("kaん", 3); for non-empty input the count is the input length.
     */
    public static Pair flushOnEnter(String input) {
        String kana = input;
        kana.getClass();
        Logger2 logger = EmptyCache.defaultValue;
        "Enter Key flush: ".concat(kana);
        logger.getClass();
        Logger2.debug(new Object[0]);

        if (kana.length() == 0) {
            return new Pair("", 0);
        }

        if (SpaceStrings.endsWith(kana, "n", false)) {
            kana = StringUtils.dropLast(1, kana) + "\u3093";
        }
        return new Pair(kana, input.length());
    }

    /**
     * Same as flushOnEnter, but checks for a trailing full-width n.
     */
    public static Pair flushOnEnterFullWidth(String input) {
        String kana = input;
        kana.getClass();
        Logger2 logger = EmptyCache.defaultValue;
        "Enter Key flush: ".concat(kana);
        logger.getClass();
        Logger2.debug(new Object[0]);

        if (kana.length() == 0) {
            return new Pair("", 0);
        }

        if (SpaceStrings.endsWith(kana, "\uff4e", false)) {
            kana = StringUtils.dropLast(1, kana) + "\u3093";
        }
        return new Pair(kana, input.length());
    }


    /**
     * Maps punctuation, digit and some symbol keys to full-width or Japanese forms. Other keys
     * fall back to getUnicodeChar, which gives 0 for keys with no character, and composeCharacter
     * answers 0 with ("", 0).
     */
    public static int keyEventToChar(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_COMMA:         return '\u3001'; // IDEOGRAPHIC COMMA
            case KeyEvent.KEYCODE_PERIOD:        return '\u3002'; // IDEOGRAPHIC FULL STOP
            case KeyEvent.KEYCODE_0:             return '\uff10';
            case KeyEvent.KEYCODE_1:             return '\uff11';
            case KeyEvent.KEYCODE_2:             return '\uff12';
            case KeyEvent.KEYCODE_3:             return '\uff13';
            case KeyEvent.KEYCODE_4:             return '\uff14';
            case KeyEvent.KEYCODE_5:             return '\uff15';
            case KeyEvent.KEYCODE_6:             return '\uff16';
            case KeyEvent.KEYCODE_7:             return '\uff17';
            case KeyEvent.KEYCODE_8:             return '\uff18';
            case KeyEvent.KEYCODE_9:             return '\uff19';
            case KeyEvent.KEYCODE_GRAVE:         return '\uff40'; // FULLWIDTH GRAVE ACCENT
            case KeyEvent.KEYCODE_MINUS:         return '\u30fc'; // KATAKANA-HIRAGANA PROLONGED SOUND MARK
            case KeyEvent.KEYCODE_EQUALS:        return '\uff1d'; // FULLWIDTH EQUALS SIGN
            case KeyEvent.KEYCODE_LEFT_BRACKET:  return '\u300c'; // LEFT CORNER BRACKET
            case KeyEvent.KEYCODE_RIGHT_BRACKET: return '\u300d'; // RIGHT CORNER BRACKET
            case KeyEvent.KEYCODE_BACKSLASH:     return '\uffe5'; // FULLWIDTH YEN SIGN
            case KeyEvent.KEYCODE_SEMICOLON:     return '\uff1b'; // FULLWIDTH SEMICOLON
            case KeyEvent.KEYCODE_APOSTROPHE:    return '\u2019'; // RIGHT SINGLE QUOTATION MARK
        }
        return event.getUnicodeChar();
    }

    public final void clear() {
        this.pendingRomaji.setLength(0);
        this.outputBuffer.setLength(0);
    }

    public final String convertRomajiToKana(String romaji) {
        StringBuilder resultBuffer = new StringBuilder();
        String cleanedRomaji = HiltUtils.normalize(romaji);
        int index = 0;

        while (index < cleanedRomaji.length()) {
            char currentChar = cleanedRomaji.charAt(index);

            // A doubled consonant from this list emits っ and advances one character, so the second
            // letter starts the next syllable: "kka" becomes っ followed by the match for "ka".
            // "nn" is not in the list and goes to the map instead.
            if (index + 1 < cleanedRomaji.length() && currentChar == cleanedRomaji.charAt(index + 1) &&
                    StringUtils.containsChar(currentChar, "kstcpbdfghjmqrvwz")) {
                resultBuffer.append("\u3063");
                index++;
                continue;
            }

            boolean matched = false;
            for (int length = maxKeyLength; length > 0; length--) {
                if (index + length <= cleanedRomaji.length()) {
                    String substring = cleanedRomaji.substring(index, index + length);
                    Pair kanaAndLength = (Pair) ((Map) romajiPairMap.getValue()).get(substring);

                    if (kanaAndLength != null) {
                        String kana = (String) kanaAndLength.component1();
                        int consumedLength = ((Number) kanaAndLength.component2()).intValue();

                        resultBuffer.append(kana);
                        // The index advances by the length stored in the pair, not by the length
                        // of the substring tried.
                        index += consumedLength;
                        matched = true;
                        break;
                    }
                }
            }

            if (!matched) {
                resultBuffer.append(cleanedRomaji.charAt(index));
                index++;
            }
        }

        return resultBuffer.toString();
    }

    /**
     * Feeds one typed character into composition and returns the text to show along with a count.
     * In the prefix and fallback branches the count is the pending length minus one, i.e. the
     * letters held before this keystroke. Letters within a-z, or full-width ａ-ｚ, go through romaji
     * matching; any other character flushes the pending letters.
     */
    public final Pair composeCharacter(int character, boolean isFullWidthMode) {

        if (character == 0) return new Pair("", 0);

        char halfWidthChar;
        if (isFullWidthMode) {
            halfWidthChar = CharKt.toZenkaku((char) character);
        } else {
            halfWidthChar = Character.toLowerCase((char) character);
        }

        CharRange ranges = isFullWidthMode ? new CharRange('\uff41', '\uff5a') : new CharRange('a', 'z');

        String currentNDisplay = isFullWidthMode ? "\uff4e" : "n";
        int currentNChar = isFullWidthMode ? (int) '\uff4e' : 'n';
        // Full-width mode looks keys up in romajiMap itself, and half-width mode uses the lazily
        // built romajiPairMap.
        Map mapToUse = isFullWidthMode ? romajiMap : (Map) romajiPairMap.getValue();

        // Twenty doubled letters, including ll, xx and yy, which convertRomajiToKana's list does
        // not double.
        Set doubleConsonants;
        if (isFullWidthMode) {
            doubleConsonants = SetOps.setOf(new String[]{
                        "\uff51\uff51", "\uff56\uff56", "\uff57\uff57", "\uff4c\uff4c", "\uff58\uff58",
                        "\uff4b\uff4b", "\uff47\uff47", "\uff53\uff53", "\uff5a\uff5a", "\uff4a\uff4a",
                        "\uff54\uff54", "\uff44\uff44", "\uff48\uff48", "\uff46\uff46", "\uff42\uff42",
                        "\uff50\uff50", "\uff4d\uff4d", "\uff59\uff59", "\uff52\uff52", "\uff43\uff43"
                    });
        } else {
            doubleConsonants = SetOps.setOf(new String[]{
                        "qq", "vv", "ww", "ll", "xx", "kk", "gg", "ss", "zz", "jj",
                        "tt", "dd", "hh", "ff", "bb", "pp", "mm", "yy", "rr", "cc"
                    });
        }

        String tchString = isFullWidthMode ? "\uff54\uff43\uff48" : "tch";
        String chString = isFullWidthMode ? "\uff43\uff48" : "ch";
        String vowelsAndN = isFullWidthMode ? "\uff41\uff49\uff55\uff45\uff4f\uff59\uff4e" : "aiueoyn";


        if (ranges.getFirst() <= halfWidthChar && halfWidthChar <= ranges.getLast()) {
            pendingRomaji.append(halfWidthChar);
            // Checks the last length pending letters, longest first, and returns on the first key
            // found.
            for (int length = this.maxKeyLength; length > 0; length--) {
                if (this.pendingRomaji.length() >= length) {
                    if (length < 0) {
                        ThrowHelper.throwIllegalArgument(
                                HashCombiner.joinWithInt("Requested character count ", length, " is less than zero."));
                        return null;
                    }
                    int subSequenceLength = this.pendingRomaji.length();
                    int takeCount = length > subSequenceLength ? subSequenceLength : length;
                    String currentSubstring = this.pendingRomaji
                            .subSequence(subSequenceLength - takeCount, subSequenceLength).toString();

                    // A lone pending n is never looked up, so it waits for the next letter instead
                    // of matching on its own.
                    if (!(ObjectEquality.areEqual(currentSubstring, currentNDisplay) && this.pendingRomaji.length() == 1)) {

                        Pair kanaAndCount = (Pair) mapToUse.get(currentSubstring);
                        Logger2 logger = EmptyCache.defaultValue;
                        Objects.toString(kanaAndCount);
                        Object[] logArgs = new Object[0];
                        logger.getClass();
                        Logger2.debug(logArgs);

                        if (kanaAndCount != null) {
                            String str = (String) kanaAndCount.component1();
                            // The count is the pair's length minus one, floored at 0: a stored 2
                            // gives 1, and a stored 0 gives 0 rather than -1.
                            int consumedCount = ((Number) kanaAndCount.component2()).intValue() - 1;
                            if (consumedCount < 0) {
                                consumedCount = 0;
                            }
                            outputBuffer.append(str);
                            this.pendingRomaji.setLength(0);

                            // For a doubled consonant the first letter goes back into pending and
                            // is also joined to the returned kana through HashCombiner.appendChar,
                            // so that letter can begin the next syllable.
                            if (doubleConsonants.contains(currentSubstring)) {
                                char firstChar = currentSubstring.charAt(0);
                                this.pendingRomaji.append(firstChar);
                                return new Pair(HashCombiner.appendChar(firstChar, str), consumedCount);
                            } else if (ObjectEquality.areEqual(currentSubstring, tchString)) {
                                // A "tch" match leaves "ch" pending and returns it combined with
                                // the kana.
                                this.pendingRomaji.append(chString);
                                return new Pair(HashCombiner.concatStrings(str, chString), consumedCount);
                            } else {
                                return new Pair(str, consumedCount);
                            }
                        }
                    }
                }
            }

            String pendingString = this.pendingRomaji.toString();

            // Letters that can still grow into a key stay pending and are shown as typed. If "k"
            // is not itself a key, "k" returns ("k", 0) and then "ky" returns ("ky", 1).
            if (prefixSet.contains(pendingString)) {
                int count = this.pendingRomaji.length() - 1;
                return new Pair(pendingString, count);
            }

            // A single letter that starts no key is committed as it is, and pending is emptied.
            if (this.pendingRomaji.length() < 2) {
                String kanaFallback = this.pendingRomaji.toString();
                this.outputBuffer.append(kanaFallback);
                this.pendingRomaji.setLength(0);
                return new Pair(kanaFallback, 0);
            }

            String rawString = this.pendingRomaji.toString();
            char firstChar = rawString.charAt(0);
            char secondChar = rawString.charAt(1);

            // A pending "n" not followed by a vowel, "y" or "n" becomes "ん".
            if (firstChar == currentNChar && (!StringUtils.containsChar(secondChar, vowelsAndN))) {

                // With pending "nk" and no match for "nk" or "k", ん is committed, "k" stays
                // pending, and ("んk", 1) is returned.
                outputBuffer.append("\u3093");
                this.pendingRomaji.delete(0, 1);

                String result = "\u3093" + this.pendingRomaji.toString();
                return new Pair(result, 1);
            } else {
                int count = this.pendingRomaji.length() - 1;
                return new Pair(pendingString, count);
            }

        } else {
            // A non-letter flushes the pending letters into outputBuffer, turning a lone n into ん,
            // and returns them followed by the character, with the flushed length as the count;
            // e.g. pending "n" then '-' gives ("ん-", 1).
            if (pendingRomaji.length() > 0) {
                String pendingText = this.pendingRomaji.toString();
                String prefixKana = pendingText.equals(currentNDisplay) ? "\u3093" : this.pendingRomaji.toString();

                int lengths = pendingRomaji.length();
                outputBuffer.append(prefixKana);
                pendingRomaji.setLength(0);
                return new Pair(new StringBuilder(prefixKana).append(halfWidthChar).toString(), lengths);
            } else {
                String kanaChar = String.valueOf(halfWidthChar);
                outputBuffer.append(halfWidthChar);
                return new Pair(kanaChar, 0);
            }
        }
    }

    /**
     * Recomputes the longest kanaMap key on every call, then walks the text greedily, applying the
     * rules for small tsu and the long vowel mark before the ordinary lookup.
     */
    public final String convertKanaToRomaji(String kanaText) {

        kanaText.getClass();
        StringBuilder romajiBuilder = new StringBuilder();
        LazyHolder delegate = kanaMap;

        Iterable keys = ((Map) delegate.getValue()).keySet();

        Iterator keyIterator = keys.iterator();

        Integer maxOrNull;

        if (!keyIterator.hasNext())
            maxOrNull = null;

        else {
            Object firstKey = keyIterator.next();
            Integer maxValue = ((String) firstKey).length();
            while (keyIterator.hasNext()) {
                Object nextKey = keyIterator.next();
                Integer keyLength = ((String) nextKey).length();
                if (maxValue.compareTo(keyLength) < 0) {
                    maxValue = keyLength;
                }
            }
            maxOrNull = maxValue;
        }

        int maxKeyLength = (maxOrNull != null) ? maxOrNull : 1;
        int position = 0;

        while (position < kanaText.length()) {
            char marker = kanaText.charAt(position);
            // A small tsu doubles the first letter of the following romaji.
            if ((marker == '\u3063' || marker == '\u30c3') && position + 1 < kanaText.length()) {
                // Looks ahead for the longest kana chunk after the tsu and copies only the first
                // letter of its romaji. position moves past the tsu alone, so the chunk itself is
                // converted next; if て maps to "te", then って gives "tte".
                int startIndex = position + 1;
                String doubledKana = null;
                for (int len = maxKeyLength; len > 0; len--) {
                    if (startIndex + len <= kanaText.length()) {
                        String kanaChunk = kanaText.substring(startIndex, startIndex + len);
                        if (((Map) delegate.getValue()).containsKey(kanaChunk)) {
                            doubledKana = (String) ((Map) delegate.getValue()).get(kanaChunk);
                            break;
                        }
                    }
                }
                // If nothing after the tsu matches, the tsu itself goes through the ordinary
                // lookup below.
                if (doubledKana != null && doubledKana.length() > 0) {
                    romajiBuilder.append(doubledKana.charAt(0));
                    position = startIndex;
                    continue;
                }
            }
            // A long vowel mark repeats the preceding vowel.
            if (marker == '\u30fc' && romajiBuilder.length() > 0) {
                char lastRomanChar = StringUtils.lastChar(romajiBuilder);
                char lowerChar = Character.toLowerCase(lastRomanChar);
                // The mark doubles only a, i, u, e or o, compared in lower case, so "ka" followed
                // by ー gives "kaa". After a consonant, or at the start of the text, it falls
                // through to the map lookup.
                if (StringUtils.containsChar(lowerChar, "aiueo")) {
                    romajiBuilder.append(lowerChar);
                    position++;
                    continue;
                }
            }
            boolean found = false;
            for (int len = maxKeyLength; len > 0; len--) {
                if (position + len <= kanaText.length()) {
                    String kanaChunk = kanaText.substring(position, position + len);
                    String romajiValue = (String) ((Map) delegate.getValue()).get(kanaChunk);

                    if (romajiValue != null) {
                        romajiBuilder.append(romajiValue);
                        position += len;
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                romajiBuilder.append(kanaText.charAt(position));
                position++;
            }
        }

        return romajiBuilder.toString();
    }
}
