/*
 * Converts a reading into ranked candidates by a lattice search. sources gathers each loaded
 * dictionary, plus a user dictionary that is read again when its files change. search lays every
 * dictionary word, plus a costly one-character fallback, at each position, keeps the cheapest
 * partial paths there, and rescores the complete paths with the scorer and filter that findPath
 * supplies. convert turns the surviving paths, the whole-input words, optional predictions and the
 * reading itself into one ordered list with no repeated texts. Every public entry point goes
 * through convert.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kana-kanji conversion engine that the graph builds (id 0) from the bundled dictionaries:
 * seven dictionaries of seven structures each, the connection ids, the Mozc segmenter and node
 * attributes, the path search and the engine-state controller. A search builds the lattice of
 * every dictionary's words over the reading (reading trie prefix search, each reading's tokens,
 * their surfaces from the word trie, as CandidateBuilderFunction makes them) and finds the
 * cheapest paths by word and connection costs.
 */
public final class ConversionEngine extends CandidateProvider {
    public GraphBuilder graphBuilder;
    /**
     * Read through currentScorer and currentNgramDictionary on every search, so a new scorer or
     * filter takes effect at the next conversion; null means no rescoring and no filtering.
     */
    public PathFinder findPath;
    public DictionaryComponents segmenter;
    public NodeAttributes nodeAttributes;
    public boolean useBundledData;
    /**
     * Looked up as combine(right id of the earlier word, left id of the later one); while null
     * every connection costs 0, so word costs alone rank the paths.
     */
    public IntCombiner connectionIds;
    public DictionaryLoaderFactory engineStateController;
    /**
     * Used to locate and read the built system user dictionary; while null, sources leaves that
     * dictionary out.
     */
    public DictionaryProvider dictionaryRepository;
    public DoubleArrayTrie systemWordTrie;
    /**
     * Besides serving its own dictionary, it lends its left and right id tables to the system user
     * dictionary's tokens, so that dictionary can't be read until this is loaded.
     */
    public TokenArray systemTokenArray;
    public PrefixTrie systemReadingTrie;
    public SuccinctBitVector systemReadingBitVector;
    public SuccinctBitVector systemReadingTermBitVector;
    public SuccinctBitVector systemTokenBitVector;
    public SuccinctBitVector systemWordBitVector;
    public DoubleArrayTrie singleKanjiWordTrie;
    public TokenArray singleKanjiTokenArray;
    public PrefixTrie singleKanjiReadingTrie;
    public SuccinctBitVector singleKanjiReadingBitVector;
    public SuccinctBitVector singleKanjiReadingTermBitVector;
    public SuccinctBitVector singleKanjiTokenBitVector;
    public SuccinctBitVector singleKanjiWordBitVector;
    public DoubleArrayTrie emojiWordTrie;
    public TokenArray emojiTokenArray;
    public PrefixTrie emojiReadingTrie;
    public SuccinctBitVector emojiReadingBitVector;
    public SuccinctBitVector emojiReadingTermBitVector;
    public SuccinctBitVector emojiTokenBitVector;
    public SuccinctBitVector emojiWordBitVector;
    public DoubleArrayTrie emoticonWordTrie;
    public TokenArray emoticonTokenArray;
    public PrefixTrie emoticonReadingTrie;
    public SuccinctBitVector emoticonReadingBitVector;
    public SuccinctBitVector emoticonReadingTermBitVector;
    public SuccinctBitVector emoticonTokenBitVector;
    public SuccinctBitVector emoticonWordBitVector;
    public DoubleArrayTrie symbolWordTrie;
    public TokenArray symbolTokenArray;
    public PrefixTrie symbolReadingTrie;
    public SuccinctBitVector symbolReadingBitVector;
    public SuccinctBitVector symbolReadingTermBitVector;
    public SuccinctBitVector symbolTokenBitVector;
    public SuccinctBitVector symbolWordBitVector;
    public DoubleArrayTrie readingCorrectionWordTrie;
    public TokenArray readingCorrectionTokenArray;
    public PrefixTrie readingCorrectionReadingTrie;
    public SuccinctBitVector readingCorrectionReadingBitVector;
    public SuccinctBitVector readingCorrectionReadingTermBitVector;
    public SuccinctBitVector readingCorrectionTokenBitVector;
    public SuccinctBitVector readingCorrectionWordBitVector;
    public DoubleArrayTrie kotowazaWordTrie;
    public TokenArray kotowazaTokenArray;
    public PrefixTrie kotowazaReadingTrie;
    public SuccinctBitVector kotowazaReadingBitVector;
    public SuccinctBitVector kotowazaReadingTermBitVector;
    public SuccinctBitVector kotowazaTokenBitVector;
    public SuccinctBitVector kotowazaWordBitVector;

