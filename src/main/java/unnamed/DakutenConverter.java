/*
 * Builds a sorted, de-duplicated list of kana input candidates from a morse mapping, each pairing
 * an output with the signal sequence that produces it and a kana mode. buildCandidates first
 * records whether the mapping holds kana. It then turns every non-modifier entry into a basic
 * candidate and gets plain kana either from romaji spellings or from the reading candidates.
 * Voiced and semi-voiced forms are derived from those plain kana, the lists are merged,
 * de-duplicated and sorted, and reset then rewinds position and finished. extractText gives the
 * text a candidate stands for.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class DakutenConverter {
    /**
     * Cursor into candidates; reset sets it back to 0 after every rebuild.
     */
    public int position;
    public boolean hasKana;
    /**
     * Cleared to null whenever candidates is rebuilt.
     */
    public CandidateItem3 current;
    public List candidates;
    public boolean finished;

    /**
     * Reading, romaji and English values yield their own text, and a command yields its action's
     * ordinal joined with a fixed marker character. Any other subtype goes to ErrorReporter.fail,
     * so the null return is reached only if fail returns.
     */
    public static final String extractText(CandidateItem3 item) {
        RecognitionState value = item.value;
        if (value instanceof ReadingState) {
            return ((ReadingState) value).text;
        }
        if (value instanceof Romaji) {
            return ((Romaji) value).text;
        }
        if (value instanceof EnglishInput) {
            return ((EnglishInput) value).text;
        }
        if (value instanceof Command) {
            return HashUtil.concat(((Command) value).action.ordinal(), "\uffff");
        }
        ErrorReporter.fail();
        return null;
    }

    /**
     * Leaves candidates and current alone and only rewinds the cursor and the finished flag.
     */
    public final void reset() {
        this.position = 0;
        this.finished = false;
    }

    /**
     * Every item in input.entries is cast to MorseEntry, and its output must be non-null because
     * the modifier search calls output.equals on it.
     */
    public final void buildCandidates(MorseMap input) {
        List entries = input.entries;

        // true when any entry is romaji or contains a character of the hiragana block
        boolean hasKana = false;
        // The label lets the character loop leave both loops as soon as one kana character is
        // seen.
        scan:
        for (Object item : entries) {
            RecognitionState output = ((MorseEntry) item).output;
            if (output instanceof Romaji) {
                hasKana = true;
                break;
            }
            ReadingState reading = output instanceof ReadingState ? (ReadingState) output : null;
            if (reading != null && reading.text != null) {
                String text = reading.text;
                for (int i = 0; i < text.length(); i++) {
                    char ch = text.charAt(i);
                    if ('\u3041' <= ch && ch < '\u3100') {
                        hasKana = true;
                        break scan;
                    }
                }
            }
        }
        this.hasKana = hasKana;

        // every entry except the dakuten / handakuten modifier keys
        ArrayList basicEntries = new ArrayList<>();
        for (Object item : entries) {
            MorseEntry entry = (MorseEntry) item;
            // An entry whose output is not a Command looks up a null action, which is neither of
            // the two modifier kinds, so that entry is kept.
            List modifiers = ArrayUtils.asList(new ModifierKind[]{ModifierKind.DAKUTEN, ModifierKind.HANDAKUTEN});
            Command command = entry.output instanceof Command ? (Command) entry.output : null;
            if (!CollectionUtils.contains(modifiers, command != null ? command.action : null)) {
                basicEntries.add(entry);
            }
        }

        ArrayList basicCandidates = new ArrayList<>(CollectionUtils2.sizeOrDefault(basicEntries, 10));
        for (int i = 0; i < basicEntries.size(); i++) {
            MorseEntry entry = (MorseEntry) basicEntries.get(i);
            ReadingState reading = entry.output instanceof ReadingState ? (ReadingState) entry.output : null;
            String text = reading != null ? reading.text : null;
            // Non-reading outputs get empty text, so the length checks below fail and they stay
            // BASIC.
            if (text == null) {
                text = "";
            }
            // a single voiced kana decomposes into its base and a combining mark
            String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
            KanaMode mode = KanaMode.BASIC;
            // Only a one-character reading is classified, for example a single voiced kana whose
            // NFD form carries the dakuten mark becomes DAKUTEN; a two-character reading stays
            // BASIC even if it contains such a kana.
            if (text.length() == 1 && StringUtils.containsChar('\u3099', decomposed)) {
                mode = KanaMode.DAKUTEN;
            } else if (text.length() == 1 && StringUtils.containsChar('\u309a', decomposed)) {
                mode = KanaMode.HANDAKUTEN;
            }
            // Each basic candidate is produced by exactly one signal, its entry's own.
            basicCandidates.add(new CandidateItem3(entry.output, kotlin.collections.CollectionsKt.listOf(entry.signal), mode));
        }

        ArrayList romajiEntries = new ArrayList<>();
        for (Object item : entries) {
            if (((MorseEntry) item).output instanceof Romaji) {
                romajiEntries.add(item);
            }
        }
        int capacity = MapCapacity.capacityFor(CollectionUtils2.sizeOrDefault(romajiEntries, 10));
        // Insertion-ordered map from romaji text to signal with a floor capacity of 16; if two
        // entries share a romaji, the later signal wins.
        LinkedHashMap romajiToSignal = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (int i = 0; i < romajiEntries.size(); i++) {
            MorseEntry entry = (MorseEntry) romajiEntries.get(i);
            Pair pair = new Pair<>(((Romaji) entry.output).text, entry.signal);
            romajiToSignal.put(pair.getFirst(), pair.getSecond());
        }

        // kanaOrder and romajiOrder are parallel tables: the kana at index i is spelled by the
        // romaji token at index i. There are 48 tokens, and zip stops at the shorter side.
        String kanaOrder = "\u3042\u3044\u3046\u3048\u304a\u304b\u304d\u304f\u3051\u3053\u3055\u3057\u3059\u305b\u305d\u305f\u3061\u3064\u3066\u3068\u306a\u306b\u306c\u306d\u306e\u306f\u3072\u3075\u3078\u307b\u307e\u307f\u3080\u3081\u3082\u3084\u3086\u3088\u3089\u308a\u308b\u308c\u308d\u308f\u3090\u3091\u3092\u3093";
        List romajiOrder = StringUtils.split("a i u e o ka ki ku ke ko sa shi su se so ta chi tsu te to na ni nu ne no ha hi fu he ho ma mi mu me mo ya yu yo ra ri ru re ro wa wyi wye wo nn",
                new char[]{' '});

        ArrayList kanaCandidates;
        // With any romaji entries, plain kana are spelled from romaji signals; without them, the
        // reading candidates already in the mapping serve as the plain kana.
        if (!romajiToSignal.isEmpty()) {
            ArrayList kanaChars = new ArrayList<>(48);
            for (int i = 0; i < kanaOrder.length(); i++) {
                kanaChars.add(kanaOrder.charAt(i));
            }
            List pairs = CollectionUtils.zip(kanaChars, romajiOrder);
            kanaCandidates = new ArrayList<>();
            for (int i = 0; i < pairs.size(); i++) {
                Pair pair = (Pair) pairs.get(i);
                char kana = (Character) pair.component1();
                String romaji = (String) pair.component2();
                CandidateItem3 candidate;
                build: {
                    List signals;
                    String signal = (String) romajiToSignal.get(romaji);
                    // With no whole-token signal, each letter is looked up separately, so ka with
                    // only k and a mapped gives the signals [sig(k), sig(a)]. If any letter is
                    // unmapped, that kana gets no candidate.
                    if (signal == null) {
                        // spell the romaji out letter by letter
                        ArrayList parts = new ArrayList<>(romaji.length());
                        for (int j = 0; j < romaji.length(); j++) {
                            String part = (String) romajiToSignal.get(String.valueOf(romaji.charAt(j)));
                            if (part == null) {
                                candidate = null;
                                break build;
                            }
                            parts.add(part);
                        }
                        signals = parts;
                    } else {
                        signals = kotlin.collections.CollectionsKt.listOf(signal);
                    }
                    candidate = new CandidateItem3(new ReadingState(String.valueOf(kana)), signals, KanaMode.BASIC);
                }
                if (candidate != null) {
                    kanaCandidates.add(candidate);
                }
            }
        } else {
            // These keep the mode set above, so a directly mapped voiced kana stays DAKUTEN or
            // HANDAKUTEN here.
            kanaCandidates = new ArrayList<>();
            for (int i = 0; i < basicCandidates.size(); i++) {
                CandidateItem3 candidate = (CandidateItem3) basicCandidates.get(i);
                if (candidate.value instanceof ReadingState) {
                    kanaCandidates.add(candidate);
                }
            }
        }

        // Dakuten is handled before handakuten, so every dakuten-derived candidate precedes every
        // handakuten-derived one in derivedCandidates.
        List modePairs = ArrayUtils.asList(new Pair[]{new Pair<>(KanaMode.DAKUTEN, ModifierKind.DAKUTEN), new Pair<>(KanaMode.HANDAKUTEN, ModifierKind.HANDAKUTEN)});
        ArrayList derivedCandidates = new ArrayList<>();
        for (Object pairItem : modePairs) {
            Pair pair = (Pair) pairItem;
            KanaMode targetMode = (KanaMode) pair.component1();
            ModifierKind modifier = (ModifierKind) pair.component2();
            // The first entry whose output is this modifier's command; it is used only when there
            // are no romaji entries, and null there means no form can be derived.
            MorseEntry modifierEntry = null;
            for (Object item : entries) {
                if (((MorseEntry) item).output.equals(new Command(modifier))) {
                    modifierEntry = (MorseEntry) item;
                    break;
                }
            }
            ArrayList derived = new ArrayList<>();
            for (int i = 0; i < kanaCandidates.size(); i++) {
                CandidateItem3 candidate = (CandidateItem3) kanaCandidates.get(i);
                // The cast holds because both branches above fill kanaCandidates only with
                // ReadingState values.
                String base = ((ReadingState) candidate.value).text;
                CandidateItem3 result = null;
                build: {
                    if (base.length() != 1) {
                        break build;
                    }
                    String modified = ObjectEquality.applyModifier(base, modifier);
                    // A null or unchanged result means the base kana has no form with this
                    // modifier.
                    if (modified == null || modified.equals(base)) {
                        break build;
                    }
                    // If the mapping already has an entry whose reading is the modified kana, that
                    // entry's signals are reused rather than building new ones.
                    CandidateItem3 existing = null;
                    for (int j = 0; j < basicCandidates.size(); j++) {
                        CandidateItem3 other = (CandidateItem3) basicCandidates.get(j);
                        ReadingState reading = other.value instanceof ReadingState ? (ReadingState) other.value : null;
                        if (ObjectEquality.areEqual(reading != null ? reading.text : null, modified)) {
                            existing = other;
                            break;
                        }
                    }
                    List signals;
                    if (existing != null) {
                        signals = existing.kanas;
                    } else if (!romajiToSignal.isEmpty()) {
                        String romaji;
                        // Four modified kana use fixed romaji; all others are built from a
                        // consonant and a vowel.
                        switch (modified) {
                            case "\u3058":
                                romaji = "ji";
                                break;
                            case "\u3062":
                                romaji = "di";
                                break;
                            case "\u3065":
                                romaji = "du";
                                break;
                            case "\u3094":
                                romaji = "vu";
                                break;
                            default: {
                                // voiced consonant followed by the vowel of the base kana's romaji
                                String baseRomaji = (String) romajiOrder.get(StringUtils.indexOf(kanaOrder, StringUtils.firstChar(base), 0, 6));
                                // The consonant comes from which group the base's first character
                                // is in: g, z or d for the three listed groups, otherwise b for
                                // dakuten or p for handakuten. With consonant g and a base romaji
                                // ending in a, the result is ga.
                                char first = StringUtils.firstChar(base);
                                String consonant = StringUtils.hasChar(first, "\u304b\u304d\u304f\u3051\u3053") ? "g"
                                        : StringUtils.hasChar(first, "\u3055\u3057\u3059\u305b\u305d") ? "z"
                                        : StringUtils.hasChar(first, "\u305f\u3061\u3064\u3066\u3068") ? "d"
                                        : targetMode == KanaMode.DAKUTEN ? "b" : "p";
                                char vowel = StringUtils.lastChar(baseRomaji);
                                romaji = new StringBuilder(consonant).append(vowel).toString();
                            }
                        }
                        String signal = (String) romajiToSignal.get(romaji);
                        // Same letter-by-letter fallback as for plain kana, but here a missing
                        // letter leaves result null, so no candidate is added.
                        if (signal == null) {
                            ArrayList parts = new ArrayList<>(romaji.length());
                            for (int j = 0; j < romaji.length(); j++) {
                                String part = (String) romajiToSignal.get(String.valueOf(romaji.charAt(j)));
                                if (part == null) {
                                    break build;
                                }
                                parts.add(part);
                            }
                            signals = parts;
                        } else {
                            signals = kotlin.collections.CollectionsKt.listOf(signal);
                        }
                    } else {
                        if (modifierEntry == null) {
                            break build;
                        }
                        // Without romaji, the voiced form is typed as the base's signals followed
                        // by the modifier's signal, e.g. [s1] plus modifier m gives [s1, m].
                        signals = CollectionUtils.plusElement(candidate.kanas, modifierEntry.signal);
                    }
                    result = new CandidateItem3(new ReadingState(modified), signals, targetMode);
                }
                if (result != null) {
                    derived.add(result);
                }
            }
            CollectionAppender.addAll(derivedCandidates, derived);
        }

        List combined;
        // With romaji, spelled kana come first, then every basic candidate, and nothing is
        // removed.
        if (!romajiToSignal.isEmpty()) {
            combined = CollectionUtils.plus(kanaCandidates, basicCandidates);
        } else {
            // drop basic candidates that a derived candidate replaces
            ArrayList remaining = new ArrayList<>();
            outer:
            for (int i = 0; i < basicCandidates.size(); i++) {
                CandidateItem3 candidate = (CandidateItem3) basicCandidates.get(i);
                for (int j = 0; j < derivedCandidates.size(); j++) {
                    if (((CandidateItem3) derivedCandidates.get(j)).value.equals(candidate.value)) {
                        continue outer;
                    }
                }
                remaining.add(candidate);
            }
            combined = remaining;
        }
        List all = CollectionUtils.plus(combined, derivedCandidates);
        // Candidates count as duplicates only when value, signals and mode all match; the first
        // occurrence is kept in list order.
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            CandidateItem3 candidate = (CandidateItem3) all.get(i);
            if (seen.add(new Triple(candidate.value, candidate.kanas, candidate.mode))) {
                unique.add(candidate);
            }
        }
        KeySelector selector = new KeySelector((byte) 22);
        this.candidates = CollectionUtils.sortedWith(unique, ComparisonsKt.compareBy(selector));
        // The previous selection may not exist in the new list, so it is cleared before reset
        // rewinds the cursor.
        this.current = null;
        reset();
    }
}
