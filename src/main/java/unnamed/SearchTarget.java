package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Where a settings search hit of a settings tab leads: the tab, its preference XML (null for a tab
 * without one), the destination, the preference key and the keys it depends on.
 */
public final class SearchTarget {
    public final String tabId;
    public final Integer xmlRes;
    public final int destinationId;
    public final String preferenceKey;
    public final List dependencies;

    /** Bit 4 of defaults leaves out dependencies, which are then none. */
    public SearchTarget(String tabId, Integer xmlRes, int destinationId, String preferenceKey, List dependencies, int defaults) {
        this.tabId = tabId;
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.preferenceKey = preferenceKey;
        this.dependencies = (defaults & 16) != 0 ? Collections.emptyList() : dependencies;
    }
}
