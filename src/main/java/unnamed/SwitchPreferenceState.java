package unnamed;

/** A switch setting found by the search: its boolean key and default. */
public final class SwitchPreferenceState extends CommonUtils {
    public final int destinationId;
    public final String key;
    public final String highlightPreferenceKey;
    public final boolean defaultValue;

    public SwitchPreferenceState(int destinationId, String key, String highlightPreferenceKey, boolean defaultValue) {
        this.destinationId = destinationId;
        this.key = key;
        this.highlightPreferenceKey = highlightPreferenceKey;
        this.defaultValue = defaultValue;
    }
}