    /** The cost of one character that no dictionary reads: it stays as typed. */
    static final int UNKNOWN_COST = 10000;

    /** One dictionary's parts as the lattice reads them. */
    static final class Source {
        final DoubleArrayTrie words;
        final TokenArray tokens;
        final PrefixTrie readings;
        /**
         * Source keeps these bit vectors together and passes them into the trie and token array
         * calls; the tries themselves are not given them.
         */
        final SuccinctBitVector readingBits;
        final SuccinctBitVector termBits;
        final SuccinctBitVector tokenBits;
        final SuccinctBitVector wordBits;

        Source(DoubleArrayTrie words, TokenArray tokens, PrefixTrie readings, SuccinctBitVector readingBits, SuccinctBitVector termBits, SuccinctBitVector tokenBits, SuccinctBitVector wordBits) {
            this.words = words;
            this.tokens = tokens;
            this.readings = readings;
            this.readingBits = readingBits;
            this.termBits = termBits;
            this.tokenBits = tokenBits;
            this.wordBits = wordBits;
        }

        /** The words of every reading in input that starts at start (at most maxLength long when above 0). */
        void lookup(String input, int start, int maxLength, List<Node> nodes) {
            // Each reading that begins at start becomes zero or more lattice nodes spanning its
            // length.
            for (PrefixMatch match : readings.searchPrefixes(input, start, readingBits).matches) {
                // This is a break, not a continue: the first match longer than maxLength ends the
                // scan, so no match after it is read, whatever its length.
                if (maxLength > 0 && match.word.length() > maxLength) break;
                int termId = readings.getValue(match.nodeIndex, termBits);
                // A reading with a negative term id has no tokens and adds no node.
                if (termId < 0) continue;
                List<Object> words = new ArrayList<>();
                CandidateBuilderFunction builder = new CandidateBuilderFunction(words, match.word, this.words, wordBits, tokens, (byte) 0);
                tokens.forEachToken(termId, tokenBits, (pos, cost, word) -> builder.apply(pos, cost, word));
                // CandidateBuilderFunction fills words from the term's tokens, and each word spans
                // the reading; for example, a 2-character reading at position 3 gives nodes over
                // [3, 5).
                for (Object word : words) nodes.add(new Node(start, start + match.word.length(), (Candidate2) word));
            }
        }

        /** The words whose reading starts with input and is longer (prediction), cheapest first. */
        void predict(String input, List<Candidate2> out) {
            for (String reading : readings.getWordsWithPrefix(input, readingBits)) {
                // Readings no longer than the input are left out, because the lattice already
                // covers them; with an input of length 2, only readings of 3 or more characters
                // count.
                if (reading.length() <= input.length()) continue;
                // The trie node is found again from the reading's text so that its term id can be
                // read.
                int termId = readings.getValue(readings.findIndex(reading, readingBits), termBits);
                if (termId < 0) continue;
                List<Object> words = new ArrayList<>();
                CandidateBuilderFunction builder = new CandidateBuilderFunction(words, reading, this.words, wordBits, tokens, (byte) 0);
                tokens.forEachToken(termId, tokenBits, (pos, cost, word) -> builder.apply(pos, cost, word));
                for (Object word : words) out.add((Candidate2) word);
            }
        }
    }

    /** A word of the lattice over input[start, end). */
    static final class Node {
        final int start;
        final int end;
        final Candidate2 word;

        Node(int start, int end, Candidate2 word) {
            this.start = start;
            this.end = end;
            this.word = word;
        }

        /**
         * A word without connection ids is costed as id 1 on both sides, not as the id 0 that the
         * start and end of the reading use.
         */
        int left() { return word.leftId != null ? word.leftId : 1; }
        int right() { return word.rightId != null ? word.rightId : 1; }
    }

    /** A path from the start of the reading up to its last node, with its cost. */
    static final class Path {
        final Node node;
        /**
         * Null marks a path whose node begins at position 0.
         */
        final Path prev;
        final int cost;

        Path(Node node, Path prev, int cost) {
            this.node = node;
            this.prev = prev;
            this.cost = cost;
        }

