/*
 * Immutable value holder for the arguments of an edit-text preference screen: the key to edit, its
 * default value, whether the value is shown obscured, a destination id and a key to highlight.
 * Equality, hashing and the string form all cover the same five fields.
 */
package unnamed;

public final class EditTextPreferenceArgs extends CommonUtils {
    public final String preferenceKey;
    public final String defaultValue;
    public final boolean obscureValue;
    public final int destinationId;
    public final String highlightPreferenceKey;

    /**
     * Parameter order differs from field order: destinationId comes first, then preferenceKey,
     * defaultValue and highlightPreferenceKey, with obscureValue last.
     */
    public EditTextPreferenceArgs(int i, String str, String str2, String str3, boolean z) {
        super();
        // Calling getClass on defaultValue throws NullPointerException here if it is null.
        str2.getClass();
        this.preferenceKey = str;
        this.defaultValue = str2;
        this.obscureValue = z;
        this.destinationId = i;
        this.highlightPreferenceKey = str3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditTextPreferenceArgs)) {
            return false;
        }
        EditTextPreferenceArgs editTextPreferenceArgs = (EditTextPreferenceArgs) obj;
        return this.preferenceKey.equals(editTextPreferenceArgs.preferenceKey) && ObjectEquality.areEqual(this.defaultValue, editTextPreferenceArgs.defaultValue) && this.obscureValue == editTextPreferenceArgs.obscureValue && this.destinationId == editTextPreferenceArgs.destinationId && this.highlightPreferenceKey.equals(editTextPreferenceArgs.highlightPreferenceKey);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The helpers fold preferenceKey, defaultValue, obscureValue and destinationId in that
        // order with multiplier 31, and highlightPreferenceKey's hash is then added with no
        // further multiply.
        int g = HashUtil.mixInt(this.destinationId, HashCombiner.mixBoolean(HashCombiner.mixString(this.preferenceKey.hashCode() * 31, 31, this.defaultValue), 31, this.obscureValue), 31);
        String str = this.highlightPreferenceKey;
        return str.hashCode() + g;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The label reads EditTextPreference, not the class name.
        StringBuilder q = HashUtil.builderOf("EditTextPreference(preferenceKey=", this.preferenceKey, ", defaultValue=", this.defaultValue, ", obscureValue=");
        q.append(this.obscureValue).append(", destinationId=").append(this.destinationId).append(", highlightPreferenceKey=");
        return StringFormatter.appendAndBuild(q, this.highlightPreferenceKey, ")");
    }
}
