package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The QWERTY English screen (R.xml.pref_qwerty_english), the destination that the setting search names for its entries
 * (R.id.qwertyEnglishPreferenceFragment).
 */
public final class QwertyEnglishPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_qwerty_english;
    }
}
