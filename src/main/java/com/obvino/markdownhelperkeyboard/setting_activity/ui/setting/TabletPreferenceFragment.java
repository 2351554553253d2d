/*
 * Wires the tablet keyboard screen's two entries to the screens they open. onRestorePreferences
 * walks two parallel arrays, pairing each preference key with a navigation destination, and gives
 * each entry a click listener that navigates through TypefaceProvider.navigateSafely. An entry
 * missing from the inflated screen is skipped.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.ComponentFragmentBase;
import unnamed.TypefaceProvider;

/**
 * The tablet keyboard screen (R.xml.pref_tablet): its entries open the landscape keyboard size and
 * candidate height screens.
 */
public final class TabletPreferenceFragment extends ComponentFragmentBase {

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_tablet;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        String[] keys = {"tablet_keyboard_size_landscape_preference", "tablet_candidate_height_landscape_preference"};
        // Must stay index-aligned with keys: entry i opens screens[i].
        int[] screens = {R.id.keyboardSizeLandscapeFragment, R.id.candidateHeightLandscapeSettingFragment};
        for (int i = 0; i < keys.length; i++) {
            Preference preference = findPreference(keys[i]);
            // Read into an effectively final local because the click lambda cannot capture the
            // changing loop index.
            int destinationId = screens[i];
            if (preference != null) {
                preference.setOnPreferenceClickListener(clicked -> TypefaceProvider.navigateSafely(this, destinationId, null));
            }
        }
    }
}
