package unnamed;

import androidx.preference.Preference;

/** Hears a click on a preference. */
public interface w63 {
    void k(Preference preference);
}
