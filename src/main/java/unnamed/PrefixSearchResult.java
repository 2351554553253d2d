package unnamed;

import java.util.List;

/** The prefix matches of a search, and the last node reached (-1 when a character had no child). */
public final class PrefixSearchResult {
    public final List<PrefixMatch> matches;
    public final int lastNode;

    public PrefixSearchResult(List<PrefixMatch> matches, int lastNode) {
        this.matches = matches;
        this.lastNode = lastNode;
    }
}
