package unnamed;

import androidx.preference.Preference;

/** Hears a preference's new value before it is stored; false keeps the old value. */
public interface v63 {
    boolean a(Preference preference, Object newValue);
}
