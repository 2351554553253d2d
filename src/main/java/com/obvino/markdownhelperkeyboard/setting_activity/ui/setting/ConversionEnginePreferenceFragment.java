/*
 * Builds the conversion engine screen and labels each of three candidate-limit sliders with its
 * value. Each summary is first set from the stored value. A PreferenceActionHandler is then
 * attached with the same format string and the slider, to handle later changes.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.preference.SeekBarPreference;

import com.emysti.edou.R;

import unnamed.HiltPreferenceFragment3;
import unnamed.PreferenceActionHandler;

/**
 * The conversion engine screen (R.xml.pref_conversion_engine): each candidate limit shows its
 * value as its summary.
 */
public final class ConversionEnginePreferenceFragment extends HiltPreferenceFragment3 {
    /**
     * These are the slider keys. Any key missing from the XML is skipped by the null check below.
     */
    private static final String[] LIMIT_KEYS = {"learn_dictionary_prediction_candidate_limit_preference",
            "user_dictionary_prefix_match_number", "user_dictionary_prediction_candidate_limit_preference"};

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_conversion_engine;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        for (String key : LIMIT_KEYS) {
            SeekBarPreference limit = findPreference(key);
            if (limit != null) {
                // This seeds the summary before any change is made. For example, a stored value of
                // 20 is formatted into conversion_engine_limit_summary.
                limit.setSummary(getString(R.string.conversion_engine_limit_summary, limit.getValue()));
                limit.setOnPreferenceChangeListener(new PreferenceActionHandler(R.string.conversion_engine_limit_summary, limit, this));
            }
        }
    }
}
