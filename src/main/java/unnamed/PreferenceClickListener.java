/*
 * Click handler for preferences in CustomKeyboardPreferenceFragment, where kind picks one of three
 * destinations. Each branch navigates through TypefaceProvider.navigateSafely with the fragment, a
 * destination id and an optional argument bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CustomKeyboardPreferenceFragment;

public final class PreferenceClickListener implements w63 {
    public final byte kind;
    public final CustomKeyboardPreferenceFragment target;

    public PreferenceClickListener(CustomKeyboardPreferenceFragment customKeyboardPreferenceFragment, byte b) {
        this.kind = b;
        this.target = customKeyboardPreferenceFragment;
    }

    @Override
    public final void k(Preference preference) {
        byte b = this.kind;
        CustomKeyboardPreferenceFragment customKeyboardPreferenceFragment = this.target;
        switch (b) {
            case 0:
                int i = CustomKeyboardPreferenceFragment.INIT_FLAG;
                Bundle bundle = new Bundle();
                // Kind 0 opens keyboard geometry settings with geometryKeyboard set to uppercase
                // "CUSTOM".
                bundle.putString("geometryKeyboard", "CUSTOM");
                TypefaceProvider.navigateSafely(customKeyboardPreferenceFragment, R.id.keyboardGeometrySettingsFragment, bundle);
                return;
            case 1:
                int i2 = CustomKeyboardPreferenceFragment.INIT_FLAG;
                Bundle bundle2 = new Bundle();
                // Kind 1 opens flick keyboard size settings with sizingSurface set to lowercase
                // "custom"; the key and value are passed exactly as written, and the value differs
                // in case from kind 0's.
                bundle2.putString("sizingSurface", "custom");
                TypefaceProvider.navigateSafely(customKeyboardPreferenceFragment, R.id.flickKeyboardSizeSettingsFragment, bundle2);
                return;
            default:
                int i3 = CustomKeyboardPreferenceFragment.INIT_FLAG;
                // Every other kind opens the popup style list with no argument bundle.
                TypefaceProvider.navigateSafely(customKeyboardPreferenceFragment, R.id.flickKeyboardPopupStyleListFragment, null);
                return;
        }
    }
}
