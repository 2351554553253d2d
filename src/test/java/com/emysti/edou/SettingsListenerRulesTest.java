/*
 * Drives three settings screens from MainActivity under Robolectric and checks what their
 * listeners store and show. The margin test writes 1 to every QWERTY margin key, presses the reset
 * button, and then compares each stored float and each slider, position by position, against the
 * expected defaults. The editor test opens the column picker twice. It first cancels the confirm,
 * then accepts it, and checks the column count, the keys' columns and the drawn labels. The sweep
 * test drags one slider on the circular flick screen, replaces the fragment with a new instance,
 * and checks that the new one shows the edited arcs. Helpers from SettingsRulesTest, StartApp and
 * the key editor tests open the screens and run the main looper between steps.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.slider.Slider;
import java.util.ArrayList;
import java.util.List;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.PreferenceStore;

/** Rules of the settings app's merged click listeners, driven from the screens a user reaches:
 * the QWERTY margin screen's reset button, the keyboard editor's column removal and the circular flick screen's sweep slider. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListenerRulesTest {

    @Test
    public void theQwertyMarginResetPutsBackEveryDefaultAndShowsIt() throws Exception {
        // openScreen starts MainActivity on this navigation destination and returns the fragment
        // its host shows; settle then idles for about 1.5 s so that loads on background
        // dispatchers land.
        Fragment screen = SettingsRulesTest.openScreen("qwertyMarginSettingFragment");
        SettingsRulesTest.settle();
        // keys and defaults are parallel arrays: defaults[i] belongs to keys[i], and the slider
        // loop below also expects the screen's sliders to appear in the view tree in this same
        // order.
        String[] keys = {"qwerty_key_margin_top", "qwerty_key_margin_bottom", "qwerty_key_margin_left", "qwerty_key_margin_right",
                "qwerty_key_margin_gap", "qwerty_key_height", "qwerty_row_gap", "qwerty_function_text_size", "qwerty_letter_text_size"};
        float[] defaults = {5f, 2f, 23f, 9f, 4f, 18f, 9f, 12f, 18f};
        android.content.SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
        // The value 1 differs from every default, so any key that the reset leaves alone fails its
        // assertion.
        for (String key : keys) editor.putFloat(key, 1f);
        // commit writes synchronously, so the values are stored before the reset is pressed.
        editor.commit();
        StartApp.find(screen.requireView(), screen.getString(R.string.candidate_height_reset)).performClick();
        SettingsRulesTest.settle();
        List<Slider> sliders = AppearanceSettingsTest.viewsOf(screen.requireView(), Slider.class, new ArrayList<>());
        // Exactly one slider is expected per key; a missing or extra slider would shift the index
        // pairing.
        assertEquals(keys.length, sliders.size());
        for (int i = 0; i < keys.length; i++) {
            // The fallback -1 makes a key that the reset removed instead of rewrote fail, and the
            // delta 0 demands an exact float.
            assertEquals(keys[i], defaults[i], PreferenceStore.getPreferences().getFloat(keys[i], -1f), 0f);
            assertEquals("the slider of " + keys[i], defaults[i], sliders.get(i).getValue(), 0f);
        }
        // 5 is the value the reset gives qwerty_key_margin_top, read here through the same
        // accessor the keyboard uses.
        assertEquals("the keyboard reads the reset margin", 5f, PreferenceStore.qwertyVerticalKeyMargin(), 0f);
    }

    @Test
    public void aPickedColumnGoesWithItsKeysOnlyAfterTheConfirm() throws Exception {
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor();
        // This is the column unit count before any removal, the baseline for both later checks.
        int columns = KeyEditorRulesTest.state(editor).layout.getColumnUnitCount();
        // the first column, picked, then the confirm cancelled: nothing goes
        editor.requireView().findViewById(R.id.button_remove_col).performClick();
        StartApp.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("one row per column, from 1", 2, picker.getListView().getCount());
        // Clicking the first row picks the first column, which opens a confirm dialog that becomes
        // the latest dialog.
        org.robolectric.Shadows.shadowOf(picker.getListView()).performItemClick(0);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        // After the negative button, the layout and both drawn labels must be unchanged.
        assertEquals(columns, KeyEditorRulesTest.state(editor).layout.getColumnUnitCount());
        assertEquals(List.of("ぬ", "ね"), KeyEditorTest.labels(editor.binding.flickKeyboardView));
        // picked and confirmed: its key goes and the next column's key moves into its place
        editor.requireView().findViewById(R.id.button_remove_col).performClick();
        StartApp.idle();
        org.robolectric.Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // The layout's column unit count drops by two for the one picked column.
        assertEquals(columns - 2, KeyEditorRulesTest.state(editor).layout.getColumnUnitCount());
        // k1 is gone from the layout, and k2 takes over column 0.
        assertEquals(null, KeyEditorRulesTest.key(editor, "k1"));
        assertEquals(0, KeyEditorRulesTest.key(editor, "k2").getColumn());
        // Polls until the drawn labels are only ね instead of checking once.
        KeyboardListTest.waitFor(() -> KeyEditorTest.labels(editor.binding.flickKeyboardView).equals(List.of("ね")));
    }

    @Test
    public void aSweepSetOnTheCircularFlickScreenIsThereWhenItIsOpenedAgain() throws Exception {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) StartApp.open(org.robolectric.RuntimeEnvironment.getApplication(), "MainActivity");
        // the screen is not on the navigation graph: it is shown in the settings activity directly
        CircularFlickSettingsFragment screen = new CircularFlickSettingsFragment();
        // commitNow attaches the fragment synchronously, so its view exists on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StartApp.idle();
        // four equal arcs; the first slot's sweep slider dragged to its end takes all but the next slot's least
        Slider sweep = AppearanceSettingsTest.viewsOf(screen.requireView(), Slider.class, new ArrayList<>()).get(2);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and up at the same x, one pixel inside the right edge, moves the slider to its
        // maximum without any move events.
        sweep.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, sweep.getWidth() - 1, sweep.getHeight() / 2f, 0));
        sweep.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, sweep.getWidth() - 1, sweep.getHeight() / 2f, 0));
        StartApp.idle();
        // Each pair is (start, sweep). Four equal arcs give 90 each, so slots 0 and 1 span 180
        // together; slot 1 shrinks to its least, 20, which leaves 160 for slot 0.
        assertEquals(new kotlin.Pair<>(0f, 160f), screen.angleMap.get(CircularFlickDirection.SLOT_0));
        // left and opened again: the arcs are the edited ones
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        CircularFlickSettingsFragment again = new CircularFlickSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        StartApp.idle();
        assertEquals(new kotlin.Pair<>(0f, 160f), again.angleMap.get(CircularFlickDirection.SLOT_0));
        // Slot 1 now starts where slot 0 ends, at 160, with its 20, while slot 2 keeps its
        // original start 180 and sweep 90.
        assertEquals(new kotlin.Pair<>(160f, 20f), again.angleMap.get(CircularFlickDirection.SLOT_1));
        assertEquals(new kotlin.Pair<>(180f, 90f), again.angleMap.get(CircularFlickDirection.SLOT_2));
        assertEquals("the sweep slider shows the first slot's", 160f,
                AppearanceSettingsTest.viewsOf(again.requireView(), Slider.class, new ArrayList<>()).get(2).getValue(), 0f);
    }
}
