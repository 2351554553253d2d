/*
 * Supplies the input method screen's XML. After the base fragment builds the screen, it attaches a
 * click listener to each route entry that navigates to its paired destination.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.TypefaceProvider;

/**
 * The input method category's screen (R.xml.pref_input_method, destination
 * inputMethodPreferenceFragment, which the home's Input method entry opens): each entry opens a
 * keyboard's screen.
 */
public final class InputMethodPreferenceFragment extends CommonPreferenceFragment {
    /** The entries' keys, and the screen that each opens. */
    private static final String[] ROUTE_KEYS = {"setting_route_canonical_kana", "setting_route_canonical_gojuon",
            "setting_route_canonical_qwerty", "setting_route_canonical_qwerty_english", "setting_route_canonical_qwerty_romaji",
            "setting_route_canonical_sumire", "setting_route_canonical_custom_keyboard", "setting_route_canonical_split_keyboard",
            "setting_route_canonical_tablet", "setting_route_canonical_hardware_keyboard"};
    /**
     * Paired with ROUTE_KEYS by index, so both arrays must keep the same order and length, ten
     * entries each; the loop runs over ROUTE_KEYS.length and reads this array at the same index.
     */
    private static final int[] ROUTE_SCREENS = {R.id.kanaPreferenceFragment, R.id.gojuonPreferenceFragment,
            R.id.qwertyPreferenceFragment, R.id.qwertyEnglishPreferenceFragment, R.id.qwertyRomajiPreferenceFragment,
            R.id.sumirePreferenceFragment, R.id.customKeyboardPreferenceFragment, R.id.splitKeyboardPreferenceFragment,
            R.id.tabletPreferenceFragment, R.id.hardwareKeyboardPreferenceFragment};

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_input_method;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The super call builds the preferences first, so findPreference can see them.
        super.onCreatePreferences(savedInstanceState, rootKey);
        for (int i = 0; i < ROUTE_KEYS.length; i++) {
            Preference preference = findPreference(ROUTE_KEYS[i]);
            // Copied to a local so each listener captures its own destination.
            int destinationId = ROUTE_SCREENS[i];
            // Keys absent from the inflated XML are skipped.
            if (preference != null) {
                // Whether the click counts as handled follows navigateSafely's boolean result.
                preference.setOnPreferenceClickListener(clicked -> TypefaceProvider.navigateSafely(this, destinationId, null));
            }
        }
    }
}