        List<Node> nodes() {
            ArrayList<Node> nodes = new ArrayList<>();
            // Walks back to the first node and inserts each node at the front, so the list runs
            // from the start of the reading to its end.
            for (Path p = this; p != null; p = p.prev) nodes.add(0, p.node);
            return nodes;
        }
    }

    /** The built system user dictionary (SystemUserDictionaryBuild) and the file time it was read at. */
    private Source systemUserDictionary;
    /**
     * The lastModified of token.dat when systemUserDictionary was read; a different time means the
     * dictionary was built again.
     */
    private long systemUserDictionaryTime;

    private static Source source(DoubleArrayTrie words, TokenArray tokens, PrefixTrie readings, SuccinctBitVector readingBits, SuccinctBitVector termBits, SuccinctBitVector tokenBits, SuccinctBitVector wordBits) {
        // Gives null, which sources then drops, when the word trie, token array or reading trie is
        // not loaded; the bit vectors are not checked.
        return words == null || tokens == null || readings == null ? null : new Source(words, tokens, readings, readingBits, termBits, tokenBits, wordBits);
    }

    /** Every dictionary the lattice reads: the seven bundled ones, then the built system user dictionary. */
    private List<Source> sources() {
        List<Source> sources = new ArrayList<>();
        sources.add(source(systemWordTrie, systemTokenArray, systemReadingTrie, systemReadingBitVector, systemReadingTermBitVector, systemTokenBitVector, systemWordBitVector));
        sources.add(source(singleKanjiWordTrie, singleKanjiTokenArray, singleKanjiReadingTrie, singleKanjiReadingBitVector, singleKanjiReadingTermBitVector, singleKanjiTokenBitVector, singleKanjiWordBitVector));
        sources.add(source(emojiWordTrie, emojiTokenArray, emojiReadingTrie, emojiReadingBitVector, emojiReadingTermBitVector, emojiTokenBitVector, emojiWordBitVector));
        sources.add(source(emoticonWordTrie, emoticonTokenArray, emoticonReadingTrie, emoticonReadingBitVector, emoticonReadingTermBitVector, emoticonTokenBitVector, emoticonWordBitVector));
        sources.add(source(symbolWordTrie, symbolTokenArray, symbolReadingTrie, symbolReadingBitVector, symbolReadingTermBitVector, symbolTokenBitVector, symbolWordBitVector));
        sources.add(source(readingCorrectionWordTrie, readingCorrectionTokenArray, readingCorrectionReadingTrie, readingCorrectionReadingBitVector, readingCorrectionReadingTermBitVector, readingCorrectionTokenBitVector, readingCorrectionWordBitVector));
        sources.add(source(kotowazaWordTrie, kotowazaTokenArray, kotowazaReadingTrie, kotowazaReadingBitVector, kotowazaReadingTermBitVector, kotowazaTokenBitVector, kotowazaWordBitVector));
        sources.add(systemUserDictionary());
        // Unloaded dictionaries and a missing user dictionary come through as null and are removed
        // here, so the lattice sees loaded dictionaries alone; list order sets the order of nodes
        // at each position.
        sources.removeAll(Collections.singleton(null));
        return sources;
    }

    /** The system user dictionary as its screen last built it (read again after each build), or null. */
    private synchronized Source systemUserDictionary() {
        if (dictionaryRepository == null) return null;
        java.io.File dir = SystemUserDictionaryBuildKt.builtDictionaryDir(dictionaryRepository.source.context);
        java.io.File token = new java.io.File(dir, "token.dat");
        // With no built token.dat, any earlier build is forgotten, so a deleted dictionary stops
        // taking part in the next search.
        if (!token.exists()) return systemUserDictionary = null;
        // The files are read on the first call and whenever token.dat's time changes; otherwise
        // the cached Source is reused. The method is synchronized, so concurrent searches share
        // one read.
        if (systemUserDictionary == null || token.lastModified() != systemUserDictionaryTime) {
            try {
                PrefixTrie readings = new PrefixTrie().readFrom(new java.io.ObjectInputStream(new java.io.FileInputStream(new java.io.File(dir, "yomi.dat"))));
                DoubleArrayTrie words = new DoubleArrayTrie().readFrom(new java.io.ObjectInputStream(new java.io.FileInputStream(new java.io.File(dir, "tango.dat"))));
                TokenArray tokens = new TokenArray();
                // TableFiller fills tokens from token.dat under the SYSTEM_TOKEN key.
                new TableFiller(dictionaryRepository, DictionaryKey.SYSTEM_TOKEN, tokens).invoke(new java.io.FileInputStream(token));
                TokenArray system = systemTokenArray;
                // The user dictionary's tokens use the bundled system dictionary's id tables; if
                // systemTokenArray is not loaded, this throws and the call returns null.
                tokens.leftIds = system.leftIds;
                tokens.rightIds = system.rightIds;
                systemUserDictionary = new Source(words, tokens, readings, new SuccinctBitVector(readings.childBits), new SuccinctBitVector(readings.terminalBits), new SuccinctBitVector(tokens.bits), new SuccinctBitVector(words.branchBits));
                systemUserDictionaryTime = token.lastModified();
            } catch (java.io.IOException | RuntimeException e) {
                // A read or format failure gives null for this call alone; the cached Source and
                // its time stay as they were, so the next call tries again.
                return null;
            }
        }
        return systemUserDictionary;
    }

