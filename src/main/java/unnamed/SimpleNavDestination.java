package unnamed;

/**
 * A search entry for a reserved preference key: it only opens its screen (destinationId) and
 * highlights highlightPreferenceKey, with no editor of its own.
 */
public final class SimpleNavDestination extends CommonUtils {
    public final int destinationId;
    public final String highlightPreferenceKey;

    public SimpleNavDestination(int destinationId, String highlightPreferenceKey) {
        this.destinationId = destinationId;
        this.highlightPreferenceKey = highlightPreferenceKey;
    }
}
