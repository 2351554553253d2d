package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.TypefaceProvider;

/**
 * The operation feedback screen (R.xml.pref_operation_feedback), the destination that the setting
 * search and the home's category entry name (R.id.operationFeedbackPreferenceFragment). Its delete
 * key flick targets entry opens the targets screen.
 */
public final class OperationFeedbackPreferenceFragment extends CommonPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_operation_feedback;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        Preference targets = findPreference("delete_key_flick_targets_preference");
        if (targets != null) {
            targets.setOnPreferenceClickListener(preference -> TypefaceProvider.navigateSafely(this, R.id.deleteKeyFlickTargetsFragment, null));
        }
    }
}
