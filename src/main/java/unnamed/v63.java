package unnamed;

import androidx.preference.Preference;

/** Hears a preference's new value before it is stored; false keeps the old value. */
public interface v63 extends Preference.OnPreferenceChangeListener {
    boolean a(Preference preference, Object newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return a(preference, newValue);
    }
}
