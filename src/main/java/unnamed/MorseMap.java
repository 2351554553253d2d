/*
 * Named Morse keymap made of an ID, a display name, a list of signal-to-output entries and a
 * built-in flag, with a lazily built table for signal lookup. entriesStartingWith finds entries
 * that extend a partial signal, and validate checks the map. serializeMaps and parseMaps move
 * lists of maps to and from JSON text. Equality and hashing cover the four constructor fields but
 * not the lookup table. parseMaps does not call validate, so parsed maps need their own validate
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MorseMap {
    public final String id;
    public final String name;
    public final List entries;
    public final boolean builtIn;
    /**
     * Created with this map handed to the dispatch lambda; lookup calls getValue on it on every
     * call.
     */
    public final LazyHolder lookupTable;

    public MorseMap(String id, String name, List entries, boolean builtIn) {
        this.id = id;
        this.name = name;
        this.entries = entries;
        this.builtIn = builtIn;
        this.lookupTable = new LazyHolder(new DispatchLambda(this, (byte) 26));
    }

    /**
     * Each mask bit keeps the original's value and ignores the argument: 1 for the ID, 2 for the
     * name, 4 for the entry list. Bit 8 keeps builtIn; without it the copy is never built in.
     * Example: mask 3 keeps ID and name, uses the given list and sets builtIn false.
     */
    public static MorseMap copy(MorseMap morseMap, String str, String str2, List list, int i) {
        if ((i & 1) != 0) {
            str = morseMap.id;
        }
        if ((i & 2) != 0) {
            str2 = morseMap.name;
        }
        if ((i & 4) != 0) {
            list = morseMap.entries;
        }
        boolean z = (i & 8) != 0 ? morseMap.builtIn : false;
        return new MorseMap(str, str2, list, z);
    }

    /**
     * Keeps entries whose signal passes the startsWith check against the prefix and is strictly
     * longer than it. A signal equal to the prefix, such as ".-" for prefix ".-", is never
     * returned. Matches are sorted with the entry order comparator.
     */
    public final List entriesStartingWith(String prefix) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : this.entries) {
            if (SpaceStrings.startsWith(((MorseEntry) obj).signal, prefix, false) && ((MorseEntry) obj).signal.length() > prefix.length()) {
                arrayList.add(obj);
            }
        }
        return CollectionsKt.sortedWith(arrayList, new EntryOrder((byte) 23));
    }

    /**
     * Returns the output mapped to the whole signal, or null when the table has no mapping for it.
     */
    public final RecognitionState lookup(String signal) {
        return (RecognitionState) ((Map) this.lookupTable.getValue()).get(signal);
    }

    /**
     * Rejects an empty ID or name, duplicate signals, signals that are not 1 to 64 dots and dashes,
     * and empty outputs.
     */
    public final void validate() {
        // Checks run in this order, and each stops the method at its first rejection: blank ID or
        // name, duplicate signals, badly formed signal, then empty output.
        if (StringsKt.isBlank(this.id) || StringsKt.isBlank(this.name)) {
            Lambdas.reject("Map ID and name must not be empty");
            return;
        }
        List entryList = this.entries;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entryList, 10));
        Iterator it = entryList.iterator();
        while (it.hasNext()) {
            arrayList.add(((MorseEntry) it.next()).signal);
        }
        // Duplicates are found by size, because the set of signals is smaller than the entry list
        // when any signal repeats. Example: signals ".", "-", "." give a set of two against three
        // entries.
        if (CollectionsKt.toSet(CollectionsKt.toMutableSet(arrayList)).size() != entryList.size()) {
            Lambdas.reject("Duplicate signal");
            return;
        }
        Iterator it2 = entryList.iterator();
        while (it2.hasNext()) {
            MorseEntry morseEntry = (MorseEntry) it2.next();
            String str = morseEntry.signal;
            // The pattern must match the whole signal, so "..x" fails, and a 65-character signal
            // fails the length bound.
            Pattern compile = Pattern.compile("[.-]{1,64}");
            if (!compile.matcher(str).matches()) {
                Lambdas.reject("Use 1\u201364 dots and dashes");
                return;
            }
            RecognitionState recognitionState = morseEntry.output;
            String str2;
            if (recognitionState instanceof ReadingState) {
                str2 = ((ReadingState) recognitionState).text;
            } else if (recognitionState instanceof Romaji) {
                str2 = ((Romaji) recognitionState).text;
            } else if (recognitionState instanceof EnglishInput) {
                str2 = ((EnglishInput) recognitionState).text;
            } else {
                if (!(recognitionState instanceof Command)) {
                    Lambdas.unmatchedBranch();
                    return;
                }
                // Commands carry no text, so the empty-output check skips them.
                str2 = null;
            }
            if (str2 != null && str2.length() <= 0) {
                Lambdas.reject("Output must not be empty");
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MorseMap)) {
            return false;
        }
        MorseMap morseMap = (MorseMap) other;
        return ObjectEquality.areEqual(this.id, morseMap.id) && ObjectEquality.areEqual(this.name, morseMap.name) && ObjectEquality.areEqual(this.entries, morseMap.entries) && this.builtIn == morseMap.builtIn;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the ID, folds in the name and entry list with multiplier 31, and
        // adds builtIn's hash last.
        return Boolean.hashCode(this.builtIn) + HashCombiner.mixList(this.entries, HashUtil.mixString(this.id.hashCode() * 31, 31, this.name), 31);
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.name;
        List list = this.entries;
        StringBuilder r = HashCombiner.startBuilder("MorseMap(id=", str, ", name=", str2, ", entries=");
        r.append(list);
        r.append(", builtIn=");
        r.append(this.builtIn);
        r.append(")");
        return r.toString();
    }

    /**
     * Morse maps as the JSON text they are saved and shared as: an array of {id, name, builtIn,
     * entries}, each entry {signal, type, value} where type names the output kind (romaji,
     * reading, english, command) and value is its text or command name.
     */
    public static String serializeMaps(java.util.List<MorseMap> maps) {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (MorseMap map : maps) {
                org.json.JSONArray entries = new org.json.JSONArray();
                for (Object item : map.entries) {
                    MorseEntry entry = (MorseEntry) item;
                    RecognitionState output = entry.output;
                    org.json.JSONObject json = new org.json.JSONObject().put("signal", entry.signal);
                    // Any output that is not romaji, reading or English is cast to Command and
                    // written as its action's enum constant name.
                    if (output instanceof Romaji) {
                        json.put("type", "romaji").put("value", ((Romaji) output).text);
                    } else if (output instanceof ReadingState) {
                        json.put("type", "reading").put("value", ((ReadingState) output).text);
                    } else if (output instanceof EnglishInput) {
                        json.put("type", "english").put("value", ((EnglishInput) output).text);
                    } else {
                        json.put("type", "command").put("value", ((Command) output).action.name());
                    }
                    entries.put(json);
                }
                array.put(new org.json.JSONObject().put("id", map.id).put("name", map.name)
                        .put("builtIn", map.builtIn).put("entries", entries));
            }
        } catch (org.json.JSONException e) {
            // JSONException is rethrown unchecked as IllegalArgumentException, the same as in
            // parseMaps.
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    /** Reads the maps that serializeMaps wrote; text in another form throws IllegalArgumentException. */
    public static java.util.List<MorseMap> parseMaps(String text) {
        java.util.ArrayList<MorseMap> maps = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject map = array.getJSONObject(i);
                org.json.JSONArray entries = map.getJSONArray("entries");
                java.util.ArrayList<MorseEntry> parsed = new java.util.ArrayList<>();
                for (int j = 0; j < entries.length(); j++) {
                    org.json.JSONObject entry = entries.getJSONObject(j);
                    String value = entry.getString("value");
                    String type = entry.getString("type");
                    // Any type other than romaji, reading or english is read as a command. A value
                    // that names no ModifierKind constant makes valueOf throw
                    // IllegalArgumentException.
                    RecognitionState output = type.equals("romaji") ? new Romaji(value)
                            : type.equals("reading") ? new ReadingState(value)
                            : type.equals("english") ? new EnglishInput(value)
                            : new Command(ModifierKind.valueOf(value));
                    parsed.add(new MorseEntry(entry.getString("signal"), output));
                }
                // A missing builtIn key reads as false. id, name, entries and each entry's keys
                // are required, and a missing one throws JSONException, which is rewrapped below.
                maps.add(new MorseMap(map.getString("id"), map.getString("name"), parsed, map.optBoolean("builtIn")));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return maps;
    }
}
