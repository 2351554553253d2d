package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The utility candidate settings: the precision dialog opens on the stored precision and keeps the digits picked; unit
 * targets keep the order they are dragged into; stored targets that don't fit their category are not shown.
 * (The keyboard itself offers no utility candidates: nothing in the app calls InputInterpreter.)
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityCandidateRulesTest {

    private static AlertDialog openPrecision() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("utility_calculation_precision") != null);
        screen.findPreference("utility_calculation_precision").performClick();
        StartApp.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Turns the picker to value as a user's scroll does (the change is reported to its listener). */
    private static void turn(NumberPicker picker, int value) {
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void thePrecisionDialogOpensOnTheStoredPrecisionAndKeepsThePickedDigits() throws Exception {
        AlertDialog dialog = openPrecision();
        RadioGroup modes = dialog.findViewById(R.id.utility_precision_mode_group);
        NumberPicker picker = dialog.findViewById(R.id.utility_precision_digit_picker);
        TextView label = dialog.findViewById(R.id.utility_precision_digit_label);
        // nothing stored: automatic, no digits to pick
        assertEquals(R.id.utility_precision_mode_auto, modes.getCheckedRadioButtonId());
        assertFalse(picker.isEnabled());
        // significant digits: the picker runs from 1 and starts at 6
        modes.check(R.id.utility_precision_mode_significant_digits);
        assertTrue(picker.isEnabled());
        assertEquals(1, picker.getMinValue());
        assertEquals(6, picker.getValue());
        assertEquals(dialog.getContext().getString(R.string.utility_precision_mode_significant_digits), label.getText().toString());
        turn(picker, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle();

        dialog = openPrecision();
        modes = dialog.findViewById(R.id.utility_precision_mode_group);
        picker = dialog.findViewById(R.id.utility_precision_digit_picker);
        assertEquals("the stored kind is checked", R.id.utility_precision_mode_significant_digits, modes.getCheckedRadioButtonId());
        assertEquals("the stored digits are shown", 3, picker.getValue());
        // decimal places from 0; a cancelled change keeps the stored precision
        modes.check(R.id.utility_precision_mode_decimal_places);
        assertEquals(0, picker.getMinValue());
        assertEquals(2, picker.getValue());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsRulesTest.settle();
        dialog = openPrecision();
        assertEquals(R.id.utility_precision_mode_significant_digits,
                ((RadioGroup) dialog.findViewById(R.id.utility_precision_mode_group)).getCheckedRadioButtonId());
        assertEquals(3, ((NumberPicker) dialog.findViewById(R.id.utility_precision_digit_picker)).getValue());
    }

    /** The rows that the unit target screen shows. */
    private static List<String> rows(Fragment screen) {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        DictionaryToolSettingsTest.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    private static Fragment openTargets() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("unitTargetSettingsFragment");
        SettingsRulesTest.settle(() -> StartApp.find(screen.requireView(), screen.getString(R.string.utility_add_target)) != null);
        return screen;
    }

    @Test
    public void unitTargetsKeepTheOrderTheyAreDraggedInto() throws Exception {
        Fragment screen = openTargets();
        View add = StartApp.find(screen.requireView(), screen.getString(R.string.utility_add_target));
        add.performClick();
        MorseAndListSettingsTest.pick(0);
        add.performClick();
        MorseAndListSettingsTest.pick(0);
        List<String> added = rows(screen);
        assertEquals(2, added.size());

        // as the drag helper calls its callback: the first row moved onto the second
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(helper, "mCallback");
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        List<String> moved = Arrays.asList(added.get(1), added.get(0));
        assertEquals(moved, rows(screen));
        // saved with the move itself, before the drop
        assertEquals("a new screen shows the dragged order", moved, rows(openTargets()));
    }

    @Test
    public void storedTargetsThatDoNotFitTheirCategoryAreNotShown() throws Exception {
        // targets as a restored settings backup stores them: a mass unit under LENGTH, an unknown unit, 16 decimal
        // places and 0 significant digits are left out; a precision given as a number counts as significant digits
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("utility_unit_targets_json",
                "{\"LENGTH\":[{\"unitId\":\"mass.g\",\"precision\":\"auto\"},{\"unitId\":\"length.nothing\",\"precision\":\"auto\"},"
                        + "{\"unitId\":\"length.m\",\"precision\":\"decimal:16\"},{\"unitId\":\"length.mm\",\"precision\":\"0\"},"
                        + "{\"unitId\":\"length.cm\",\"precision\":\"decimal:15\"},{\"unitId\":\"length.km\",\"precision\":4}]}").commit();
        Fragment screen = openTargets();
        assertEquals(Arrays.asList("length.cm", "length.km"), rows(screen));

        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        list.getChildAt(1).performClick();
        StartApp.idle();
        AlertDialog precision = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.id.utility_precision_mode_significant_digits,
                ((RadioGroup) precision.findViewById(R.id.utility_precision_mode_group)).getCheckedRadioButtonId());
        assertEquals(4, ((NumberPicker) precision.findViewById(R.id.utility_precision_digit_picker)).getValue());
    }
}
