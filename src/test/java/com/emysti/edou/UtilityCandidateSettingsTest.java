package com.emysti.edou;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DecimalPlaces;
import unnamed.PreferenceStore;

/** The utility candidate screen: its precision dialog opens on the current format and keeps the picked one. */
@RunWith(RobolectricTestRunner.class)
public class UtilityCandidateSettingsTest {

    @Test
    public void thePickedPrecisionIsKept() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        SettingsRulesTest.settle();
        screen.findPreference("utility_calculation_precision").performClick();
        AlertDialog precision = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) precision.findViewById(R.id.utility_precision_mode_group)).check(R.id.utility_precision_mode_decimal_places);
        precision.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();
        assertTrue(PreferenceStore.INSTANCE.getSettings().outputFormat instanceof DecimalPlaces);
    }
}
