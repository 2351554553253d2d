package unnamed;

import android.content.SharedPreferences;

/** The preferences that MultiActionListener kind 7 writes the composing guide's text size to. */
public final class PreferenceHolder {
    public final SharedPreferences preferences;

    public PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
