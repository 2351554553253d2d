/*
 * Stores a trie as a child bit vector, per-node labels, a terminal bit set and a value array, and
 * answers exact, prefix, kana-variant and typo-tolerant lookups over it. Navigation always goes
 * through findChild or the same scan: a node's children are a run of consecutive set bits in
 * childBits, and a child's label is read at the rank1 of its position through getChar. getChar
 * hides whether labels sit in a plain array or in the packed form chosen in the constructor. Every
 * query takes a caller's SuccinctBitVector, whose rank1 and select0 move between bit positions and
 * label indices. search and step drive expandNodes one character at a time, carrying
 * TraversalState lists between calls, while predictNext carries PredictionState lists and a score
 * map between calls and caches typo candidates per character. writeTo and readFrom must agree on
 * the order childBits, terminalBits, labels, values.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.enums.EnumEntries;

/**
 * A prefix trie stored as bit vectors, with kana-aware lookups.
 */
public final class PrefixTrie {
    /**
     * Starts as [true, false] in both constructors; nothing else in this class changes it.
     */
    public final ArrayList<Boolean> flags;
    /**
     * One bit per position; a node's children occupy a run of consecutive 1 bits that the lookups
     * scan until the first 0 bit, and the position of such a 1 bit is what this class uses as a
     * node index.
     */
    public BitSet childBits;
    /**
     * Label characters indexed by the rank1 of a node position; emptied when the constructor moves
     * 500,000 or more labels into largeLabels, so read them through getChar and nodeCount instead.
     */
    public char[] labels;
    /**
     * Starts as two spaces in both constructors.
     */
    public final ArrayList<Character> charList;
    /**
     * When non-empty, writeTo serializes these in place of values or largeValues.
     */
    public ArrayList<Integer> extraValues;
    /**
     * Values looked up by getValue for terminal nodes; left empty when 500,000 or more values go
     * into largeValues.
     */
    public int[] values;
    /**
     * Set at the positions of nodes that end a word; every lookup uses it to decide whether to
     * report the path walked so far.
     */
    public BitSet terminalBits;
    public final ArrayList<Boolean> extraFlags;
    /**
     * Non-null only when the constructor packed a large value array; getValue, getShortValue and
     * writeTo check it before values.
     */
    public CompressedIntArray largeValues;
    /**
     * Non-null only for large label sets; its indexMap gives, for each label index, a slot in its
     * chars array.
     */
    public PackedCharArray largeLabels;
    /**
     * Typo candidate lists for predictNext keyed by input character, built on first use of a
     * character and reused afterwards.
     */
    public final ConcurrentHashMap<Character, List<TypoCandidate>> cache;

    /**
     * Picks, separately for labels and values, between the plain array and a packed form at
     * 500,000 entries: a 499,999-entry array stays plain, while a 500,000-entry one is packed and
     * the plain field is left empty.
     */
    public PrefixTrie(BitSet childBits, char[] labels, BitSet terminalBits, int[] values) {
        this.flags = new ArrayList<>();
        this.childBits = new BitSet();
        this.labels = new char[0];
        this.charList = new ArrayList<>();
        this.extraValues = new ArrayList<>();
        this.values = new int[0];
        this.terminalBits = new BitSet();
        this.extraFlags = new ArrayList<>();
        this.cache = new ConcurrentHashMap<>(64);
        
        // Initialize flags
        flags.add(true);
        flags.add(false);
        
        // Initialize character list with spaces
        charList.add(0, ' ');
        charList.add(1, ' ');
        
        // Initialize extra flags
        extraFlags.add(0, false);
        extraFlags.add(1, false);
        
        // Constructor parameters
        this.childBits = childBits;
        if (labels.length >= 500_000) {
            // The packed form is read back through indexMap and chars in getChar and writeTo.
            this.largeLabels = ViewHelpers.buildCharIndexMap(labels);
            this.labels = new char[0]; // Labels are held in largeLabels instead
        } else {
            this.largeLabels = null;
            this.labels = labels;
        }
        this.terminalBits = terminalBits;
        // Values use the same threshold, decided independently of labels, so one can be packed
        // while the other stays plain.
        if (values.length >= 500_000) {
            this.largeValues = ParsingUtils.packIntArray(values);
            this.values = new int[0]; // Values are held in largeValues instead
        } else {
            this.largeValues = null;
            this.values = values;
        }
    }

