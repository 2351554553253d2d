/*
 * One click handler class serves five preferences of the QWERTY settings fragment. The action
 * byte, fixed at construction, picks the destination. Each branch navigates from the fragment
 * through TypefaceProvider.navigate, passing an argument bundle only for the first two
 * destinations.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.QwertyPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.QwertyRomajiPreferenceFragment;

public final class QwertyPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final byte action;

    public final QwertyPreferenceFragment fragment;

    public QwertyPreferenceClickListener(QwertyPreferenceFragment qwertyPreferenceFragment, byte b) {
        this.action = b;
        this.fragment = qwertyPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        byte b = this.action;
        QwertyPreferenceFragment qwertyPreferenceFragment = this.fragment;
        switch (b) {
            case 0:
                int i = QwertyPreferenceFragment.$stable;
                Bundle bundle = new Bundle();
                // The flag is true only when the fragment is the romaji subclass, so one
                // destination serves both fragments.
                bundle.putBoolean("romaji", qwertyPreferenceFragment instanceof QwertyRomajiPreferenceFragment);
                TypefaceProvider.navigateSafely(qwertyPreferenceFragment, R.id.qwertyGapFragment, bundle);
                return true;
            case 1:
                int i2 = QwertyPreferenceFragment.$stable;
                Bundle bundle2 = new Bundle();
                // The geometry settings screen receives the QWERTY layout under the
                // geometryKeyboard key.
                bundle2.putString("geometryKeyboard", "QWERTY");
                TypefaceProvider.navigateSafely(qwertyPreferenceFragment, R.id.keyboardGeometrySettingsFragment, bundle2);
                return true;
            case 2:
                int i3 = QwertyPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(qwertyPreferenceFragment, R.id.qwertyMarginSettingFragment, null);
                return true;
            case 3:
                int i4 = QwertyPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(qwertyPreferenceFragment, R.id.qwertyPopupStyleSettingFragment, null);
                return true;
            // Any action outside 0 to 3 leads to the number-key flick settings.
            default:
                int i5 = QwertyPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(qwertyPreferenceFragment, R.id.qwertyNumberKeyFlickSettingFragment, null);
                return true;
        }
    }
}
