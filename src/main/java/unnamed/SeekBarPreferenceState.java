/*
 * Immutable description of a seek-bar setting: its preference key, min, max, step and default, a
 * destination id, and the key of a preference to highlight. Equality, hashing and the text form
 * cover all seven fields.
 */
package unnamed;

public final class SeekBarPreferenceState extends CommonUtils {
    public final int defaultValue;
    public final int destinationId;
    public final String highlightPreferenceKey;
    public final int increment;
    public final int max;
    public final int min;
    public final String preferenceKey;

    /**
     * Values are stored exactly as given, with no range checks among min, max, increment and
     * default.
     */
    public SeekBarPreferenceState(String preferenceKey, int min, int max, int increment, int defaultValue, int destinationId, String highlightPreferenceKey) {
        this.preferenceKey = preferenceKey;
        this.min = min;
        this.max = max;
        this.increment = increment;
        this.defaultValue = defaultValue;
        this.destinationId = destinationId;
        this.highlightPreferenceKey = highlightPreferenceKey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SeekBarPreferenceState) {
            SeekBarPreferenceState seekBarPreferenceState = (SeekBarPreferenceState) obj;
            // Both keys must be non-null, because equals and hashCode call methods on them
            // directly.
            if (this.preferenceKey.equals(seekBarPreferenceState.preferenceKey) && this.min == seekBarPreferenceState.min && this.max == seekBarPreferenceState.max && this.increment == seekBarPreferenceState.increment && this.defaultValue == seekBarPreferenceState.defaultValue && this.destinationId == seekBarPreferenceState.destinationId && this.highlightPreferenceKey.equals(seekBarPreferenceState.highlightPreferenceKey)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Chains HashUtil.mixInt from the preference key's hash times 31 through min, max,
        // increment, default and destination, then adds the highlight key's hash; the field order
        // matches equals.
        return this.highlightPreferenceKey.hashCode() + HashUtil.mixInt(this.destinationId, HashUtil.mixInt(this.defaultValue, HashUtil.mixInt(this.increment, HashUtil.mixInt(this.max, HashUtil.mixInt(this.min, this.preferenceKey.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Builds text of the form SeekBarPreference(preferenceKey=..., min=..., ...,
        // highlightPreferenceKey=...) across three helper calls, in field order.
        StringBuilder p = HashUtil.startBuilder(this.min, "SeekBarPreference(preferenceKey=", this.preferenceKey, ", min=", ", max=");
        HashCombiner.appendIntPair(p, this.max, ", increment=", this.increment, ", defaultValue=");
        HashCombiner.appendIntPair(p, this.defaultValue, ", destinationId=", this.destinationId, ", highlightPreferenceKey=");
        return StringFormatter.appendStringAndClose(p, this.highlightPreferenceKey, ")");
    }
}
