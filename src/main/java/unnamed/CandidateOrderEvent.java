package unnamed;

import java.util.ArrayList;

/** A candidate order to show (CandidateOrderAction kind 1): the typed text, its scope and the candidates in order. */
public final class CandidateOrderEvent {
    public final String text;
    public final CandidateOrderScope mode;
    public final ArrayList candidates;

    public CandidateOrderEvent(String text, CandidateOrderScope mode, ArrayList candidates) {
        this.text = text;
        this.mode = mode;
        this.candidates = candidates;
    }
}
