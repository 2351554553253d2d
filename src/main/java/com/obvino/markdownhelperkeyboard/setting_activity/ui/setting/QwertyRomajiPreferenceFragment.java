package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.HiltQwertyRomajiPreferenceFragment;

/**
 * The QWERTY romaji screen (R.xml.pref_qwerty_romaji); its gap entry opens the gap screen for the
 * romaji layout.
 */
public final class QwertyRomajiPreferenceFragment extends HiltQwertyRomajiPreferenceFragment {

    @Override
    public final int getPreferenceXmlRes() {
        return R.xml.pref_qwerty_romaji;
    }
}
