package unnamed;

import java.util.List;

/**
 * One searchable setting: its preference key and texts, its category and icon, the search terms
 * beside them, the screen that holds it (destination), what a hit opens (navigation: a
 * destination or a preference editor), the legacy tab target (editorTarget), the home layout it
 * was indexed for (route) and where it lies (subtitle).
 */
public final class SearchEntry {
    public final String key;
    public final String title;
    public final String summary;
    public final String subtitle;
    public final SettingsCategory category;
    /** The category's name, which the search matches too. */
    public final Integer labelResId;
    public final int icon;
    public final List<String> terms;
    public final int destinationId;
    public final Object navigation;
    public final String highlightKey;
    public final HomeTabMode route;
    public final Object editorTarget;

    public SearchEntry(String key, String title, String summary, SettingsCategory category, List<String> terms,
            int destinationId, int icon, String highlightKey, Object navigation, Object editorTarget, HomeTabMode route,
            String subtitle) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.category = category;
        this.labelResId = PreferenceKeys.categoryTitleRes(category);
        this.terms = terms;
        this.destinationId = destinationId;
        this.icon = icon;
        this.highlightKey = highlightKey;
        this.navigation = navigation;
        this.editorTarget = editorTarget;
        this.route = route;
        this.subtitle = subtitle;
    }

    /**
     * A copy with a new highlight key, editor target and destination. Each bit of keep that is set
     * keeps the entry's own field instead: bit 6 the destination, bit 8 the highlight key, bit 10
     * the editor target.
     */
    public static SearchEntry copyWithDefaults(SearchEntry entry, String highlightKey, Object editorTarget, int destinationId, int keep) {
        return new SearchEntry(entry.key, entry.title, entry.summary, entry.category, entry.terms,
                (keep & 0x40) != 0 ? entry.destinationId : destinationId, entry.icon,
                (keep & 0x100) != 0 ? entry.highlightKey : highlightKey, entry.navigation,
                (keep & 0x400) != 0 ? entry.editorTarget : editorTarget, entry.route, entry.subtitle);
    }
}
