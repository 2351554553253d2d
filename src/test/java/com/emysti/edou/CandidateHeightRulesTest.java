/*
 * Opens the portrait and landscape candidate height screens through their entries on the candidate
 * display screen. At xhdpi, density 2, it checks what the drag handle, the slider and the toolbar
 * menu write to the shared preferences. drag sends a down, a move and an up at a fixed x, so only
 * the vertical distance counts, and each pixel is half a dp. Heights are kept per row count and
 * orientation under keys such as candidate_view_height_1_dp and
 * candidate_view_height_1_landscape_dp. The portrait test checks the 30..300 dp bounds and the
 * separate key of each row count. The landscape test checks the reset and the menu's link to the
 * screen of defaults.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateHeightDefaultsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.PreferenceStore;

/** Rules of the candidate height screens, opened from their entries on the candidate display screen: the dragged
 * handle and the slider store the height of the row count and orientation within 30..300 dp, and the menu's reset
 * and its screen of heights per row count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CandidateHeightRulesTest {

    /** The candidate display screen, then its entry with the key: the screen the entry opens. */
    private static Fragment openFromDisplayScreen(String key) throws Exception {
        PreferenceFragmentCompat display = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateDisplayPreferenceFragment");
        // The entry may not be there at once, so settle waits until findPreference returns it
        // before it is clicked.
        SettingsRulesTest.settle(() -> display.findPreference(key) != null);
        display.findPreference(key).performClick();
        SettingsRulesTest.settle();
        // shown returns the fragment on display after the click's navigation, which the tests then
        // check by class.
        return SettingsRulesTest.shown(display.requireActivity());
    }

    /** Drags the handle by dy pixels (negative: up) and lets go. */
    private static void drag(View handle, float dy) {
        // All three events share one down time, as the events of one gesture do; the move and up
        // follow 20 and 40 ms later.
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 1000, 0));
        // Only dy matters, the distance from the down point at y 1000; the up repeats the move's
        // point, so release adds no further motion.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 5, 1000 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 5, 1000 + dy, 0));
        StartApp.idle();
    }

    @Test
    public void portraitHandleAndSliderStoreTheHeightOfTheRowCountWithinTheLimits() throws Exception {
        Fragment shown = openFromDisplayScreen("candidate_view_height_setting_fragment_preference");
        SharedPreferences preferences = PreferenceStore.getPreferences();
        assertTrue(shown.getClass().getName(), shown instanceof CandidateViewHeightSettingFragment);
        CandidateViewHeightSettingFragment screen = (CandidateViewHeightSettingFragment) shown;
        View handle = screen.binding.dragHandle;
        TextView label = (TextView) screen.binding.heightLabel;
        assertEquals("one row's default", "50 dp", label.getText().toString());

        // density 2: up 150 dp from 50 dp
        drag(handle, -300);
        // -300 px at density 2 is 150 dp up, so 50 + 150 = 200 dp is stored under the one-row key.
        assertEquals(200, preferences.getInt("candidate_view_height_1_dp", 0));
        assertEquals("200 dp", label.getText().toString());
        // The container is 200 dp tall, 400 px at density 2.
        assertEquals(400, ((View) screen.binding.candidateContainer).getHeight());
        drag(handle, -1000);
        // -1000 px is 500 dp up: 200 + 500 = 700 dp, kept at the 300 dp top.
        assertEquals("at most 300 dp", 300, preferences.getInt("candidate_view_height_1_dp", 0));
        drag(handle, 1000);
        // 1000 px is 500 dp down: 300 - 500 = -200 dp, raised to the 30 dp bottom.
        assertEquals("at least 30 dp", 30, preferences.getInt("candidate_view_height_1_dp", 0));

        // two rows: their own height, and the drag stores it alone
        StartApp.find(screen.getView(), "2").performClick();
        StartApp.idle();
        // Tapping the view labelled 2 changes the stored portrait row count; false asks for the
        // portrait setting.
        assertEquals("2", PreferenceStore.getColumnsSetting(false));
        assertEquals("two rows' default", "90 dp", label.getText().toString());
        drag(handle, -40);
        // -40 px is 20 dp up from the two-row default, 90 + 20 = 110, while the one-row height
        // keeps its 30.
        assertEquals(110, preferences.getInt("candidate_view_height_2_dp", 0));
        assertEquals(30, preferences.getInt("candidate_view_height_1_dp", 0));

        // the slider, when let go
        Slider slider = (Slider) screen.binding.heightSlider;
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // Down and up at the slider's last pixel, at mid height, move it to the right end, which
        // the next assertion shows is 300 dp. The value is stored only in the portrait two-row
        // key.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        StartApp.idle();
        assertEquals(300, preferences.getInt("candidate_view_height_2_dp", 0));
        assertEquals("300 dp", label.getText().toString());
        assertFalse(preferences.contains("candidate_view_height_2_landscape_dp"));
    }

    @Test
    public void landscapeHeightIsStoredAndTheMenuResetsItAndOpensTheHeightsPerRowCount() throws Exception {
        Fragment shown = openFromDisplayScreen("candidate_view_height_landscape_setting_fragment_preference");
        SharedPreferences preferences = PreferenceStore.getPreferences();
        assertTrue(shown.getClass().getName(), shown instanceof CandidateHeightLandscapeSettingFragment);
        CandidateHeightLandscapeSettingFragment screen = (CandidateHeightLandscapeSettingFragment) shown;
        TextView label = (TextView) screen.binding.heightLabel;
        assertEquals("one row's default", "40 dp", label.getText().toString());
        drag(screen.binding.dragHandle, -160);
        // -160 px at density 2 is 80 dp up from the 40 dp default, giving 120 under the landscape
        // key; the portrait key stays unwritten.
        assertEquals(120, preferences.getInt("candidate_view_height_1_landscape_dp", 0));
        assertFalse(preferences.contains("candidate_view_height_1_dp"));
        // Setting the landscape row count to 3 lets the reset be seen putting it back to 1.
        PreferenceStore.setCandidateColumns("3", true);

        MaterialToolbar toolbar = AppearanceSettingsTest.viewsOf(screen.getView(), MaterialToolbar.class, new ArrayList<>()).get(0);
        toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0);
        StartApp.idle();
        // The reset removes the stored height instead of writing the default into it.
        assertFalse(preferences.contains("candidate_view_height_1_landscape_dp"));
        assertEquals("the row count too", "1", PreferenceStore.getColumnsSetting(true));
        assertEquals("40 dp", label.getText().toString());
        // The 40 dp default height is laid out as 80 px at density 2.
        assertEquals(80, ((View) screen.binding.candidateContainer).getLayoutParams().height);

        toolbar.getMenu().performIdentifierAction(R.id.action_candidate_default_height, 0);
        StartApp.idle();
        Fragment defaults = SettingsRulesTest.shown((FragmentActivity) screen.requireActivity());
        assertTrue(defaults.getClass().getName(), defaults instanceof CandidateHeightDefaultsFragment);
        // The defaults screen opened from the landscape screen reports that it is in landscape.
        assertTrue(((CandidateHeightDefaultsFragment) defaults).isLandscape());
    }
}
