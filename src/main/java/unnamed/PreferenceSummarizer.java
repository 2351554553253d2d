package unnamed;

import androidx.preference.Preference;

/** Gives the summary line shown under a preference (a role of KeyboardHelper). */
public interface PreferenceSummarizer {
    CharSequence getSummaryText(Preference preference);
}
