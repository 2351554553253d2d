/*
 * Serves two roles for a voice input settings fragment. As a change listener, it forwards new
 * preference values to the fragment's custom text update. As a summary provider, it describes an
 * edit-text preference's current text. The byte code picks how a change is forwarded, and every
 * change is accepted.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.VoiceInputPreferenceFragment;

public final class VoiceInputPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.SummaryProvider {
    public final byte action;
    public final VoiceInputPreferenceFragment fragment;

    public VoiceInputPreferenceListener(VoiceInputPreferenceFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Code 0 treats the new value as a Boolean and passes it with no text. Any other code passes
     * false with the new value as the text. Returning true lets the preference keep the new value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        byte action = this.action;
        VoiceInputPreferenceFragment voiceInputPreferenceFragment = this.fragment;
        switch (action) {
            case 0: {
                int screenId = VoiceInputPreferenceFragment.$stable;
                VoiceInputPreferenceFragment.updateCustomTextPreference(voiceInputPreferenceFragment, (Boolean) obj, null, 2);
                return true;
            }
            default: {
                int screenId = VoiceInputPreferenceFragment.$stable;
                VoiceInputPreferenceFragment.updateCustomTextPreference(voiceInputPreferenceFragment, false, (String) obj, 1);
                return true;
            }
        }
    }

    /**
     * The preference must be an EditTextPreference. Null or empty text shows the empty-summary
     * string; otherwise the text is formatted into the value summary.
     */
    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        int screenId = VoiceInputPreferenceFragment.$stable;
        String str = editTextPreference.getText();
        Fragment host = this.fragment;
        if (str == null || str.length() == 0) {
            return host.getString(R.string.voice_input_custom_text_empty_summary);
        }
        return host.getString(R.string.voice_input_custom_text_value_summary, editTextPreference.getText());
    }
}
