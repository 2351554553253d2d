package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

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

    /** Rebuilds the screen, so its entries show the stored styles again. */
    public final void refreshPreferences() {
        setPreferencesFromResource(getPreferenceXmlResId(), null);
    }
}
