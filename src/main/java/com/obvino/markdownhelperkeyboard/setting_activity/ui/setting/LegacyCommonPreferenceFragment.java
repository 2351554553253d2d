package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The legacy common tab's screen (R.xml.pref_common_legacy, destination
 * legacyCommonPreferenceFragment): the composing guide's switches.
 */
public final class LegacyCommonPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_common_legacy;
    }
}
