package unnamed;

import java.util.List;

/**
 * One searchable setting: its preference key and texts, the search terms beside them, the screen
 * that holds it (destination and navigation), and the editor that a hit may open directly.
 */
public final class SearchEntry {
    public final String key;
    public final String title;
    public final String summary;
    public final String subtitle;
    public final Integer labelResId;
    public final List<String> terms;
    public final int destinationId;
    public final Object navigation;
    public final String highlightKey;
    public final String route;
    public final Object editorTarget;

    public SearchEntry(String key, String title, String summary, String subtitle, Integer labelResId, List<String> terms,
            int destinationId, Object navigation, String highlightKey, String route, Object editorTarget) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.subtitle = subtitle;
        this.labelResId = labelResId;
        this.terms = terms;
        this.destinationId = destinationId;
        this.navigation = navigation;
        this.highlightKey = highlightKey;
        this.route = route;
        this.editorTarget = editorTarget;
    }

    /**
     * A copy with a new highlight key, editor target and destination. Each bit of keep that is set
     * keeps the entry's own field instead: bit 6 the destination, bit 8 the highlight key, bit 10
     * the editor target.
     */
    public static SearchEntry copyWithDefaults(SearchEntry entry, String highlightKey, Object editorTarget, int destinationId, int keep) {
        return new SearchEntry(entry.key, entry.title, entry.summary, entry.subtitle, entry.labelResId, entry.terms,
                (keep & 0x40) != 0 ? entry.destinationId : destinationId, entry.navigation,
                (keep & 0x100) != 0 ? entry.highlightKey : highlightKey, entry.route,
                (keep & 0x400) != 0 ? entry.editorTarget : editorTarget);
    }
}
