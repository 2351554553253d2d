/*
 * Sets up the voice-input preference screen from pref_voice_input and keeps the custom
 * space-replacement text field enabled only when replacement is switched on and its mode is
 * "custom". onRestorePreferences, which the base class runs once a loaded screen's view exists,
 * wires the three preferences and then refreshes that field, and onStateRestored refreshes it
 * again on each resume.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.emysti.edou.R;

import unnamed.PreferenceStore;
import unnamed.StreamUtils;
import unnamed.VoiceInputPreferenceListener;

/**
 * 音声入力の設定を行うFragment。
 */
public final class VoiceInputPreferenceFragment extends BasePreferenceFragment {

    public static final int $stable = 8;

    public final int preferenceXmlRes = R.xml.pref_voice_input;

    // Bits 1 and 2 of defaultsMask make the value be read from the stored preferences instead.
    public static void updateCustomTextPreference(VoiceInputPreferenceFragment fragment, boolean enabled, String replacement, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            enabled = PreferenceStore.INSTANCE.getPreferences().getBoolean("voice_input_space_replacement_enabled", false);
        }
        if ((defaultsMask & 2) != 0) {
            replacement = PreferenceStore.INSTANCE.getPreferences().getString("voice_input_space_replacement", "remove");
            // Keeps the equals call below off a null string.
            if (replacement == null) {
                replacement = "remove";
            }
        }
        EditTextPreference customTextPref = (EditTextPreference) fragment.findPreference("voice_input_space_custom_text");
        if (customTextPref != null) {
            // With replacement on, mode "custom" enables the field and "remove" disables it; with
            // replacement off, the field is disabled whatever the mode.
            customTextPref.setEnabled(enabled && replacement.equals("custom"));
        }
    }

    @Override
    public final int getPreferenceXmlRes() {
        return preferenceXmlRes;
    }

    @Override
    public final void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        SwitchPreferenceCompat spaceReplacementEnabledPref = (SwitchPreferenceCompat) findPreference("voice_input_space_replacement_enabled");
        if (spaceReplacementEnabledPref != null) {
            // Each listener gets the fragment and a variant byte: 0 for this switch, 1 for the
            // mode list, 2 for the custom text's summary.
            spaceReplacementEnabledPref.setOnPreferenceChangeListener(new VoiceInputPreferenceListener(this, (byte) 0));
        }

        ListPreference spaceReplacementPref = (ListPreference) findPreference("voice_input_space_replacement");
        if (spaceReplacementPref != null) {
            spaceReplacementPref.setOnPreferenceChangeListener(new VoiceInputPreferenceListener(this, (byte) 1));
        }

        EditTextPreference spaceCustomTextPref = (EditTextPreference) findPreference("voice_input_space_custom_text");
        if (spaceCustomTextPref != null) {
            spaceCustomTextPref.setOnBindEditTextListener(editText -> {
                // TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_NO_SUGGESTIONS, on one line.
                editText.setInputType(524289);
                editText.setSingleLine(true);
            });
            spaceCustomTextPref.setSummaryProvider(new VoiceInputPreferenceListener(this, (byte) 2));
        }

        StreamUtils.sync(this);
        // Mask 3 sets both bits, so both values are read from the stored preferences and the false
        // and null arguments are ignored.
        updateCustomTextPreference(this, false, null, 3);
    }

    @Override
    public final void onStateRestored() {
        // Re-reads both stored values on every resume of a loaded screen.
        updateCustomTextPreference(this, false, null, 3);
    }
}
