package unnamed;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.morse.MorsePreferenceFragment;

/**
 * Opens a morse screen from the morse settings: code 0 the list of morse maps, code 1 the morse
 * key layout.
 */
public final class MorsePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final MorsePreferenceFragment fragment;
    public final byte action;

    public MorsePreferenceClickListener(MorsePreferenceFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        TypefaceProvider.navigateSafely(this.fragment, this.action == 0 ? R.id.morseMapListFragment : R.id.morseLayoutFragment, null);
        return true;
    }
}
