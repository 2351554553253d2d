package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.PreferenceClickListener;

/**
 * The custom keyboard screen (R.xml.pref_custom, destination customKeyboardPreferenceFragment):
 * its entries open the custom keyboard's geometry, flick sizing and popup styles
 * (PreferenceClickListener).
 */
public final class CustomKeyboardPreferenceFragment extends CommonPreferenceFragment {
    public static final int INIT_FLAG = 8;
    /** The entries that open another screen, in PreferenceClickListener's kind order. */
    private static final String[] NAVIGATION_KEYS = {"custom_geometry_preference", "custom_flick_size_preference",
            "custom_popup_style_preference"};

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_custom;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        for (int i = 0; i < NAVIGATION_KEYS.length; i++) {
            Preference preference = findPreference(NAVIGATION_KEYS[i]);
            if (preference != null) {
                PreferenceClickListener listener = new PreferenceClickListener(this, (byte) i);
                preference.setOnPreferenceClickListener(clicked -> {
                    listener.k(clicked);
                    return true;
                });
            }
        }
    }
}
