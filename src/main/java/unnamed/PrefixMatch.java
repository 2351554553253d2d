package unnamed;

/** A word of the trie that is a prefix of the searched text, and its node. */
public final class PrefixMatch {
    public final String word;
    public final int nodeIndex;

    public PrefixMatch(String word, int nodeIndex) {
        this.word = word;
        this.nodeIndex = nodeIndex;
    }
}
