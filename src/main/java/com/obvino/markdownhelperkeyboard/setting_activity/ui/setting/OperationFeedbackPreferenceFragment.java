package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

/**
 * The operation feedback screen (R.xml.pref_operation_feedback), the destination that the setting
 * search and the home's category entry name (R.id.operationFeedbackPreferenceFragment).
 */
public final class OperationFeedbackPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_operation_feedback;
    }
}