    private int connection(int right, int left) {
        // Right id of the earlier node first, then left id of the later one; 0 when there is no
        // matrix.
        return connectionIds != null ? connectionIds.combine(right, left) : 0;
    }

    /**
     * The nBest cheapest paths over input: word costs plus the connection costs between
     * neighbours (the start and end connect with id 0); each position keeps at most beamWidth
     * paths (all when 0 or less). A character that no dictionary reads stands as typed.
     */
    private List<Path> search(String input, List<Source> sources, int nBest, int beamWidth, int maxLength, TaggedBox tracker) {
        int n = input.length();
        // starting.get(i) holds the nodes that begin at position i.
        List<List<Node>> starting = new ArrayList<>();
        int nodeCount = 0;
        for (int i = 0; i < n; i++) {
            List<Node> nodes = new ArrayList<>();
            for (Source source : sources) source.lookup(input, i, maxLength, nodes);
            // Every position also gets its own character as a one-character word costing
            // UNKNOWN_COST, so some path always reaches the end even where no dictionary reads.
            // Later steps recognise these nodes by that cost.
            nodes.add(new Node(i, i + 1, new Candidate2(input.substring(i, i + 1), (byte) 7, (byte) 1, UNKNOWN_COST, null, (short) 1, (short) 1, null, null, null, null, null, null, null, 0, 65424)));
            nodeCount += nodes.size();
            starting.add(nodes);
        }
        // a few more paths than asked for, so that the rule scorer can reorder them
        int keep = Math.max(nBest, 8);
        // Example: nBest 3 with beamWidth 0 keeps 8 paths per position, and with beamWidth 20 it
        // keeps 20; keep is never below 8.
        if (beamWidth > 0) keep = Math.max(keep, beamWidth);
        List<List<Path>> ending = new ArrayList<>();
        for (int i = 0; i <= n; i++) ending.add(new ArrayList<>());
        // The null entry stands for the start of the reading, so the first words connect from id
        // 0.
        ending.get(0).add(null);
        for (int i = 0; i < n; i++) {
            List<Path> here = ending.get(i);
            // The cut happens when position i is reached, after earlier positions have added their
            // paths ending here; the paths that end at n are never cut.
            here.sort(java.util.Comparator.comparingInt(p -> p == null ? 0 : p.cost));
            if (here.size() > keep) here.subList(keep, here.size()).clear();
            for (Node node : starting.get(i)) {
                for (Path prev : here) {
                    // Example: a previous cost of 500, a connection of 120 and a word score of
                    // 3000 give 3620; a first word pays connection(0, left) plus its score.
                    int cost = (prev == null ? connection(0, node.left()) : prev.cost + connection(prev.node.right(), node.left())) + node.word.score;
                    ending.get(node.end).add(new Path(node, prev, cost));
                }
            }
        }
        // the n-gram rule scorer and the system n-gram filter that findPath hands over, read on each search
        RuleIndex scorer = findPath != null ? (RuleIndex) findPath.currentScorer.invoke() : null;
        FilterCallback filter = findPath != null ? (FilterCallback) findPath.currentNgramDictionary.invoke() : null;
        List<Path> complete = new ArrayList<>();
        for (Path path : ending.get(n)) {
            // Adds the connection from the last word to the end, id 0.
            int cost = path.cost + connection(path.node.right(), 0);
            List<ConversionNode> nodes = new ArrayList<>();
            // The path is laid out as BOS, its words, then EOS, so the scorer and the filter see
            // the boundaries of the reading.
            nodes.add(new ConversionNode("BOS", (short) 0, (short) 0, 0, 0, NodeStatus.KNOWN));
            for (Node node : path.nodes()) {
                // UNKNOWN status is decided by the cost alone, by comparing the score with
                // UNKNOWN_COST.
                nodes.add(new ConversionNode(node.word.string, (short) node.left(), (short) node.right(), node.word.score, node.start, node.word.score == UNKNOWN_COST ? NodeStatus.UNKNOWN : NodeStatus.KNOWN));
            }
            nodes.add(new ConversionNode("EOS", (short) 0, (short) 0, 0, n, NodeStatus.KNOWN));
            boolean blocked = false;
            // A five-node window starts at each node except EOS and is padded with null past the
            // end. For BOS, A, B, EOS there are windows at BOS, A and B, so the filter checks A, B
            // and EOS as nodes, and (BOS,A), (A,B) and (B,EOS) as pairs.
            for (int i = 0; i + 1 < nodes.size(); i++) {
                ConversionNode[] window = new ConversionNode[5];
                for (int k = 0; k < 5; k++) window[k] = i + k < nodes.size() ? nodes.get(i + k) : null;
                if (scorer != null) cost += scorer.cost(window[0], window[1], window[2], window[3], window[4]);
                if (filter != null && (filter.isBlockedNode(window[1]) || filter.isBlockedPair(window[0], window[1]))) blocked = true;
            }
            // A blocked path is dropped entirely; a kept path carries its rescored cost, and that
            // cost orders the paths below.
            if (!blocked) complete.add(new Path(path.node, path.prev, cost));
        }
        complete.sort(java.util.Comparator.comparingInt(p -> p.cost));
        // Records the lattice size with 0 candidates; track later fills in the count and keeps
        // this node count.
        if (tracker != null) tracker.setValue(new ConversionStats(nodeCount, 0));
        return complete;
    }

