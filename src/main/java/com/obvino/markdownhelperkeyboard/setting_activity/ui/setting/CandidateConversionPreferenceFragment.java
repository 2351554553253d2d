package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.HiltFragmentBase2;

/**
 * The candidate conversion screen (R.xml.pref_candidate_conversion).
 */
public final class CandidateConversionPreferenceFragment extends HiltFragmentBase2 {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_candidate_conversion;
    }
}
