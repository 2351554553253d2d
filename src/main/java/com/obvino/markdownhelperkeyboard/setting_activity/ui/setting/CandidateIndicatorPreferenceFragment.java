package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.CandidateItem6;
import unnamed.ColorAndUiUtils;
import unnamed.PreferenceClickAction;

/**
 * The candidate indicator styles screen (R.xml.pref_candidate_indicator_styles): the colours and
 * line styles of the katakana, full-width, half-width and half-width katakana candidates, kept
 * under candidate_character_&lt;type&gt;_color_light/_dark and _line_style.
 */
public final class CandidateIndicatorPreferenceFragment extends CommonPreferenceFragment {
    public static final int $stable = 8;

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_candidate_indicator_styles;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        addColorPreferences();
    }

    /** Rebuilds the screen, so its entries show the stored styles again. */
    public final void refreshPreferences() {
        setPreferencesFromResource(getPreferenceXmlResId(), null);
        addColorPreferences();
    }

    /** One entry for the light and one for the dark colour of each type; a click opens its colour dialog (PreferenceClickAction). */
    private void addColorPreferences() {
        for (CandidateItem6 type : CandidateItem6.values()) {
            for (boolean dark : new boolean[]{false, true}) {
                Preference preference = new Preference(requireContext());
                preference.setKey(ColorAndUiUtils.Companion.candidateColorKey(type, dark));
                preference.setTitle(getString(type.titleRes) + " · " + getString(dark ? R.string.candidate_indicator_color_dark : R.string.candidate_indicator_color_light));
                PreferenceClickAction action = new PreferenceClickAction(this, type, dark);
                preference.setOnPreferenceClickListener(clicked -> {
                    action.onPreferenceClicked(clicked);
                    return true;
                });
                getPreferenceScreen().addPreference(preference);
            }
        }
    }
}
