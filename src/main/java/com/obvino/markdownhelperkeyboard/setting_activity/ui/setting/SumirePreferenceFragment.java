package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.emysti.edou.R;

import unnamed.HiltSettingFragment;
import unnamed.PreferenceChangeHandler;

/**
 * The Sumire keyboard screen (R.xml.pref_sumire): the keymap guide switches of the Japanese,
 * English and number modes. Preferences that depend on them are enabled while any guide is on.
 */
public final class SumirePreferenceFragment extends HiltSettingFragment {
    public static final int $stable = 8;

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_sumire;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        SwitchPreferenceCompat japanese = findPreference("sumire_keymap_guide_japanese");
        SwitchPreferenceCompat english = findPreference("sumire_keymap_guide_english");
        SwitchPreferenceCompat number = findPreference("sumire_keymap_guide_number");
        if (japanese == null || english == null || number == null) {
            return;
        }
        // The screen holds no preference that depends on the guides yet.
        Preference primary = null;
        Preference secondary = null;
        applySwitchStates(japanese, english, number, primary, secondary, false, false, false, 224);
        SwitchPreferenceCompat[] switches = {japanese, english, number};
        for (int i = 0; i < switches.length; i++) {
            switches[i].setOnPreferenceChangeListener(new PreferenceChangeHandler(japanese, english, number, primary, secondary, (byte) i));
        }
    }

    /** Enables the dependent preferences while any guide is on; flags bits 5-7 take a switch's current state. */
    public static void applySwitchStates(SwitchPreferenceCompat japaneseSwitch, SwitchPreferenceCompat englishSwitch, SwitchPreferenceCompat numberSwitch,
                                         Preference primary, Preference secondary, boolean japanese, boolean english, boolean number, int flags) {
        if ((flags & 32) != 0) {
            japanese = japaneseSwitch.isChecked();
        }
        if ((flags & 64) != 0) {
            english = englishSwitch.isChecked();
        }
        if ((flags & 128) != 0) {
            number = numberSwitch.isChecked();
        }
        boolean anyGuide = japanese || english || number;
        if (primary != null) {
            primary.setEnabled(anyGuide);
        }
        if (secondary != null) {
            secondary.setEnabled(anyGuide);
        }
    }
}
