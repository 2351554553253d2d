package unnamed;

/** A plain Preference that the search edits as a duration slider (an int in ms under key). */
public final class PlainPreferenceState extends CommonUtils {
    public final String key;
    public final int destinationId;
    public final String highlightPreferenceKey;

    public PlainPreferenceState(String key, int destinationId, String highlightPreferenceKey) {
        this.key = key;
        this.destinationId = destinationId;
        this.highlightPreferenceKey = highlightPreferenceKey;
    }
}
