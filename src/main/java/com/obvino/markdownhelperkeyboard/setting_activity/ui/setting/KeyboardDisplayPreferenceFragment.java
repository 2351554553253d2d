package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;
import androidx.preference.Preference;
import com.emysti.edou.R;
import unnamed.TypefaceProvider;

/**
 * The keyboard display screen (R.xml.pref_keyboard_display), the destination that the setting search names for its entries
 * (R.id.keyboardDisplayPreferenceFragment).
 */
public final class KeyboardDisplayPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_keyboard_display;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // the keyboard selection entry opens the keyboard order screen (KeyboardSelectionFragment)
        Preference selection = findPreference("keyboard_selection_preference");
        if (selection != null) {
            selection.setOnPreferenceClickListener(clicked -> {
                TypefaceProvider.navigateSafely(this, R.id.keyboardSelectionFragment, null);
                return true;
            });
        }
    }
}
