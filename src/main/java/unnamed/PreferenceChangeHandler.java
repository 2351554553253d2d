/*
 * Preference change listener in which the kind byte picks one of three branches. Each branch puts
 * the new boolean into one of the three flag positions of
 * SumirePreferenceFragment.applySwitchStates (first, second or third) and sets the other two to
 * false. It also passes all five held preferences and an int that differs per branch, then accepts
 * the change by returning true.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SumirePreferenceFragment;

public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final SwitchPreferenceCompat primarySwitch;
    public final SwitchPreferenceCompat secondarySwitch;
    public final SwitchPreferenceCompat tertiarySwitch;
    public final Preference primaryPreference;
    public final Preference secondaryPreference;
    public final byte kind;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 0: {
                int marker = SumirePreferenceFragment.$stable;
                // newValue must be a non-null Boolean: getClass() throws NullPointerException on
                // null, and the cast below fails for any other type.
                newValue.getClass();
                // Kind 0 drives the first flag and passes 192; the other branches pass 160 and 96
                // in the same final position.
                SumirePreferenceFragment.applySwitchStates(this.primarySwitch, this.secondarySwitch, this.tertiarySwitch, this.primaryPreference, this.secondaryPreference, ((Boolean) newValue).booleanValue(), false, false, 192);
                return true;
            }
            case 1: {
                int marker = SumirePreferenceFragment.$stable;
                newValue.getClass();
                SumirePreferenceFragment.applySwitchStates(this.primarySwitch, this.secondarySwitch, this.tertiarySwitch, this.primaryPreference, this.secondaryPreference, false, ((Boolean) newValue).booleanValue(), false, 160);
                return true;
            }
            default: {
                int marker = SumirePreferenceFragment.$stable;
                newValue.getClass();
                SumirePreferenceFragment.applySwitchStates(this.primarySwitch, this.secondarySwitch, this.tertiarySwitch, this.primaryPreference, this.secondaryPreference, false, false, ((Boolean) newValue).booleanValue(), 96);
                return true;
            }
        }
    }

    /**
     * b picks the branch: 0 is the first flag, 1 the second, and any other value the third.
     */
    public PreferenceChangeHandler(SwitchPreferenceCompat switchPreferenceCompat, SwitchPreferenceCompat switchPreferenceCompat2, SwitchPreferenceCompat switchPreferenceCompat3, Preference preference, Preference preference2, byte b) {
        this.kind = b;
        this.primarySwitch = switchPreferenceCompat;
        this.secondarySwitch = switchPreferenceCompat2;
        this.tertiarySwitch = switchPreferenceCompat3;
        this.primaryPreference = preference;
        this.secondaryPreference = preference2;
    }
}
