/*
 * Hands the AI conversion screen's preference XML to its base class, which builds the screen from
 * that resource.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.HiltPreferenceFragment;

/**
 * The AI conversion screen (R.xml.pref_ai_conversion).
 */
public final class AiConversionPreferenceFragment extends HiltPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_ai_conversion;
    }
}
