package unnamed;

import java.util.List;

/** A shown candidate list and the index of its selected candidate. */
public final class CandidateListState {
    public final List items;
    public final int selectedIndex;

    public CandidateListState(List items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }
}
