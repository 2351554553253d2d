package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.slider.Slider;
import java.util.ArrayList;
import java.util.List;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.PreferenceStore;

/** Rules of the settings app's merged click listeners, driven from the screens a user reaches:
 * the QWERTY margin screen's reset button and the keyboard editor's column removal. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListenerRulesTest {

    @Test
    public void theQwertyMarginResetPutsBackEveryDefaultAndShowsIt() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyMarginSettingFragment");
        SettingsRulesTest.settle();
        String[] keys = {"qwerty_key_margin_top", "qwerty_key_margin_bottom", "qwerty_key_margin_left", "qwerty_key_margin_right",
                "qwerty_key_margin_gap", "qwerty_key_height", "qwerty_row_gap", "qwerty_function_text_size", "qwerty_letter_text_size"};
        float[] defaults = {5f, 2f, 23f, 9f, 4f, 18f, 9f, 12f, 18f};
        android.content.SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
        for (String key : keys) editor.putFloat(key, 1f);
        editor.commit();
        StartApp.find(screen.requireView(), screen.getString(R.string.candidate_height_reset)).performClick();
        SettingsRulesTest.settle();
        List<Slider> sliders = AppearanceSettingsTest.viewsOf(screen.requireView(), Slider.class, new ArrayList<>());
        assertEquals(keys.length, sliders.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], defaults[i], PreferenceStore.getPreferences().getFloat(keys[i], -1f), 0f);
            assertEquals("the slider of " + keys[i], defaults[i], sliders.get(i).getValue(), 0f);
        }
        assertEquals("the keyboard reads the reset margin", 5f, PreferenceStore.qwertyVerticalKeyMargin(), 0f);
    }

    @Test
    public void aPickedColumnGoesWithItsKeysOnlyAfterTheConfirm() throws Exception {
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor();
        int columns = KeyEditorRulesTest.state(editor).layout.getColumnUnitCount();
        // the first column, picked, then the confirm cancelled: nothing goes
        editor.requireView().findViewById(R.id.button_remove_col).performClick();
        StartApp.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("one row per column, from 1", 2, picker.getListView().getCount());
        org.robolectric.Shadows.shadowOf(picker.getListView()).performItemClick(0);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        assertEquals(columns, KeyEditorRulesTest.state(editor).layout.getColumnUnitCount());
        assertEquals(List.of("ぬ", "ね"), KeyEditorTest.labels(editor.binding.flickKeyboardView));
        // picked and confirmed: its key goes and the next column's key moves into its place
        editor.requireView().findViewById(R.id.button_remove_col).performClick();
        StartApp.idle();
        org.robolectric.Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(columns - 2, KeyEditorRulesTest.state(editor).layout.getColumnUnitCount());
        assertEquals(null, KeyEditorRulesTest.key(editor, "k1"));
        assertEquals(0, KeyEditorRulesTest.key(editor, "k2").getColumn());
        KeyboardListTest.waitFor(() -> KeyEditorTest.labels(editor.binding.flickKeyboardView).equals(List.of("ね")));
    }
}
