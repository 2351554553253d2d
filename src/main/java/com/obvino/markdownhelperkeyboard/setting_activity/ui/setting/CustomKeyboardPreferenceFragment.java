package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The custom keyboard screen (R.xml.pref_custom, destination customKeyboardPreferenceFragment):
 * its entries open the custom keyboard's geometry, flick sizing and popup styles
 * (PreferenceClickListener).
 */
public final class CustomKeyboardPreferenceFragment extends CommonPreferenceFragment {
    public static final int INIT_FLAG = 8;

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_custom;
    }
}
