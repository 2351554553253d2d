/*
 * Builds the three built-in Morse tables from two static lists of (character, dot-dash code)
 * pairs. The Wabun table maps each kana code to a ReadingState action, borrows the ten digit pairs
 * from the Latin list, and then appends two modifier commands. The Romaji and English tables wrap
 * every Latin pair, one with Romaji actions and one with EnglishInput actions. Both source lists
 * are filled in the static initializer before any call can read them, and each call builds fresh
 * entry lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class MorseCodeTables {

    /**
     * Pairs of a Latin letter, digit or symbol and its dot-dash code, shared by the digit part of
     * Wabun and by the Romaji and English tables.
     */
    public static final List latinMorse;
    /**
     * Pairs of a kana or Japanese punctuation mark and its Wabun dot-dash code.
     */
    public static final List wabunMorse;

    /**
     * Returns the tables in the order Wabun, Romaji, English; the flag only picks whether the
     * titles are in Japanese or English, never the entries.
     */
    public static List buildBuiltinTables(boolean japanese) {
        String wabunTitle = japanese ? "日本語・和文" : "Japanese · Wabun";
        List wabunEntries1 = wabunMorse;
        Iterable wabunSource = wabunEntries1;
        Collection wabunMapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(wabunSource, 10));

        for (Object item : wabunSource) {
            Pair pair = (Pair) item;
            // Despite the local names, component1 is the character and component2 the code, so
            // each MorseEntry is keyed by the code while its action carries the character.
            String morse = (String) pair.component1();
            String alt = (String) pair.component2();
            wabunMapped.add(new MorseEntry(alt, new ReadingState(morse)));
        }

        List wabunEntries = (List) wabunMapped;

        // Wabun reuses the Latin digits
        Iterable latinSource = latinMorse;
        Collection digitFiltered = new ArrayList();

        for (Object element : latinSource) {
            Pair it = (Pair) element;
            // firstOrNull yields null for an empty string, which the null check drops; for example
            // "7" gives '7' and is kept, while "." or "é" is rejected, leaving only the ten digit
            // pairs.
            Character firstChar = StringUtils.firstOrNull((CharSequence) it.getFirst());
            if (firstChar != null && Character.isDigit(firstChar)) {
                digitFiltered.add(element);
            }
        }

        List digitPairs = (List) digitFiltered;

        Iterable digitSource = digitPairs;
        Collection digitMapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(digitSource, 10));

        for (Object element : digitSource) {
            Pair pair = (Pair) element;
            String morse = (String) pair.component1();
            String alt = (String) pair.component2();
            digitMapped.add(new MorseEntry(alt, new ReadingState(morse)));
        }

        List digitEntries = (List) digitMapped;
        // The order is kana, then digits, then the two modifiers: ".." and "..--." map to Command
        // actions for dakuten and handakuten instead of to a character.
        List combinedEntries = ListUtils.plus(ListUtils.plus(wabunEntries, digitEntries), CollectionsKt.listOf(new MorseEntry[]{new MorseEntry("..", new Command(ModifierKind.DAKUTEN)), new MorseEntry("..--.", new Command(ModifierKind.HANDAKUTEN))}));

        // The id strings are fixed literals, so every call yields the same ids whatever the
        // language flag.
        MorseMap wabunTable = new MorseMap("builtin_wabun", wabunTitle, combinedEntries, true);

        String romajiTitle = japanese ? "日本語・ローマ字" : "Japanese · Romaji";

        List latinEntries1 = latinMorse;
        Iterable romajiSource = latinEntries1;
        Collection romajiMapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(romajiSource, 10));

        for (Object item : romajiSource) {
            Pair pair = (Pair) item;
            String morse = (String) pair.component1();
            String alt = (String) pair.component2();
            // These are the same Latin pairs as the English table; only the action type differs,
            // Romaji here versus EnglishInput below.
            romajiMapped.add(new MorseEntry(alt, new Romaji(morse)));
        }

        List romajiEntries = (List) romajiMapped;
        MorseMap romajiTable = new MorseMap("builtin_romaji", romajiTitle, romajiEntries, true);

        String enTitle = japanese ? "英語" : "English";

        List latinEntries2 = latinMorse;
        Iterable englishSource = latinEntries2;
        Collection englishMapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(englishSource, 10));

        for (Object item : englishSource) {
            Pair pair = (Pair) item;
            String morse = (String) pair.component1();
            String alt = (String) pair.component2();
            englishMapped.add(new MorseEntry(alt, new EnglishInput(morse)));
        }

        List enEntries = (List) englishMapped;
        MorseMap enTable = new MorseMap("builtin_english", enTitle, enEntries, true);

        return CollectionsKt.listOf(new MorseMap[]{wabunTable, romajiTable, enTable});
    }

    static {
        // The digit filter in buildBuiltinTables depends on each digit pair keeping the digit as
        // its first component.
        latinMorse = CollectionsKt.listOf(new Pair[]{new Pair("a", ".-"), new Pair("b", "-..."), new Pair("c", "-.-."), new Pair("d", "-.."), new Pair("e", "."), new Pair("é", "..-.."), new Pair("f", "..-."), new Pair("g", "--."), new Pair("h", "...."), new Pair("i", ".."), new Pair("j", ".---"), new Pair("k", "-.-"), new Pair("l", ".-.."), new Pair("m", "--"), new Pair("n", "-."), new Pair("o", "---"), new Pair("p", ".--."), new Pair("q", "--.-"), new Pair("r", ".-."), new Pair("s", "..."), new Pair("t", "-"), new Pair("u", "..-"), new Pair("v", "...-"), new Pair("w", ".--"), new Pair("x", "-..-"), new Pair("y", "-.--"), new Pair("z", "--.."), new Pair("0", "-----"), new Pair("1", ".----"), new Pair("2", "..---"), new Pair("3", "...--"), new Pair("4", "....-"), new Pair("5", "....."), new Pair("6", "-...."), new Pair("7", "--..."), new Pair("8", "---.."), new Pair("9", "----."), new Pair(".", ".-.-.-"), new Pair(",", "--..--"), new Pair(":", "---..."), new Pair("?", "..--.."), new Pair("'", ".----."), new Pair("-", "-....-"), new Pair("/", "-..-."), new Pair("(", "-.--."), new Pair(")", "-.--.-"), new Pair("\"", ".-..-."), new Pair("=", "-...-"), new Pair("+", ".-.-."), new Pair("@", ".--.-.")});
        // Holds the kana, the prolonged-sound mark and Japanese punctuation, each with its own
        // code; digits are absent here and come from latinMorse.
        wabunMorse = CollectionsKt.listOf(new Pair[]{new Pair("い", ".-"), new Pair("ろ", ".-.-"), new Pair("は", "-..."), new Pair("に", "-.-."), new Pair("ほ", "-.."), new Pair("へ", "."), new Pair("と", "..-.."), new Pair("ち", "..-."), new Pair("り", "--."), new Pair("ぬ", "...."), new Pair("る", "-.--."), new Pair("を", ".---"), new Pair("わ", "-.-"), new Pair("か", ".-.."), new Pair("よ", "--"), new Pair("た", "-."), new Pair("れ", "---"), new Pair("そ", "---."), new Pair("つ", ".--."), new Pair("ね", "--.-"), new Pair("な", ".-."), new Pair("ら", "..."), new Pair("む", "-"), new Pair("う", "..-"), new Pair("ゐ", ".-..-"), new Pair("の", "..--"), new Pair("お", ".-..."), new Pair("く", "...-"), new Pair("や", ".--"), new Pair("ま", "-..-"), new Pair("け", "-.--"), new Pair("ふ", "--.."), new Pair("こ", "----"), new Pair("え", "-.---"), new Pair("て", ".-.--"), new Pair("あ", "--.--"), new Pair("さ", "-.-.-"), new Pair("き", "-.-.."), new Pair("ゆ", "-..--"), new Pair("め", "-...-"), new Pair("み", "..-.-"), new Pair("し", "--.-."), new Pair("ゑ", ".--.."), new Pair("ひ", "--..-"), new Pair("も", "-..-."), new Pair("せ", ".---."), new Pair("す", "---.-"), new Pair("ん", ".-.-."), new Pair("ー", ".--.-"), new Pair("、", ".-.-.-"), new Pair("」", ".-.-.."), new Pair("（", "-.--.-"), new Pair("）", ".-..-.")});
    }
}
