package unnamed;

/**
 * A word of a word list with its score.
 */
public final class CandidateWord {
    public final String word;
    public final int score;

    public CandidateWord(String word, int score) {
        this.word = word;
        this.score = score;
    }
}
