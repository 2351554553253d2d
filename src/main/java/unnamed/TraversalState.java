package unnamed;

/**
 * One path of the kana-aware trie walk: the node reached, the reading spelled on the way there,
 * and whether a variant character (small kana, voiced or omitted mark) was taken.
 */
public final class TraversalState {
    public final int nodeIndex;
    public final String prefix;
    public final boolean flag;

    /** The start state: the root node with nothing spelled yet. */
    public TraversalState() {
        this(0, "", false);
    }

    public TraversalState(int nodeIndex, String prefix, boolean flag) {
        this.nodeIndex = nodeIndex;
        this.prefix = prefix;
        this.flag = flag;
    }
}
