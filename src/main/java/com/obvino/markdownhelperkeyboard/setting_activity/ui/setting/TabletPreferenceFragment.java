package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.ComponentFragmentBase;

/**
 * The tablet keyboard screen (R.xml.pref_tablet).
 */
public final class TabletPreferenceFragment extends ComponentFragmentBase {

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_tablet;
    }
}
