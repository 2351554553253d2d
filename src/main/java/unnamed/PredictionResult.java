package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One prediction step: the words found or improved by it, the states for the next character, and
 * the best cost of every word found so far.
 */
public final class PredictionResult {
    public final List<ScoredWord> words;
    public final List<PredictionState> states;
    public final Map<String, Integer> scores;

    public PredictionResult(List<ScoredWord> words, List<PredictionState> states, Map<String, Integer> scores) {
        this.words = words;
        this.states = states;
        this.scores = scores;
    }
}
