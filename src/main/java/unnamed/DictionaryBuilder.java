package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The app's dictionary builder: writes a word list as the three files of one dictionary that
 * DictionaryProvider reads (yomi.dat the reading trie, tango.dat the word trie, token.dat each
 * reading's tokens, through the tries' writeTo), and the shared part-of-speech table and connection
 * matrix. A token's part-of-speech index is left id * ids + right id, ids being the lines of
 * connection/id.def. main regenerates the bundled assets from the word lists in src/main/dictionary:
 * java -cp CLASSPATH unnamed.DictionaryBuilder src/main/dictionary src/main/assets
 */
public final class DictionaryBuilder {

    /** One word: its reading, surface, left and right part-of-speech ids and cost. */
    public static final class Entry {
        public final String reading;
        public final String word;
        public final int leftId;
        public final int rightId;
        public final int cost;

        public Entry(String reading, String word, int leftId, int rightId, int cost) {
            this.reading = reading;
            this.word = word;
            this.leftId = leftId;
            this.rightId = rightId;
            this.cost = cost;
        }
    }

    /** A trie in LOUDS form: ranks 0 and 1 carry no label; positions maps each word to its node. */
    static final class Louds {
        final BitSet bits = new BitSet();
        final BitSet ends = new BitSet();
        final StringBuilder labels = new StringBuilder("  ");
        final Map<String, Integer> positions = new HashMap<>();

        Louds(TreeSet<String> words) {
            bits.set(0);
            int pos = 2;
            ArrayDeque<String> queue = new ArrayDeque<>();
            queue.add("");
            while (!queue.isEmpty()) {
                String prefix = queue.poll();
                TreeSet<Character> next = new TreeSet<>();
                for (String word : words.tailSet(prefix)) {
                    if (!word.startsWith(prefix)) break;
                    if (word.length() > prefix.length()) next.add(word.charAt(prefix.length()));
                }
                for (char c : next) {
                    String child = prefix + c;
                    bits.set(pos);
                    labels.append(c);
                    if (words.contains(child)) {
                        ends.set(pos);
                        positions.put(child, pos);
                    }
                    queue.add(child);
                    pos++;
                }
                pos++;
            }
        }
    }

    /** Writes entries into dir as yomi.dat, tango.dat and token.dat. */
    public static void writeDictionary(List<Entry> entries, int ids, File dir) throws IOException {
        dir.mkdirs();
        TreeMap<String, List<Entry>> byReading = new TreeMap<>();
        TreeSet<String> words = new TreeSet<>();
        for (Entry entry : entries) {
            byReading.computeIfAbsent(entry.reading, k -> new ArrayList<>()).add(entry);
            words.add(entry.word);
        }
        Louds readings = new Louds(new TreeSet<>(byReading.keySet()));
        Louds tango = new Louds(words);
        // term ids follow the terminal nodes' positions, as PrefixTrie.getValue ranks them
        TreeMap<Integer, String> terms = new TreeMap<>();
        for (Map.Entry<String, Integer> e : readings.positions.entrySet()) terms.put(e.getValue(), e.getKey());
        int[] values = new int[terms.size()];
        for (int i = 0; i < values.length; i++) values[i] = i;
        new PrefixTrie(readings.bits, readings.labels.toString().toCharArray(), readings.ends, values)
                .writeTo(new ObjectOutputStream(new FileOutputStream(new File(dir, "yomi.dat"))));
        new DoubleArrayTrie(tango.bits, tango.labels.toString().toCharArray(), tango.ends)
                .writeTo(new ObjectOutputStream(new FileOutputStream(new File(dir, "tango.dat"))));
        BitSet tokenBits = new BitSet();
        short[] posIndexes = new short[entries.size()];
        short[] costs = new short[entries.size()];
        int[] wordIds = new int[entries.size()];
        int bit = 0, token = 0;
        for (String reading : terms.values()) {
            for (Entry entry : byReading.get(reading)) {
                tokenBits.set(bit++);
                posIndexes[token] = (short) (entry.leftId * ids + entry.rightId);
                costs[token] = (short) entry.cost;
                wordIds[token++] = tango.positions.get(entry.word);
            }
            bit++;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "token.dat")))) {
            out.writeObject(tokenBits);
            out.writeObject(posIndexes);
            out.writeObject(costs);
            out.writeObject(wordIds);
        }
    }

    /** The part-of-speech table: index left * ids + right gives left and right. */
    public static void writePosTable(int ids, OutputStream stream) throws IOException {
        short[] left = new short[ids * ids];
        short[] right = new short[ids * ids];
        for (int i = 0; i < left.length; i++) {
            left[i] = (short) (i / ids);
            right[i] = (short) (i % ids);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(stream)) {
            out.writeObject(left);
            out.writeObject(right);
        }
    }

    /** Entries of "reading TAB word TAB left id TAB right id TAB cost" lines; # starts a comment. */
    public static List<Entry> parse(String text) {
        List<Entry> entries = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            entries.add(new Entry(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])));
        }
        return entries;
    }

    /**
     * The connection matrix of "previous right id TAB next left id TAB cost" lines, applied in
     * order; * stands for every id.
     */
    static short[] matrix(String text, int ids) {
        short[] data = new short[ids * ids];
        for (String line : text.split("\n")) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            for (int r = 0; r < ids; r++) {
                for (int l = 0; l < ids; l++) {
                    if ((f[0].equals("*") || Integer.parseInt(f[0]) == r) && (f[1].equals("*") || Integer.parseInt(f[1]) == l)) {
                        data[r * ids + l] = Short.parseShort(f[2]);
                    }
                }
            }
        }
        return data;
    }

    /** Regenerates the bundled dictionaries (args: the word list folder, the assets folder). */
    public static void main(String[] args) throws IOException {
        File source = new File(args[0]);
        File assets = new File(args[1]);
        int ids = 0;
        for (String line : Files.readAllLines(new File(assets, "connection/id.def").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) ids++;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(assets, "connection/connectionId.dat")))) {
            out.writeObject(matrix(read(new File(source, "connection.tsv")), ids));
        }
        writePosTable(ids, new FileOutputStream(new File(assets, "connection/pos_table.dat")));
        for (String name : new String[]{"system", "single_kanji", "emoji", "emoticon", "symbol", "reading_correction", "kotowaza"}) {
            File list = new File(source, name + ".tsv");
            writeDictionary(list.exists() ? parse(read(list)) : new ArrayList<>(), ids, new File(assets, name));
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
