/*
 * Click listener for dictionary settings entries: one class serves several preferences, and the
 * byte kind given at construction picks which destination the owning fragment navigates to. Kinds
 * 0 to 6 each have their own destination, and any other value falls to a default one. Every click
 * returns true, telling the preference framework the click was handled so it does no further
 * processing.
 */
package unnamed;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;

public final class DictionaryNavigationListener implements Preference.OnPreferenceClickListener {
    public final DictionaryPreferenceFragment fragment;
    /**
     * Fixed for the listener's lifetime, so each preference needs its own instance with its own
     * kind.
     */
    public final byte kind;

    public DictionaryNavigationListener(DictionaryPreferenceFragment dictionaryPreferenceFragment, byte b) {
        this.kind = b;
        this.fragment = dictionaryPreferenceFragment;
    }

    @Override // PreferenceClickHandler
    public final boolean onPreferenceClick(Preference preference) {
        // Every branch navigates through navigateSafely with null arguments. The clicked
        // preference itself is ignored.
        switch (this.kind) {
            case 0:
                int i = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.ngWordFragment, null);
                return true;
            case 1:
                int i2 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.systemUserDictionaryBuilderFragment, null);
                return true;
            case 2:
                int i3 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.ngramRuleFragment, null);
                return true;
            case 3:
                int i4 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.candidateOrderOverrideFragment, null);
                return true;
            case 4:
                int i5 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.customZeroQueryDictionaryFragment, null);
                return true;
            case 5:
                int i6 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.dictionaryBrowserFragment, null);
                return true;
            case 6:
                int i7 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.externalDictionarySettingsFragment, null);
                return true;
            // Any kind outside 0 to 6, including negative bytes, lands here; for example kind 7
            // opens the candidate display screen.
            default:
                int i8 = DictionaryPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment, R.id.candidateDisplayPreferenceFragment, null);
                return true;
        }
    }
}
