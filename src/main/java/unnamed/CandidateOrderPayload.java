package unnamed;

import java.util.List;

/** The state that a CandidateOrderEvent gives the screen: the trimmed text, its scope and the candidates with their positions. */
public final class CandidateOrderPayload {
    public final String text;
    public final CandidateOrderScope mode;
    public final List items;

    public CandidateOrderPayload(String text, CandidateOrderScope mode, List items) {
        this.text = text;
        this.mode = mode;
        this.items = items;
    }
}
