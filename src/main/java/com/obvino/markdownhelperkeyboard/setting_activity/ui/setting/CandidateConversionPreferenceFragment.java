/*
 * Builds the candidate conversion settings screen from its XML, then makes the candidate tab order
 * entry open the tab order screen when it is tapped.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.Preference;

import com.emysti.edou.R;

import unnamed.HiltFragmentBase2;
import unnamed.TypefaceProvider;

/**
 * The candidate conversion screen (R.xml.pref_candidate_conversion). Its candidate tab order entry opens the tab order
 * screen.
 */
public final class CandidateConversionPreferenceFragment extends HiltFragmentBase2 {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_candidate_conversion;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // The XML may not contain this entry, so a null lookup skips the wiring instead of
        // failing.
        Preference tabOrder = findPreference("candidate_tab_order_preference");
        if (tabOrder != null) {
            // The click counts as handled exactly when navigateSafely reports success, because the
            // lambda returns its result.
            tabOrder.setOnPreferenceClickListener(preference -> TypefaceProvider.navigateSafely(this, R.id.candidateTabOrderFragment, null));
        }
    }
}