    /**
     * Creates an empty trie; readFrom on such an instance stores the read arrays on it but returns
     * a separate PrefixTrie built by the four-argument constructor.
     */
    public PrefixTrie() {
        this.flags = new ArrayList<>();
        this.childBits = new BitSet();
        this.labels = new char[0];
        this.charList = new ArrayList<>();
        this.extraValues = new ArrayList<>();
        this.values = new int[0];
        this.terminalBits = new BitSet();
        this.extraFlags = new ArrayList<>();
        this.cache = new ConcurrentHashMap<>(64);
        
        // Initialize flags
        flags.add(true);
        flags.add(false);
        
        // Initialize character list with spaces
        charList.add(0, ' ');
        charList.add(1, ' ');
        
        // Initialize extra flags
        extraFlags.add(0, false);
        extraFlags.add(1, false);
    }

    /**
     * Reads the four objects in the order writeTo writes them and closes the stream; any failure,
     * including a failed cast, is printed and rethrown as IllegalStateException. The returned trie
     * is rebuilt through the four-argument constructor so the 500,000-entry packing applies, while
     * this instance keeps the raw arrays it just read.
     */
    public final PrefixTrie readFrom(ObjectInputStream objectInputStream) {
        try {
            this.childBits = (BitSet) objectInputStream.readObject();
            this.terminalBits = (BitSet) objectInputStream.readObject();
            this.labels = (char[]) objectInputStream.readObject();
            this.values = (int[]) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            // The trace is printed before rethrowing, so it appears on standard output even if the
            // caller swallows the exception.
            String stacktrace = ColorAndUiUtils.stackTraceText(e);
            System.out.println(stacktrace);
            throw new IllegalStateException(e);
        }
        // Recreate PrefixTrie after deserialization
        return new PrefixTrie(this.childBits, this.labels, this.terminalBits, this.values);
    }

    /**
     * Returns -1 for an out-of-range index, a non-terminal node, or a slot outside the value
     * array, so a stored -1 cannot be told apart from a miss. The slot is rank1(nodeIndex) - 1 in
     * the supplied vector, e.g. rank1 of 3 reads slot 2; traverseWithCallback passes its second
     * vector here, not the one it navigates with.
     */
    public final int getValue(int nodeIndex, SuccinctBitVector succinct) {
        // childBits.size() is the BitSet's allocated bit capacity, so this bound follows storage
        // size rather than the highest set bit.
        if (nodeIndex < 0 || nodeIndex >= childBits.size() || !terminalBits.get(nodeIndex)) {
            return -1;
        }
        int rank = succinct.rank1(nodeIndex) - 1; // Convert to 0-based index
        int arraySize = largeValues != null ? largeValues.size : values.length;
        if (rank < 0 || rank >= arraySize) {
            return -1;
        }
        return largeValues != null ? largeValues.get(rank) : values[rank];
    }

    /**
     * Same lookup as getValue, truncated to 16 bits by the cast: a stored 70,000 comes back as
     * 4,464, and values from 32,768 to 65,535 come back negative.
     */
    public final short getShortValue(int nodeIndex, SuccinctBitVector succinct) {
        if (nodeIndex < 0 || nodeIndex >= childBits.size() || !terminalBits.get(nodeIndex)) {
            return -1;
        }
        int rank = succinct.rank1(nodeIndex) - 1; // Convert to 0-based index
        int arraySize = largeValues != null ? largeValues.size : values.length;
        if (rank < 0 || rank >= arraySize) {
            return -1;
        }
        int value = largeValues != null ? largeValues.get(rank) : values[rank];
        return (short) value;
    }

