package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The ten-key's letter size screen (R.xml.pref_tenkey_letter_size, destination
 * tenKeyCandidateLetterSizeFragment, which the kana screen opens): the key and special key text
 * sizes that PreferenceStore reads for the ten-key.
 */
public final class TenKeyLetterSizePreferenceFragment extends CommonPreferenceFragment {

    @Override
    public int getPreferenceXmlResId() {
        return R.xml.pref_tenkey_letter_size;
    }
}
