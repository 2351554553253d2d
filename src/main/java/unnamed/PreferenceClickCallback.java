package unnamed;

import androidx.preference.Preference;

/** What a settings screen does when one of its preferences is clicked. */
public interface PreferenceClickCallback {
    void onPreferenceClicked(Preference preference);
}
