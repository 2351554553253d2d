/*
 * Supplies the app information screen's preference XML resource to its base fragment; it adds no
 * other behaviour.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.BaseHiltPreferenceFragment;

/**
 * The app information screen (R.xml.pref_general_info).
 */
public final class GeneralInfoPreferenceFragment extends BaseHiltPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_general_info;
    }
}
