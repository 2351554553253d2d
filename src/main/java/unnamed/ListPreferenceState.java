package unnamed;

/** A list setting found by the search: its key, the entries and values arrays and the default. */
public final class ListPreferenceState extends CommonUtils {
    public final String key;
    public final int entriesRes;
    public final int valuesRes;
    public final String defaultValue;
    public final int destinationId;
    public final String highlightPreferenceKey;

    public ListPreferenceState(String key, int entriesRes, int valuesRes, String defaultValue, int destinationId, String highlightPreferenceKey) {
        this.key = key;
        this.entriesRes = entriesRes;
        this.valuesRes = valuesRes;
        this.defaultValue = defaultValue;
        this.destinationId = destinationId;
        this.highlightPreferenceKey = highlightPreferenceKey;
    }
}
