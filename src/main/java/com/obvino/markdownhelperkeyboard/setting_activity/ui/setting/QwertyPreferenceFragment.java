package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.HiltSettingsFragment;
import unnamed.QwertyPreferenceClickListener;

/**
 * The QWERTY keyboard screen (R.xml.pref_qwerty) and the entries that open its gap, geometry,
 * margin, popup style and number-key flick screens.
 */
public class QwertyPreferenceFragment extends HiltSettingsFragment {
    public static final int $stable = 8;
    /** The entries that open another screen, in QwertyPreferenceClickListener's action order. */
    private static final String[] NAVIGATION_KEYS = {"qwerty_gap_preference", "qwerty_geometry_preference",
            "qwerty_margin_preference", "qwerty_popup_style_preference", "qwerty_number_key_flick_preference"};

    @Override
    public int getPreferenceXmlRes() {
        return R.xml.pref_qwerty;
    }

    @Override
    public void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        for (int i = 0; i < NAVIGATION_KEYS.length; i++) {
            Preference preference = findPreference(NAVIGATION_KEYS[i]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new QwertyPreferenceClickListener(this, (byte) i));
            }
        }
    }
}
