/*
 * Settings screen inflated from R.xml.pref_morse. onRestorePreferences attaches click listeners to the
 * "morse_maps" and "morse_key_layout" preferences and skips either one whose key is missing from
 * the XML. It then passes the fragment to StreamUtils.sync.
 */
package com.obvino.markdownhelperkeyboard.morse;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.StreamUtils;
import unnamed.HiltSettingFragmentBase;
import unnamed.MorsePreferenceClickListener;

public final class MorsePreferenceFragment extends HiltSettingFragmentBase {

    public final int xmlResId = R.xml.pref_morse;

    @Override
    public final int getPreferenceXmlRes() {
        return xmlResId;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        Preference mapsPref = findPreference("morse_maps");
        if (mapsPref != null) {
            mapsPref.setOnPreferenceClickListener(new MorsePreferenceClickListener(this, (byte) 0));
        }

        Preference layoutPref = findPreference("morse_key_layout");
        if (layoutPref != null) {
            layoutPref.setOnPreferenceClickListener(new MorsePreferenceClickListener(this, (byte) 1));
        }

        StreamUtils.sync(this);
    }
}
