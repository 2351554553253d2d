/*
 * Hands the advanced settings screen's preference XML to its base class, which builds the screen
 * from that resource.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.HiltAdvancedPreferenceFragment;

/**
 * The advanced settings screen (R.xml.pref_advanced).
 */
public final class AdvancedPreferenceFragment extends HiltAdvancedPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_advanced;
    }
}
