package unnamed;

import java.util.Collection;

/**
 * A candidate state that holds a list of candidates; the split layout shows the image button only
 * while the collection is non-empty.
 */
public final class CandidateListHolder implements CandidateState {
    public final Collection candidates;

    public CandidateListHolder(Collection candidates) {
        this.candidates = candidates;
    }
}