    /**
     * The conversion of input: the best path over the dictionaries, as one candidate that keeps its
     * segments, then the other nBest paths and the words that read as the whole input, cheapest
     * first, then (with usePrediction) the words that read longer, then the reading itself; each
     * text once, without the exclusions, at most limit (all when below 0).
     */
    private BestPath convert(String input, int limit, Set<String> exclusions, boolean usePrediction, int nBest, int beamWidth, int maxLength, TaggedBox tracker) {
        // With an empty reading or a limit of 0 there is no search, no candidate and no segment;
        // the tracker still records 0 candidates.
        if (input.isEmpty() || limit == 0) {
            track(Collections.emptyList(), tracker);
            return new BestPath(Collections.emptyList(), Collections.<String>emptyList());
        }
        List<Source> sources = sources();
        // An nBest below 1 is treated as 1.
        List<Path> paths = search(input, sources, Math.max(nBest, 1), beamWidth, maxLength, tracker);
        // Insertion order becomes the final order, and putIfAbsent lets the first, cheapest entry
        // for a text win over later ones.
        java.util.LinkedHashMap<String, Object> candidates = new java.util.LinkedHashMap<>();
        List<String> segments = new ArrayList<>();
        for (Path path : paths.subList(0, Math.min(paths.size(), Math.max(nBest, 1)))) {
            StringBuilder text = new StringBuilder();
            // each word with its span of the reading; neighbouring characters that no dictionary reads make one segment
            List<Segment> words = new ArrayList<>();
            boolean lastUnknown = false;
            for (Node node : path.nodes()) {
                // Example: for an input of three characters that no dictionary reads, three
                // unknown nodes become one segment over [0, 3) holding all three characters.
                boolean unknown = node.word.score == UNKNOWN_COST && node.end - node.start == 1;
                if (unknown && lastUnknown) {
                    Segment last = words.remove(words.size() - 1);
                    words.add(new Segment(last.start, node.end, last.text + node.word.string));
                } else {
                    words.add(new Segment(node.start, node.end, node.word.string));
                }
                lastUnknown = unknown;
                text.append(node.word.string);
            }
            // Segments come from the first, cheapest path, and the later paths do not change them.
            if (segments.isEmpty()) {
                for (Segment word : words) segments.add(word.text);
            }
            // the reading as is comes last, as itself
            if (text.toString().equals(input)) continue;
            Node first = path.nodes().get(0);
            // The candidate takes its left id from its first word and its right id from its last
            // word; its cost is the rescored path cost.
            candidates.putIfAbsent(text.toString(), new Candidate2(text.toString(), (byte) 7, (byte) input.length(), path.cost, input, (short) first.left(), (short) path.node.right(), null, null, null, words, null, null, null, 0, 64384));
        }
        List<Path> whole = new ArrayList<>();
        // Whole-input words are the single-node paths, taken from every complete path rather than
        // just the nBest ones.
        for (Path path : paths) if (path.prev == null) whole.add(path);
        for (Path path : whole) {
            // The fallback node of a one-character input is left out, since the reading is added
            // by itself at the end.
            if (path.node.word.score != UNKNOWN_COST) candidates.putIfAbsent(path.node.word.string, path.node.word);
        }
        if (usePrediction) {
            List<Candidate2> predicted = new ArrayList<>();
            for (Source source : sources) source.predict(input, predicted);
            // Predictions are ordered by their own scores and come after every conversion and
            // whole-input word, however cheap they are.
            predicted.sort(java.util.Comparator.comparingInt(c -> c.score));
            for (Candidate2 candidate : predicted) candidates.putIfAbsent(candidate.string, candidate);
        }
        // If a dictionary word already equals the reading, that word keeps its earlier place and
        // this entry is not added.
        candidates.putIfAbsent(input, new Candidate2(input, (byte) 7, (byte) input.length(), 0));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : candidates.entrySet()) {
            // Exclusions are skipped before the limit is counted, so a limit of 3 with the first
            // text excluded still gives three; a negative limit takes all.
            if (exclusions != null && exclusions.contains(entry.getKey())) continue;
            if (limit > 0 && list.size() >= limit) break;
            list.add(entry.getValue());
        }
        track(list, tracker);
        return new BestPath(list, segments);
    }

    /** Records the candidate count of a run in the caller's tracker, beside the lattice nodes it built. */
    private static List<Object> track(List<Object> candidates, TaggedBox tracker) {
        if (tracker != null) {
            // Keeps the node count that search stored, or 0 if search never ran.
            int nodes = tracker.getValue() instanceof ConversionStats ? ((ConversionStats) tracker.getValue()).getNodeCount() : 0;
            tracker.setValue(new ConversionStats(nodes, candidates.size()));
        }
        return candidates;
    }

    /** The candidate order screen's lookup: the texts of the conversion's candidates of input. */
    @Override
    public Object getCandidates(String input, int limit, Set<String> exclusions, SuspendStateMachine3 learnState, LearnRepository learnRepository, boolean p5, boolean p6, boolean p7, int conversionLimit, int predictionLimit, int learnWeight, Object p11, CandidateFilter filter, Map trace, Object p14, kotlin.coroutines.Continuation continuation) {
        List<String> words = new ArrayList<>();
        // One best path, no prediction and no beam or length limit; the result is a plain list of
        // texts, returned without suspending.
        for (Object candidate : convert(input, limit, exclusions, false, 1, 0, 0, null).getCandidates()) {
            words.add(((Candidate2) candidate).string);
        }
        return words;
    }

    public List<Object> directCandidates(String input, PathOptions pathOptions) {
        // Every candidate, with no exclusions and no prediction.
        return convert(input, -1, null, false, 1, 0, 0, null).getCandidates();
    }

    public BestPath extendedBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, boolean useLearning, boolean useUserDictionary, TaggedBox tracker) {
        // Never predicts, whatever the caller's settings.
        return convert(input, limit, exclusions, false, nBest, beamWidth, maxLength, tracker);
    }

    public List<Object> extendedCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, boolean useLearning, boolean useUserDictionary, TaggedBox tracker) {
        return convert(input, limit, exclusions, false, nBest, beamWidth, maxLength, tracker).getCandidates();
    }

    public BestPath standardBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        // Prediction follows usePrediction; the remaining options shape nothing beyond what
        // convert is given.
        return convert(input, limit, exclusions, usePrediction, nBest, beamWidth, maxLength, tracker);
    }

    public List<Object> standardCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return convert(input, limit, exclusions, usePrediction, nBest, beamWidth, maxLength, tracker).getCandidates();
    }

    public BestPath alternateBestPath(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        // Makes the same call as standardBestPath.
        return convert(input, limit, exclusions, usePrediction, nBest, beamWidth, maxLength, tracker);
    }

    public List<Object> alternateCandidates(String input, int limit, Set<String> exclusions, Object userStore, Object dictionary, boolean useLearning, boolean useUserDictionary, boolean usePrediction, int nBest, int beamWidth, int maxLength, SessionNode session, PathOptions pathOptions, Map<Object, Object> trace, TaggedBox tracker) {
        return convert(input, limit, exclusions, usePrediction, nBest, beamWidth, maxLength, tracker).getCandidates();
    }
}
