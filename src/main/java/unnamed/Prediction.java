package unnamed;

import java.util.List;

/**
 * A candidate tab's prediction (Predictor.predict): the candidates of the composing text for that tab, and the
 * editor session counter's value (IMEService.sequence) that it was asked under.
 */
public final class Prediction {
    public final List candidates;
    public final long sequence;

    public Prediction(List candidates, long sequence) {
        this.candidates = candidates;
        this.sequence = sequence;
    }
}
