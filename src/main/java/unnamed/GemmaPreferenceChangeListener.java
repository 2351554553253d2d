/*
 * Handles changes to two handwriting seek-bar settings, picked by kind: 0 is the auto-recognition
 * delay and any other value is the pen size. Each branch clamps the new value, saves it under that
 * setting's preference key with the same bounds, and shows the clamped number in the slider's
 * summary. Returning true lets the preference keep the new value too.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;

public final class GemmaPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final GemmaPreferenceFragment fragment;
    public final SeekBarPreference preference;

    public final byte kind;

    public GemmaPreferenceChangeListener(GemmaPreferenceFragment fragment, SeekBarPreference preference, byte pKind) {
        this.kind = pKind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        byte k = this.kind;
        SeekBarPreference p = this.preference;
        GemmaPreferenceFragment frag = this.fragment;
        switch (k) {
            case 0: {
                // newValue must be a non-null Integer; getClass throws on null and the cast fails
                // on any other type.
                newValue.getClass();
                // Clamped to 300..5000, so 6000 is saved and shown as 5000, and 100 as 300.
                int delay = KeyboardUtils.coerceInInt((Integer)newValue, 300, 5000);
                frag.requireContext();
                Object key = PreferenceStore.HANDWRITING_AUTO_RECOGNITION_DELAY.getFirst();
                StringFormatter.saveIntPreference(delay, 300, 5000, HashCombiner.preferenceEditor(), (String) key);
                Object shownValue = Integer.valueOf(delay);
                String summary = frag.getString(R.string.gemma_handwriting_auto_recognition_delay_value, new Object[]{shownValue});
                p.setSummary(summary);
                return true;
            }
            default: {
                newValue.getClass();
                // Pen size is clamped to 1..20, so 0 becomes 1 and 25 becomes 20.
                int size = KeyboardUtils.coerceInInt((Integer)newValue, 1, 20);
                frag.requireContext();
                Object key = PreferenceStore.HANDWRITING_PEN_SIZE.getFirst();
                StringFormatter.saveIntPreference(size, 1, 20, HashCombiner.preferenceEditor(), (String) key);
                Object shownValue = Integer.valueOf(size);
                String summary = frag.getString(R.string.gemma_handwriting_pen_size_value, new Object[]{shownValue});
                p.setSummary(summary);
                return true;
            }
        }
    }
}
