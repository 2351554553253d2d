package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The gojuon keyboard's screen (R.xml.pref_gojuon, destination gojuonPreferenceFragment): its key
 * sizes and gaps.
 */
public final class GojuonPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_gojuon;
    }
}
