package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.HiltPreferenceFragment4;
import unnamed.KanaPreferenceNavigationListener;

/**
 * The kana (ten-key) keyboard screen (R.xml.pref_kana) and the entries that open its candidate
 * display, geometry, candidate letter size and popup style screens.
 */
public final class KanaPreferenceFragment extends HiltPreferenceFragment4 {
    public static final int companionMarker = 8;
    /** The entries that open another screen, in KanaPreferenceNavigationListener's kind order. */
    private static final String[] NAVIGATION_KEYS = {"tenkey_candidate_display_preference", "tenkey_geometry_preference",
            "tenkey_candidate_letter_size_preference", "tenkey_popup_style_preference"};

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_kana;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        for (int i = 0; i < NAVIGATION_KEYS.length; i++) {
            Preference preference = findPreference(NAVIGATION_KEYS[i]);
            if (preference != null) {
                KanaPreferenceNavigationListener listener = new KanaPreferenceNavigationListener(this, (byte) i);
                preference.setOnPreferenceClickListener(clicked -> {
                    listener.onPreferenceClicked(clicked);
                    return true;
                });
            }
        }
    }
}
