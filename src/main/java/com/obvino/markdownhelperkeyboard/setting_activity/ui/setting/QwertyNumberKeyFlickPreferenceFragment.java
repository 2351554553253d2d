package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The QWERTY number key flick screen (R.xml.pref_qwerty_number_key_flick, destination
 * qwertyNumberKeyFlickSettingFragment, which the QWERTY screen opens): whether the number keys
 * show and flick to their upper and lower labels, as PreferenceStore reads them.
 */
public final class QwertyNumberKeyFlickPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_qwerty_number_key_flick;
    }
}
