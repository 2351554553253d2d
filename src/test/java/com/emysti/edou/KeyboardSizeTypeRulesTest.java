package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.KeyboardLayoutView;

/**
 * The keyboard size screen keeps each keyboard type's size apart: a height and width set for QWERTY (opened from the
 * QWERTY settings) size the running QWERTY keyboard and leave the ten-key's; one set for the ten-key leaves QWERTY's; a
 * reset puts back only the shown type's default. The edit card's handles over the preview resize and move the keyboard
 * (the top edge its height, the keyboard its bottom offset), stored at the end of a drag and not for a cancelled one.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSizeTypeRulesTest {

    @Test
    public void eachTypesSizeReachesItsOwnRunningKeyboardAndAResetPutsBackOnlyThatTypes() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View qwerty = ime.imeWindowBinding.qwertyView, tenkey = ime.imeWindowBinding.keyboardView;
        int screenWidth = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, qwerty.getVisibility());

        // QWERTY settings > keyboard size: the screen opens on QWERTY; 300 dp high, 60 % wide
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("qwertyPreferenceFragment");
        SettingsRulesTest.settle(() -> page.findPreference("qwerty_geometry_preference") != null);
        FragmentActivity activity = page.requireActivity();
        page.findPreference("qwerty_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Fragment screen = SettingsRulesTest.shown(activity);
        RadioGroup types = screen.requireView().findViewById(R.id.keyboard_layout_type_selector);
        assertEquals("QWERTY is picked", 2, types.getCheckedRadioButtonId());
        KeyboardGeometryTest.enterExactValues(screen, "300", "60");
        KeyboardGeometryTest.layout(input, screenWidth);
        assertEquals("the QWERTY keyboard's own height", Math.round(300 * density), qwerty.getHeight());
        assertEquals(Math.round(screenWidth * 0.6f), qwerty.getWidth());
        assertEquals("the ten-key keeps its default", Math.round(220 * density), tenkey.getLayoutParams().height);

        // the ten-key picked on the same screen: 250 dp leaves QWERTY at 300 dp
        KeyboardPreviewRulesTest.pick(types, R.string.keyboard_layout_tenkey);
        KeyboardGeometryTest.enterExactValues(screen, "250");
        KeyboardGeometryTest.layout(input, screenWidth);
        assertEquals(Math.round(250 * density), tenkey.getLayoutParams().height);
        assertEquals(Math.round(300 * density), qwerty.getHeight());

        // back on QWERTY, more > reset: QWERTY's default (as the screen shows it), the ten-key keeps 250 dp
        KeyboardPreviewRulesTest.pick(types, R.string.keyboard_layout_qwerty);
        screen.requireView().findViewById(R.id.keyboard_layout_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screenWidth);
        String shown = screen.getString(R.string.keyboard_layout_size_value, 220, 100);
        assertTrue("the screen shows " + shown, StartApp.findKeyLabelled(screen.requireView(), shown) != null);
        assertEquals(Math.round(220 * density), qwerty.getHeight());
        assertEquals(screenWidth, qwerty.getWidth());
        assertEquals(Math.round(250 * density), tenkey.getLayoutParams().height);
    }

    /**
     * Drags from the centre of the handles' handle (KeyboardLayoutView's TOP 2, CENTER 1) by dy px, then lifts or cancels;
     * the touches go to the preview frame, which hands them to the handles where they lie.
     */
    static void drag(KeyboardLayoutView handles, int handle, float dy, int end) {
        PointF at = handles.handleCenter(handles.boundsProvider.keyboardBounds(), handle);
        long now = SystemClock.uptimeMillis();
        ViewGroup frame = (ViewGroup) handles.getParent();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, at.x, at.y + dy / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, at.x, at.y + dy, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, end, at.x, at.y + dy, 0));
        StartApp.idle();
    }

    @Test
    public void theEditHandlesResizeAndMoveTheRunningKeyboardAndACancelledDragStoresNothing() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View tenkey = ime.imeWindowBinding.keyboardView;
        int screenWidth = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;

        // the ten-key's size screen: tap the edit card, the handles show over the preview
        Fragment screen = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        screen.requireView().findViewById(R.id.keyboard_layout_edit_size).performClick();
        SettingsRulesTest.settle();
        KeyboardLayoutView handles = screen.requireView().getRootView().findViewById(R.id.keyboard_layout_handles);

        // the top edge dragged up 40 dp: 260 dp high; the keyboard dragged up 30 px: 30 px above the bottom
        drag(handles, 2, -40 * density, MotionEvent.ACTION_UP);
        drag(handles, 1, -30, MotionEvent.ACTION_UP);
        // a drag that is cancelled (the system took the gesture) leaves the size as it was
        drag(handles, 2, -60 * density, MotionEvent.ACTION_CANCEL);
        screen.requireView().getRootView().findViewById(R.id.keyboard_layout_edit_done).performClick();
        StartApp.idle();
        String shown = screen.getString(R.string.keyboard_layout_size_value, 260, 100);
        assertTrue("the screen shows " + shown, StartApp.findKeyLabelled(screen.requireView(), shown) != null);
        KeyboardGeometryTest.layout(input, screenWidth);
        assertEquals(Math.round(260 * density), tenkey.getLayoutParams().height);
        assertEquals(30, ((ViewGroup.MarginLayoutParams) tenkey.getLayoutParams()).bottomMargin);
    }
}
