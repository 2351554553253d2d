package unnamed;

import java.util.List;

/** A list screen's state: the items shown and whether they are still loading. */
public final class ListUiState {
    public final List items;
    public final boolean loading;

    public ListUiState(List items, boolean loading) {
        this.items = items;
        this.loading = loading;
    }

    /** Copy for Java callers: a set bit i in mask keeps field i (items 1, loading 2) from state. */
    public static ListUiState copy(ListUiState state, List items, boolean loading, int mask) {
        return new ListUiState((mask & 1) != 0 ? state.items : items, (mask & 2) != 0 ? state.loading : loading);
    }
}
