package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The keyboard display screen (R.xml.pref_keyboard_display), the destination that the setting search names for its entries
 * (R.id.keyboardDisplayPreferenceFragment).
 */
public final class KeyboardDisplayPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_keyboard_display;
    }
}
