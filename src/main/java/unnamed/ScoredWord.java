package unnamed;

/** A predicted word with its typo cost and the trie node that ends it. */
public final class ScoredWord {
    public final String word;
    public final int score;
    public final int nodeIndex;

    public ScoredWord(String word, int score, int nodeIndex) {
        this.word = word;
        this.score = score;
        this.nodeIndex = nodeIndex;
    }
}
