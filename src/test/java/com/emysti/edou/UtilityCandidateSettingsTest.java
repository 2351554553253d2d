/*
 * Drives the utility candidate preference screen and the unit target screen, then checks the
 * settings held in PreferenceStore.INSTANCE. It picks decimal places in the precision dialog and
 * checks the entry's summary. It then adds one LENGTH target through the target screen's add
 * button. A reset, confirmed in its dialog, must restore the default number format and leave no
 * LENGTH targets, both in the store and in a reopened target screen. The steps share that store,
 * so their order matters: the checks before the reset prove it had something to clear.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DecimalPlaces;
import unnamed.DefaultNumberFormat;
import unnamed.PreferenceStore;
import unnamed.UnitCategory;

/** The utility candidate screen: a picked precision is kept (its dialog) and shown on its entry, and the reset brings the precision and an added unit target back to the defaults. */
@RunWith(RobolectricTestRunner.class)
public class UtilityCandidateSettingsTest {

    @Test
    public void theResetClearsThePrecisionAndTheUnitTargets() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        SettingsRulesTest.settle();
        // Before any pick, the summary is the automatic-precision text, so the test starts from
        // nothing stored.
        assertEquals(screen.getString(R.string.utility_precision_auto), String.valueOf(screen.findPreference("utility_calculation_precision").getSummary()));
        // The click opens the precision dialog, and the latest dialog is taken to be it.
        screen.findPreference("utility_calculation_precision").performClick();
        AlertDialog precision = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) precision.findViewById(R.id.utility_precision_mode_group)).check(R.id.utility_precision_mode_decimal_places);
        // The digit picker is never turned, so the confirmed count is the dialog's default of two
        // that the next assertion formats.
        precision.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();
        // the entry shows the picked precision (two decimal places, the dialog's default count)
        assertEquals(screen.getString(R.string.utility_precision_decimal_places, 2), String.valueOf(screen.findPreference("utility_calculation_precision").getSummary()));
        Fragment targets = SettingsRulesTest.openScreen("unitTargetSettingsFragment");
        // The add button is looked up by its label text, so the settle condition holds only once
        // the target screen's view exists.
        SettingsRulesTest.settle(() -> StartApp.find(targets.requireView(), targets.getString(R.string.utility_add_target)) != null);
        StartApp.find(targets.requireView(), targets.getString(R.string.utility_add_target)).performClick();
        // Takes the first unit the add list offers; the assertions below show that it lands under
        // LENGTH.
        MorseAndListSettingsTest.pick(0);
        // Both changes must have reached the store before the reset, or clearing them would prove
        // nothing.
        assertTrue(PreferenceStore.INSTANCE.getSettings().outputFormat instanceof DecimalPlaces);
        // Exactly one target is stored for lengths: the one just added.
        assertEquals(1, ((List) PreferenceStore.INSTANCE.getSettings().unitTargets.get(UnitCategory.LENGTH)).size());

        // A fresh instance of the preference screen is opened, and its reset entry is clicked on
        // that instance.
        screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        SettingsRulesTest.settle();
        screen.findPreference("utility_reset").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();

        // assertSame demands the shared default instance itself, not merely an equal format.
        assertSame(DefaultNumberFormat.INSTANCE, PreferenceStore.INSTANCE.getSettings().outputFormat);
        List length = (List) PreferenceStore.INSTANCE.getSettings().unitTargets.get(UnitCategory.LENGTH);
        // Either an absent entry or an empty list counts as cleared, so the reset may remove the
        // category or empty it.
        assertTrue(length == null || length.isEmpty());
        Fragment reopened = SettingsRulesTest.openScreen("unitTargetSettingsFragment");
        // its list loads in the background: settled here, so no late update reaches the next test's start
        SettingsRulesTest.settle();
        // Reads the adapter's item count rather than child views, so no layout pass is needed to
        // see zero rows.
        assertEquals(0, SettingsRulesTest.listIn(reopened.requireView()).getAdapter().getItemCount());
    }
}
