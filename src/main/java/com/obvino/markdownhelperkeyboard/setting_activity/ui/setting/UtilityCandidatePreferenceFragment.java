package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.emysti.edou.R;

import unnamed.CallbackHolder2;
import unnamed.DialogClickListener;
import unnamed.DispatchTask;
import unnamed.HiltPreferenceFragment2;
import unnamed.KeyboardLayoutUtils;
import unnamed.ParsingUtils;
import unnamed.PreferenceStore;
import unnamed.QueryOptions;
import unnamed.TypefaceProvider;
import unnamed.UnitCategory;

/**
 * The utility candidate screen (R.xml.pref_utility_candidate): the calculation and unit
 * conversion settings, one entry per unit category that opens its target units, the date candidate screen and a reset.
 */
public final class UtilityCandidatePreferenceFragment extends HiltPreferenceFragment2 {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_utility_candidate;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setupPreferences();
    }

    /** Inflates the screen and binds its entries. */
    public final void setupPreferences() {
        setPreferencesFromResource(getPreferenceXmlResId(), null);
        PreferenceCategory targets = findPreference("utility_unit_targets");
        if (targets != null) {
            for (UnitCategory category : UnitCategory.values()) {
                Preference preference = new Preference(requireContext());
                preference.setKey("utility_unit_targets_" + category.name());
                preference.setTitle(getResources().getStringArray(R.array.unit_categories)[category.ordinal()]);
                preference.setIconSpaceReserved(false);
                preference.setOnPreferenceClickListener(new CallbackHolder2(this, category, (byte) 26));
                targets.addPreference(preference);
            }
        }
        Preference precision = findPreference("utility_calculation_precision");
        if (precision != null) {
            // The entry shows the stored precision (the first commit's label for it).
            precision.setSummary(KeyboardLayoutUtils.precisionLabel(requireContext(), PreferenceStore.INSTANCE.getSettings().outputFormat));
            // The picked format is stored by DispatchTask's query-options branch, which refreshes this screen.
            precision.setOnPreferenceClickListener(preference -> {
                QueryOptions options = PreferenceStore.INSTANCE.getSettings();
                ParsingUtils.createPrecisionDialog(requireContext(), options.outputFormat, new DispatchTask(options, this, (byte) 11)).show();
                return true;
            });
        }
        Preference dates = findPreference("date_candidate_preference");
        if (dates != null) {
            dates.setOnPreferenceClickListener(preference -> TypefaceProvider.navigateSafely(this, R.id.dateCandidateSettingsFragment, null));
        }
        Preference reset = findPreference("utility_reset");
        if (reset != null) {
            reset.setOnPreferenceClickListener(preference -> {
                new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.utility_reset_confirm)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(this, (byte) 15))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return true;
            });
        }
    }

    /** Rebuilds the screen so that it shows the options that were just stored. */
    public final void refreshCandidates() {
        setPreferenceScreen(null);
        setupPreferences();
    }
}
