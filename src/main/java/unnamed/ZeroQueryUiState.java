package unnamed;

import java.util.List;

/**
 * The custom zero-query dictionary screen's list state (ZeroQueryCountCollector mode 0): the
 * groups shown after search and filter, and the count of all stored groups.
 */
public final class ZeroQueryUiState {
    public final List items;
    public final int totalCount;

    public ZeroQueryUiState(List items, int totalCount) {
        this.items = items;
        this.totalCount = totalCount;
    }
}
