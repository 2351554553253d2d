package unnamed;

import java.util.List;

/** The readings found by a kana trie walk, and the states to continue the walk from. */
public final class SearchResult {
    public final List<OmissionSearchResult> results;
    public final List<TraversalState> states;

    public SearchResult(List<OmissionSearchResult> results, List<TraversalState> states) {
        this.results = results;
        this.states = states;
    }
}