    /**
     * Writes childBits, terminalBits, labels and values as four objects in the order readFrom
     * expects. Packed labels and values are expanded to plain arrays, so the serialized form does
     * not depend on the 500,000 threshold. Only IOException is caught, printed and rethrown as
     * IllegalStateException.
     */
    public final void writeTo(ObjectOutputStream objectOutputStream) {
        try {
            objectOutputStream.writeObject(childBits);
            objectOutputStream.writeObject(terminalBits);
            char[] labelsToSerialize;
            PackedCharArray ls = largeLabels;
            if (ls != null) {
                // Expand labels through the index mapping
                CompressedIntArray indices = (CompressedIntArray) ls.indexMap;
                int size = indices.size;
                labelsToSerialize = new char[size];
                // Each label index i maps through indexMap to its slot in chars, the same lookup
                // getChar does.
                for (int i = 0; i < size; i++) {
                    labelsToSerialize[i] = ((char[]) ls.chars)[indices.get(i)];
                }
            } else {
                labelsToSerialize = labels;
            }
            objectOutputStream.writeObject(labelsToSerialize);
            int[] valuesToSerialize;
            // This check comes first, so a non-empty extraValues replaces the trie's own values in
            // the output.
            if (!extraValues.isEmpty()) {
                // Prefer extraValues if present
                valuesToSerialize = CollectionUtils.toIntArray(extraValues);
            } else if (largeValues != null) {
                // Unpack CompressedIntArray to normal int[]
                valuesToSerialize = largeValues.toArray();
            } else {
                valuesToSerialize = values;
            }
            objectOutputStream.writeObject(valuesToSerialize);
            objectOutputStream.flush();
            // Closing the ObjectOutputStream also closes the stream beneath it, so nothing more
            // can be written after the trie.
            objectOutputStream.close();
        } catch (IOException e) {
            String stacktrace = ColorAndUiUtils.stackTraceText(e);
            System.out.println(stacktrace);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Advances all states by one character through expandNodes and reports each resulting node
     * that ends a word, pairing its prefix with the state's flag; the returned SearchResult also
     * carries every next state, terminal or not, for the following call.
     */
    public final SearchResult step(List<TraversalState> states, char input, SuccinctBitVector succinct) {
        List<TraversalState> nodes = expandNodes(states, input, succinct);
        ArrayList<OmissionSearchResult> results = new ArrayList<>();
        for (TraversalState node : nodes) {
            OmissionSearchResult result = terminalBits.get(node.nodeIndex) ? new OmissionSearchResult(node.prefix, node.flag) : null;
            if (result != null) {
                results.add(result);
            }
        }
        SearchResult searchResult = new SearchResult(results, nodes);
        return searchResult;
    }

    /**
     * Each state yields at most one exact-match child plus, for the kana listed in the switch, one
     * or two children reached through a substitute character, so the result can outgrow the input;
     * the list is presized to twice the input. Per state the order is exact child, then any
     * substitute added inside the case, then lookaheadState. A state whose node has no matching
     * child drops out, so an empty result ends a walk.
     */
    public final List<TraversalState> expandNodes(List<TraversalState> states, char input, SuccinctBitVector succinct) {
        if (states.isEmpty()) {
            // The same static list object is returned for every empty input.
            return EmptyLists.INSTANCE;
        }
        ArrayList<TraversalState> nextStates = new ArrayList<>(states.size() * 2);
        for (TraversalState state : states) {
            int nodeIndex = state.nodeIndex;
            String prefix = state.prefix;
            boolean omitAllowed = state.flag;
            int child = findChild(nodeIndex, input, succinct);
            if (child >= 0) {
                // The exact match keeps the incoming flag unchanged.
                nextStates.add(new TraversalState(child, KanaText.combine(input, prefix), omitAllowed));
            }
            // Holds the last substitute child found by the switch; it is added after the switch so
            // it follows the exact match and any substitute added inside the case.
            TraversalState lookaheadState = null;
            switch (input) {
                case 12354: { // あ
                    int excludeLookahead = findChild(nodeIndex, (char)12353, succinct);
                    if (excludeLookahead >= 0) {
                        // Every case compares two different constants, so this is always true and
                        // each substitute state carries flag true whatever omitAllowed was.
                        boolean flag = omitAllowed || (((char)12353) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12353, prefix), flag);
                    }
                    break;
                }
                case 12356: { // い
                    int excludeLookahead = findChild(nodeIndex, (char)12355, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12355) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12355, prefix), flag);
                    }
                    break;
                }
                case 12358: { // う
                    int excludeLookahead = findChild(nodeIndex, (char)12357, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12357) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12357, prefix), flag);
                    }
                    break;
                }
                case 12360: { // え
                    int excludeLookahead = findChild(nodeIndex, (char)12359, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12359) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12359, prefix), flag);
                    }
                    break;
                }
                case 12362: { // お
                    int excludeLookahead = findChild(nodeIndex, (char)12361, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12361) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12361, prefix), flag);
                    }
                    break;
                }
                case 12363: { // か
                    int excludeLookahead = findChild(nodeIndex, (char)12364, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12364) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12364, prefix), flag);
                    }
                    break;
                }
                case 12365: { // き
                    int excludeLookahead = findChild(nodeIndex, (char)12366, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12366) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12366, prefix), flag);
                    }
                    break;
                }
                case 12367: { // く
                    int excludeLookahead = findChild(nodeIndex, (char)12368, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12368) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12368, prefix), flag);
                    }
                    break;
                }
                case 12369: { // け
                    int excludeLookahead = findChild(nodeIndex, (char)12370, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12370) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12370, prefix), flag);
                    }
                    break;
                }
                case 12371: { // こ
                    int excludeLookahead = findChild(nodeIndex, (char)12372, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12372) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12372, prefix), flag);
                    }
                    break;
                }
                case 12373: { // さ
                    int excludeLookahead = findChild(nodeIndex, (char)12374, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12374) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12374, prefix), flag);
                    }
                    break;
                }
                case 12375: { // し
                    int excludeLookahead = findChild(nodeIndex, (char)12376, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12376) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12376, prefix), flag);
                    }
                    break;
                }
                case 12377: { // す
                    int excludeLookahead = findChild(nodeIndex, (char)12378, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12378) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12378, prefix), flag);
                    }
                    break;
                }
                case 12379: { // せ
                    int excludeLookahead = findChild(nodeIndex, (char)12380, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12380) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12380, prefix), flag);
                    }
                    break;
                }
                case 12381: { // そ
                    int excludeLookahead = findChild(nodeIndex, (char)12382, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12382) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12382, prefix), flag);
                    }
                    break;
                }
                case 12383: { // た
                    int excludeLookahead = findChild(nodeIndex, (char)12384, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12384) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12384, prefix), flag);
                    }
                    break;
                }
                case 12385: { // ち
                    int excludeLookahead = findChild(nodeIndex, (char)12386, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12386) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12386, prefix), flag);
                    }
                    break;
                }
                case 12388: { // つ
                    int excludeLookahead = findChild(nodeIndex, (char)12389, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12389) != input);
                        // Here two substitutes are probed: the first goes straight into nextStates
                        // and the second through lookaheadState, so one state can produce three
                        // next states.
                        nextStates.add(new TraversalState(excludeLookahead, KanaText.combine((char)12389, prefix), flag));
                    }

                    int smallVLookahead = findChild(nodeIndex, (char)12387, succinct);
                    if (smallVLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12387) != input);
                        lookaheadState = new TraversalState(smallVLookahead, KanaText.combine((char)12387, prefix), flag);
                    }
                    break;
                }
                case 12390: { // て
                    int excludeLookahead = findChild(nodeIndex, (char)12391, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12391) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12391, prefix), flag);
                    }
                    break;
                }
                case 12392: { // と
                    int excludeLookahead = findChild(nodeIndex, (char)12393, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12393) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12393, prefix), flag);
                    }
                    break;
                }
                case 12399: { // は
                    int dakutenLookahead = findChild(nodeIndex, (char)12400, succinct);
                    if (dakutenLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12400) != input);
                        // The first substitute is added at once and the second goes through
                        // lookaheadState, giving up to three next states from this one state; the
                        // same holds for the following four cases.
                        nextStates.add(new TraversalState(dakutenLookahead, KanaText.combine((char)12400, prefix), flag));
                    }

                    int excludeLookahead = findChild(nodeIndex, (char)12401, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12401) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12401, prefix), flag);
                    }
                    break;
                }
                case 12402: { // ひ
                    int dakutenLookahead = findChild(nodeIndex, (char)12403, succinct);
                    if (dakutenLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12403) != input);
                        nextStates.add(new TraversalState(dakutenLookahead, KanaText.combine((char)12403, prefix), flag));
                    }

                    int excludeLookahead = findChild(nodeIndex, (char)12404, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12404) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12404, prefix), flag);
                    }
                    break;
                }
                case 12405: { // ふ
                    int dakutenLookahead = findChild(nodeIndex, (char)12406, succinct);
                    if (dakutenLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12406) != input);
                        nextStates.add(new TraversalState(dakutenLookahead, KanaText.combine((char)12406, prefix), flag));
                    }

                    int excludeLookahead = findChild(nodeIndex, (char)12407, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12407) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12407, prefix), flag);
                    }
                    break;
                }
                case 12408: { // へ
                    int dakutenLookahead = findChild(nodeIndex, (char)12409, succinct);
                    if (dakutenLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12409) != input);
                        nextStates.add(new TraversalState(dakutenLookahead, KanaText.combine((char)12409, prefix), flag));
                    }

                    int excludeLookahead = findChild(nodeIndex, (char)12410, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12410) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12410, prefix), flag);
                    }
                    break;
                }
                case 12411: { // ほ
                    int dakutenLookahead = findChild(nodeIndex, (char)12412, succinct);
                    if (dakutenLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12412) != input);
                        nextStates.add(new TraversalState(dakutenLookahead, KanaText.combine((char)12412, prefix), flag));
                    }

                    int excludeLookahead = findChild(nodeIndex, (char)12413, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12413) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12413, prefix), flag);
                    }
                    break;
                }
                case 12420: { // や
                    int excludeLookahead = findChild(nodeIndex, (char)12419, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12419) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12419, prefix), flag);
                    }
                    break;
                }
                case 12422: { // ゆ
                    int excludeLookahead = findChild(nodeIndex, (char)12421, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12421) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12421, prefix), flag);
                    }
                    break;
                }
                case 12424: { // よ
                    int excludeLookahead = findChild(nodeIndex, (char)12423, succinct);
                    if (excludeLookahead >= 0) {
                        boolean flag = omitAllowed || (((char)12423) != input);
                        lookaheadState = new TraversalState(excludeLookahead, KanaText.combine((char)12423, prefix), flag);
                    }
                    break;
                }
                // Characters without a case advance only by exact match.
                default:
                    break;
            }
            if (lookaheadState != null) {
                nextStates.add(lookaheadState);
            }
        }
        return nextStates;
    }

    /**
     * Extends each prediction state by one typed character and its likely mistypes, where a
     * mistype's KeyMatchType weight adds to the path cost. It returns the words added or improved
     * in this call as ScoredWords, every child state reached for the next call, and the merged
     * word-to-cost map that the next call must receive back as scores.
     */
    public final PredictionResult predictNext(PredictionResult previousResult, char input, SuccinctBitVector succinct) {
        List states = previousResult.states;
        Map scores = previousResult.scores;
        // Fixed limits per call: the number of scored words to aim for, the highest summed typo
        // weight, and the deepest state that may still grow.
        int MAX_PREDICTIONS = 98;
        int MAX_COST = 2;
        int MAX_DEPTH = 12;
        // A full score map or no states ends prediction: both lists come back empty and the
        // incoming scores are returned unchanged, so repeated calls keep returning that same map.
        if (scores.size() >= MAX_PREDICTIONS || states.isEmpty()) {
            List<ScoredWord> emptyScored = EmptyLists.INSTANCE;
            List<PredictionState> emptyPredicted = EmptyLists.INSTANCE;
            return new PredictionResult(emptyScored, emptyPredicted, scores);
        }
        // Copied so the caller's map is left as it was; earlier costs stay in the copy and block
        // later paths that are not cheaper.
        Map topWords = new HashMap(scores);
        ArrayList predicted = new ArrayList();
        LinkedHashMap bestParentRank = new LinkedHashMap();
        HashMap candidateParent = new HashMap();
        Character key = input;
        ConcurrentHashMap<Character, List<TypoCandidate>> cache = this.cache;
        // Candidates depend only on the character and the static key tables, so they are built
        // once per character and cached.
        List typoCandidates = cache.get(key);
        if (typoCandidates == null) {
            KanaKey keyInfo = (KanaKey) KanaKeyTables.keyByKana.get(input);
            // A character with no key entry can only be matched exactly.
            if (keyInfo == null) {
                typoCandidates = kotlin.collections.CollectionsKt.listOf(new TypoCandidate(input, KeyMatchType.Exact));
                cache.put(input, typoCandidates);
            } else {
                KanaDirection correctDir = keyInfo.dir;
                KanaGroup correctGroup = keyInfo.group;
                ArrayList candidates = new ArrayList(16);
                candidates.add(new TypoCandidate(input, KeyMatchType.Exact));
                // Other flick directions on the same key
                EnumEntries directionEntries = KanaDirection.entries;
                EnumEntryIterator directions = new EnumEntryIterator(directionEntries, (byte) 0);
                while (directions.hasNext()) {
                    KanaDirection dir = (KanaDirection) directions.next();
                    if (dir == correctDir) continue;
                    Map kanaMap = (Map) KanaKeyTables.kanaByGroup.get(correctGroup);
                    Character ch = kanaMap != null ? (Character) kanaMap.get(dir) : null;
                    if (ch == null) continue;
                    char typoKana = ch;
                    candidates.add(new TypoCandidate(typoKana, KeyMatchType.TapKeyInFlick));
                }
                // Same direction on the other keys, typed by grid distance
                for (KanaGroup group : (List<KanaGroup>) CollectionUtils.toList(KanaKeyTables.groupGridPositions.keySet())) {
                    if (group == correctGroup) continue;
                    Map kanaMap = (Map) KanaKeyTables.kanaByGroup.get(group);
                    Character ch = kanaMap != null ? (Character) kanaMap.get(correctDir) : null;
                    if (ch == null) continue;
                    char typoKana = ch;
                    Map gridPositions = KanaKeyTables.groupGridPositions;
                    GridPosition correctPosition = (GridPosition) gridPositions.get(correctGroup);
                    int distance = Integer.MAX_VALUE;
                    if (correctPosition != null) {
                        GridPosition typoPosition = (GridPosition) gridPositions.get(group);
                        if (typoPosition != null) {
                            // Manhattan distance on the key grid: keys at row 1 col 1 and row 2
                            // col 3 are 1 + 2 = 3 apart, which falls to DistanceFar.
                            distance = Math.abs(correctPosition.row - typoPosition.row) + Math.abs(correctPosition.col - typoPosition.col);
                        }
                    }
                    // A missing grid position leaves distance at Integer.MAX_VALUE, which also
                    // classifies as DistanceFar.
                    KeyMatchType distanceType = distance == 1 ? KeyMatchType.DistanceNear : (distance == 2 ? KeyMatchType.DistanceMiddle : KeyMatchType.DistanceFar);
                    candidates.add(new TypoCandidate(typoKana, distanceType));
                }
                // Drop duplicate (kana, match type) pairs, then sort
                HashSet seen = new HashSet();
                ArrayList uniqueCandidates = new ArrayList();
                for (Object element : candidates) {
                    TypoCandidate candidate = (TypoCandidate) element;
                    if (seen.add(new Pair<>(candidate.ch, candidate.category))) {
                        uniqueCandidates.add(element);
                    }
                }
                // The sorted list is what gets cached, so every later call with this input sees
                // the candidates in this same order.
                typoCandidates = CollectionUtils.sortedWith(uniqueCandidates, new SelectorComparator(new SelectorFunction((byte) 20), (byte) 10));
                cache.put(input, typoCandidates);
            }
        }
        for (PredictionState state : (List<PredictionState>) states) {
            // The cap is checked once per state, so candidates from a single state can push
            // topWords past 98 before the loop stops.
            if (topWords.size() >= MAX_PREDICTIONS) break;
            // States already at depth 12 produce nothing and are not carried into predicted, so
            // they end there.
            if (state.depth >= MAX_DEPTH) continue;
            for (TypoCandidate typo : (List<TypoCandidate>) typoCandidates) {
                // Example: a state at cost 1 with a candidate of weight 2 totals 3 and is skipped,
                // while weight 1 totals 2 and is kept.
                int totalCost = state.cost + typo.category.weight;
                if (totalCost > MAX_COST) continue;
                char newChar = typo.ch;
                int child = findChild(state.nodeIndex, newChar, succinct);
                if (child < 0) continue;
                String prefix = new StringBuilder(state.prefix).append(newChar).toString();
                PredictionState predictedState = new PredictionState(prefix, child, totalCost, state.depth + 1);
                // Every reachable child is kept for the next call, non-terminals included, so
                // prefixes of longer words keep growing.
                predicted.add(predictedState);
                if (!terminalBits.get(child)) continue;
                Integer currentBest = (Integer) topWords.get(prefix);
                // A word already scored at an equal or lower cost, in this call or an earlier one,
                // is not reported again; ties keep the earlier path.
                if (currentBest != null && totalCost >= currentBest.intValue()) continue;
                topWords.put(prefix, totalCost);
                // Only words added or improved in this call reach bestParentRank, which becomes
                // scoredWords; putting an existing key again keeps its first insertion position.
                bestParentRank.put(prefix, totalCost);
                // Records the terminal node matching the latest cost for each word, alongside its
                // bestParentRank entry.
                candidateParent.put(prefix, child);
            }
        }
        Set entries = bestParentRank.entrySet();
        // Entries are ordered by the comparator built from SelectorComparator and SelectorFunction
        // before being turned into ScoredWords.
        Iterable sortedScores = CollectionUtils.sortedWith(entries, new SelectorComparator(new SelectorComparator(new SelectorFunction((byte) 18), (byte) 7), (byte) 6));
        ArrayList scoredWords = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sortedScores, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) sortedScores) {
            String word = (String) entry.getKey();
            int score = ((Number) entry.getValue()).intValue();
            Object parent = candidateParent.get(entry.getKey());
            // A word without a recorded node is reported through ErrorReporter and the whole call
            // returns null instead of a partial result.
            if (parent == null) {
                ErrorReporter.report("Required value was null.");
                return null;
            }
            int parentNode = ((Number) parent).intValue();
            scoredWords.add(new ScoredWord(word, score, parentNode));
        }
        return new PredictionResult(scoredWords, predicted, topWords);
    }

    /**
     * Returns just the words of the entries that are prefixes of text read from position 0,
     * shortest first; e.g. with entries a and abc, text abcd gives [a, abc].
     */
    public final ArrayList<String> searchStrings(String text, SuccinctBitVector succinct) {
        Iterable matches = searchPrefixes(text, 0, succinct).matches;
        ArrayList<String> words = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(matches, 10));
        for (PrefixMatch match : (Iterable<PrefixMatch>) matches) {
            words.add(match.word);
        }
        return words;
    }

    /**
     * Unlike searchPrefixes, follows every substitution path from expandNodes at once, collecting
     * each terminal reached after any character. An out-of-range startIndex, which includes any
     * index on an empty word, gives empty results and no states.
     */
    public final SearchResult search(CharSequence word, int startIndex, SuccinctBitVector succinct) {
        if (startIndex < 0 || startIndex >= word.length()) {
            return new SearchResult(EmptyLists.INSTANCE, EmptyLists.INSTANCE);
        }
        // The walk starts from a default TraversalState.
        List<TraversalState> currentStates = kotlin.collections.CollectionsKt.listOf(new TraversalState());
        // The set drops results equal under OmissionSearchResult's equals while keeping first-seen
        // order.
        LinkedHashSet<OmissionSearchResult> results = new LinkedHashSet<>();
        int len = word.length();
        for (int i = startIndex; i < len; ++i) {
            currentStates = expandNodes(currentStates, word.charAt(i), succinct);
            // Once no state survives no later character can match, so the loop stops and the empty
            // state list is what gets returned.
            if (currentStates.isEmpty()) break;
            for (TraversalState node : currentStates) {
                if (!terminalBits.get(node.nodeIndex)) continue;
                results.add(new OmissionSearchResult(node.prefix, node.flag));
            }
        }
        return new SearchResult(CollectionUtils.toList(results), currentStates);
    }

    /**
     * Follows input exactly from node 0, beginning at startIndex, and records each terminal node
     * passed with the text matched so far. The returned node is where the walk stopped: -1 if a
     * character had no child, otherwise the last node reached, so callers can continue from there.
     */
    public final PrefixSearchResult searchPrefixes(CharSequence input, int startIndex, SuccinctBitVector succinct) {
        ArrayList<PrefixMatch> matches = new ArrayList<>();
        StringBuilder prefix = new StringBuilder();
        int currentNode = 0;
        int n = input.length();
        for (int i = startIndex; i < n; ++i) {
            currentNode = findChild(currentNode, input.charAt(i), succinct);
            if (currentNode < 0) break;
            int rank = succinct.rank1(currentNode);
            if (rank >= nodeCount()) break;
            // The appended label is the child's own, which findChild has already compared equal to
            // the input character.
            prefix.append(getChar(rank));
            if (!terminalBits.get(currentNode)) continue;
            matches.add(new PrefixMatch(prefix.toString(), currentNode));
        }
        return new PrefixSearchResult(matches, currentNode);
    }

    /**
     * Counts label entries in whichever storage holds them; the lookups use it as the exclusive
     * upper bound for a rank before calling getChar.
     */
    public final int nodeCount() {
        PackedCharArray ls = this.largeLabels;
        return ls != null ? ((CompressedIntArray) ls.indexMap).size : this.labels.length;
    }

    /**
     * There is no bounds check here, so callers compare the index with nodeCount first.
     */
    public final char getChar(int index) {
        PackedCharArray ls = this.largeLabels;
        return ls != null ? ((char[]) ls.chars)[((CompressedIntArray) ls.indexMap).get(index)] : this.labels[index];
    }

    /**
     * Returns the position of the node that spells word exactly and ends a word, or -1 for an
     * empty word, a missing path, or a path ending on a non-terminal.
     */
    public final int findIndex(String word, SuccinctBitVector succinct) {
        if (word.length() == 0) {
            return -1;
        }
        char[] charArray = word.toCharArray();
        return matchChars(charArray, succinct);
    }

    /**
     * Walks sibling runs one character at a time without calling findChild, starting from bit
     * position 2. Within a run it moves current and rank forward together, since each step across
     * a 1 bit raises rank1 by one.
     */
    public final int matchChars(char[] chars, SuccinctBitVector succinct) {
        if (chars.length == 0) {
            return -1;
        }
        int current = 2;
        int pos = 0;
        while (true) {
            int rank = succinct.rank1(current);
            // Scan the siblings on this level for the next character
            while (true) {
                // A 0 bit ends the sibling run without a match; the rank checks keep getChar from
                // reading past the labels.
                if (current >= this.childBits.size() || !this.childBits.get(current) || rank < 0 || rank >= nodeCount()) {
                    return -1;
                }
                if (chars[pos] == getChar(rank)) {
                    // Matching the last character decides the result, so a word that is only a
                    // prefix of a longer entry gives -1.
                    if (++pos == chars.length) {
                        return this.terminalBits.get(current) ? current : -1;
                    }
                    // Descends to the first child of the matched node with the same select0 and
                    // rank1 step as findChild; rank is recomputed at the top of the outer loop.
                    current = Objects2.findChildStart(this.childBits, current, succinct.select0(succinct.rank1(current)));
                    if (current < 0) {
                        return -1;
                    }
                    break;
                }
                current++;
                rank++;
            }
        }
    }

    /**
     * Returns the bit position of the child of nodeIndex labelled ch, or -1. The first child
     * position comes from select0 of the node's rank1, adjusted by Objects2.findChildStart, and
     * the run of 1 bits is then scanned one by one, so cost grows with the number of siblings.
     */
    public final int findChild(int nodeIndex, char ch, SuccinctBitVector succinct) {
        int firstChild = succinct.select0(succinct.rank1(nodeIndex));
        int childIndex = Objects2.findChildStart(this.childBits, nodeIndex, firstChild);
        while (childIndex >= 0 && this.childBits.get(childIndex)) {
            int rank = succinct.rank1(childIndex);
            // A rank outside the label range stops the scan instead of indexing past the labels.
            if (rank < 0) break;
            if (rank >= nodeCount()) break;
            if (getChar(rank) == ch) {
                return childIndex;
            }
            ++childIndex;
        }
        return -1;
    }

    /**
     * Walks prefixText exactly, then lists every word below the reached node, the prefix itself
     * included when it is a word. A character without a child gives an empty list; an empty
     * prefixText lists everything below node 0.
     */
    public final ArrayList<String> getWordsWithPrefix(String prefixText, SuccinctBitVector succinct) {
        ArrayList<String> output = new ArrayList<>();
        StringBuilder prefix = new StringBuilder();
        int n = prefixText.length();
        int currentNode = 0;
        for (int i = 0; i < n; i++) {
            char ch = prefixText.charAt(i);
            int nextNode = findChild(currentNode, ch, succinct);
            if (nextNode < 0) {
                return output;
            }
            int rank = succinct.rank1(nextNode);
            if (rank >= nodeCount()) {
                return output;
            }
            prefix.append(getChar(rank));
            currentNode = nextNode;
        }
        // Starts the collection at the reached node with prefix holding the matched text.
        collectWords(currentNode, prefix, succinct, output);
        return output;
    }

    /**
     * Depth-first, parent before children and children in bit order, sharing one StringBuilder
     * that each level restores by removing its character after recursion, so prefix holds its
     * original content again when this returns. Recursion depth equals the longest word below
     * nodeIndex.
     */
    public final void collectWords(int nodeIndex, StringBuilder prefix, SuccinctBitVector succinct, ArrayList<String> output) {
        if (this.terminalBits.get(nodeIndex)) {
            output.add(prefix.toString());
        }
        int firstChild = succinct.select0(succinct.rank1(nodeIndex));
        int childIndex = Objects2.findChildStart(this.childBits, nodeIndex, firstChild);
        while (childIndex >= 0 && this.childBits.get(childIndex)) {
            int rank;
            // A child whose rank has no label ends the scan for this node, skipping its later
            // siblings.
            if ((rank = succinct.rank1(childIndex)) >= nodeCount()) {
                return;
            }
            prefix.append(getChar(rank));
            collectWords(childIndex, prefix, succinct, output);
            prefix.deleteCharAt(prefix.length() - 1);
            ++childIndex;
        }
    }

    /**
     * Same depth-first order as collectWords, but hands each word and its value to callback,
     * navigating with succinct and using succinctBitVector only for getValue. maxDepth limits the
     * length of prefix, counting any text it held at the start.
     */
    public final void traverseWithCallback(int nodeIndex, StringBuilder prefix, int maxDepth, SuccinctBitVector succinct, SuccinctBitVector succinctBitVector, WordCallback callback) {
        if (terminalBits.get(nodeIndex)) {
            callback.invoke(prefix.toString(), this.getValue(nodeIndex, succinctBitVector));
        }
        // A node at maxDepth is still reported if terminal, but its children are not visited: with
        // an empty starting prefix and maxDepth 2, words of one and two characters are reported
        // and nothing longer.
        if (prefix.length() < maxDepth) {
            int firstChild = succinct.select0(succinct.rank1(nodeIndex));
            int childIndex = Objects2.findChildStart(childBits, nodeIndex, firstChild);
            while (childIndex >= 0 && childBits.get(childIndex)) {
                int rank;
                if ((rank = succinct.rank1(childIndex)) >= nodeCount()) {
                    return;
                }
                prefix.append(this.getChar(rank));
                this.traverseWithCallback(childIndex, prefix, maxDepth, succinct, succinctBitVector, callback);
                prefix.deleteCharAt(prefix.length() - 1);
                ++childIndex;
            }
        }
    }
}
