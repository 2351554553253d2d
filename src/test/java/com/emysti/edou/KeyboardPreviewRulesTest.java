package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import com.google.android.material.slider.Slider;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.QwertyGapFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyboardPreviewView;
import unnamed.PlacedPreviewItem;

/**
 * The keyboard preview of the settings screens, as a user sees it: the size screen draws the keyboard of the type
 * picked on it and follows its width, alignment and orientation; the QWERTY screen's key switches show their keys in
 * it; the gap and candidate display screens' previews take the keyboard's stored width, and the candidate screen's
 * its placement and keyboard; a moved margin slider redraws the margin screen's preview.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewRulesTest {

    static KeyboardPreviewView previewIn(View root) {
        return AppearanceSettingsTest.viewsOf(root, KeyboardPreviewView.class, new ArrayList<>()).get(0);
    }

    /** The drawn keys by their id name or, for keys without an id, by their label. */
    static Map<String, PlacedPreviewItem> keys(KeyboardPreviewView preview) {
        Map<String, PlacedPreviewItem> keys = new HashMap<>();
        for (PlacedPreviewItem item : KeyboardGeometryRulesTest.measured(preview).getItems()) {
            View view = item.view;
            if (view.getId() > 0) keys.put(view.getResources().getResourceEntryName(view.getId()), item);
            else if (view instanceof TextView) keys.put(((TextView) view).getText().toString(), item);
            else keys.put(view.getClass().getSimpleName(), item);
        }
        return keys;
    }

    /** Taps the radio button labelled textRes under root. */
    static void pick(View root, int textRes) {
        for (RadioButton radio : AppearanceSettingsTest.viewsOf(root, RadioButton.class, new ArrayList<>())) {
            if (radio.getText().toString().equals(root.getContext().getString(textRes))) radio.performClick();
        }
        StartApp.idle();
    }

    @Test
    public void theSizeScreenDrawsThePickedTypeAtItsWidthAlignmentAndOrientation() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        View root = screen.requireView();
        RadioGroup types = root.findViewById(R.id.keyboard_layout_type_selector);

        // opened without a type: the ten-key's inflated layout
        Map<String, PlacedPreviewItem> tenkey = keys(previewIn(root));
        assertTrue(tenkey.keySet().toString(), tenkey.containsKey("key_1") && tenkey.containsKey("key_switch_key_mode"));
        pick(types, R.string.keyboard_layout_qwerty);
        Map<String, PlacedPreviewItem> qwerty = keys(previewIn(root));
        assertTrue(qwerty.containsKey("key_q") && qwerty.containsKey("key_m"));
        assertFalse("QWERTY has no romaji/English switch", qwerty.containsKey("switch_romaji_english"));
        pick(types, R.string.keyboard_layout_romaji);
        assertTrue(keys(previewIn(root)).containsKey("switch_romaji_english"));
        pick(types, R.string.keyboard_layout_sumire);
        Map<String, PlacedPreviewItem> sumire = keys(previewIn(root));
        assertTrue(sumire.keySet().toString(), sumire.containsKey("あいう") && sumire.containsKey("^_^") && !sumire.containsKey("key_1"));
        pick(types, R.string.keyboard_layout_morse);
        assertEquals("the Morse keyboard is one panel", 1, keys(previewIn(root)).size());

        // back on the ten-key: a width of 50 % and a height of 300 dp, aligned to the end, then to the start
        pick(types, R.string.keyboard_layout_tenkey);
        KeyboardGeometryTest.enterExactValues(screen, "300", "50");
        float density = screen.getResources().getDisplayMetrics().density;
        KeyboardPreviewView.KeyboardGeometry half = KeyboardGeometryRulesTest.measured(previewIn(root));
        assertEquals(half.getBaseWidth() / 2f, half.getWidth(), 0.5f);
        assertEquals("at the end", half.getBaseWidth() / 2f, half.getLeft(), 0.5f);
        assertEquals(300 * density, half.getKeysHeight(), 0.5f);
        pick(root, R.string.keyboard_layout_align_start);
        assertEquals("at the start", 0f, KeyboardGeometryRulesTest.measured(previewIn(root)).getLeft(), 0.5f);

        // landscape: the screen's longer side, with the landscape size (the default 220 dp, the full width)
        pick(root.findViewById(R.id.keyboard_layout_orientation_selector), R.string.keyboard_geometry_landscape);
        KeyboardPreviewView.KeyboardGeometry landscape = KeyboardGeometryRulesTest.measured(previewIn(root));
        int longer = Math.max(screen.getResources().getDisplayMetrics().widthPixels, screen.getResources().getDisplayMetrics().heightPixels);
        assertEquals(longer, landscape.getBaseWidth(), 0.5f);
        assertEquals(longer, landscape.getWidth(), 0.5f);
        assertEquals(220 * density, landscape.getKeysHeight(), 0.5f);
    }

    @Test
    public void theQwertyScreensKeySwitchesShowTheirKeysInThePreview() throws Exception {
        PreferenceFragmentCompat qwerty = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("qwertyPreferenceFragment");
        SettingsRulesTest.settle(() -> qwerty.findPreference("qwerty_geometry_preference") != null);
        FragmentActivity activity = qwerty.requireActivity();
        qwerty.findPreference("qwerty_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Map<String, PlacedPreviewItem> before = keys(previewIn(SettingsRulesTest.shown(activity).requireView()));
        for (String key : new String[] {"cursor_left", "cursor_right", "key_emoji", "key_kuten", "key_touten", "key_1", "key_0"}) {
            assertFalse(key + " is off by default", before.containsKey(key));
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        SettingsRulesTest.settle();

        // the user turns on the cursor, emoji, kutouten and number row switches and opens the geometry screen again
        for (String key : new String[] {"qwerty_show_cursor_buttons_preference", "qwerty_show_emoji_button_preference",
                "qwerty_show_kutouten_buttons_preference", "qwerty_show_number_keys_buttons_preference"}) {
            qwerty.findPreference(key).performClick();
        }
        qwerty.findPreference("qwerty_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Map<String, PlacedPreviewItem> after = keys(previewIn(SettingsRulesTest.shown(activity).requireView()));
        for (String key : new String[] {"cursor_left", "cursor_right", "key_emoji", "key_kuten", "key_touten", "key_1", "key_0"}) {
            assertTrue(key + " is shown: " + after.keySet(), after.containsKey(key));
        }
        assertTrue("the number row sits above the q row", after.get("key_1").y < after.get("key_q").y - after.get("key_q").view.getHeight() / 2f);
    }

    @Test
    public void theGapAndCandidateScreensPreviewsTakeTheStoredWidthAndTheCandidatePlacement() throws Exception {
        // the size screen: the ten-key at 85 %, QWERTY at 60 %
        Fragment size = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        KeyboardGeometryTest.enterExactValues(size, null, "85");
        pick(size.requireView().findViewById(R.id.keyboard_layout_type_selector), R.string.keyboard_layout_qwerty);
        KeyboardGeometryTest.enterExactValues(size, null, "60");

        Fragment gap = SettingsRulesTest.openScreen("qwertyGapFragment");
        SettingsRulesTest.settle();
        KeyboardPreviewView.KeyboardGeometry qwerty = KeyboardGeometryRulesTest.measured(previewIn(gap.requireView()));
        assertEquals("the gap screen's QWERTY at 60 %", qwerty.getBaseWidth() * 0.6f, qwerty.getWidth(), 0.5f);

        PreferenceFragmentCompat candidates = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateDisplayPreferenceFragment");
        SettingsRulesTest.settle();
        AppearanceSettingsTest.layOut(candidates.requireView());
        KeyboardPreviewView.KeyboardGeometry tenkey = KeyboardGeometryRulesTest.measured(previewIn(candidates.requireView()));
        float width = tenkey.getBaseWidth() * 0.85f;
        assertEquals("the candidate screen's ten-key at 85 %", width, tenkey.getWidth(), 0.5f);
        assertEquals("candidates on top: the keys take the width", width, tenkey.getKeysWidth(), 0.5f);

        // candidates on the left (the keyboard is at least 256 dp wide): the keys move right of a side area (a quarter
        // of the width, at least 64 dp)
        ListPreference placement = candidates.findPreference("candidate_display_placement");
        assertTrue(placement.callChangeListener("LEFT"));
        SettingsRulesTest.settle();
        AppearanceSettingsTest.layOut(candidates.requireView());
        KeyboardPreviewView.KeyboardGeometry left = KeyboardGeometryRulesTest.measured(previewIn(candidates.requireView()));
        float side = Math.max(width * 0.25f, 64 * candidates.getResources().getDisplayMetrics().density);
        assertEquals(side, left.getSplitWidth(), 1f);
        assertEquals(width - left.getSplitWidth(), left.getKeysWidth(), 0.5f);
        assertEquals(left.getLeft() + left.getSplitWidth(), left.getKeyOffsetX(), 0.5f);

        // the QWERTY keyboard picked on the screen: its keys, never beside candidates
        ListPreference keyboard = candidates.findPreference("candidate_display_keyboard");
        assertTrue(keyboard.callChangeListener("QWERTY"));
        SettingsRulesTest.settle();
        AppearanceSettingsTest.layOut(candidates.requireView());
        KeyboardPreviewView preview = previewIn(candidates.requireView());
        assertTrue(keys(preview).containsKey("key_q"));
        assertEquals(0f, preview.getCachedGeometry().getSplitWidth(), 0f);
    }

    @Test
    public void aMovedMarginSliderRedrawsTheMarginScreensPreview() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyMarginSettingFragment");
        SettingsRulesTest.settle();
        AppearanceSettingsTest.layOut(screen.requireView());
        KeyboardPreviewView preview = previewIn(screen.requireView());
        int tall = keyOf(preview, "key_q").view.getHeight();

        // the user drags the top margin slider (0..30 dp, 5 by default) towards its end
        Slider top = AppearanceSettingsTest.viewsOf(screen.requireView(), Slider.class, new ArrayList<>()).get(0);
        float x = top.getWidth() * 0.6f, y = top.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        SettingsRulesTest.settle();
        assertTrue("moved: " + top.getValue(), top.getValue() > 10f);

        // the shown screen lays out again: the preview's keys lose the added margin above and below
        AppearanceSettingsTest.layOut(screen.requireView());
        float density = screen.getResources().getDisplayMetrics().density;
        int low = keyOf(preview, "key_q").view.getHeight();
        assertEquals(tall - 2 * ((int) (top.getValue() * density) - (int) (5 * density)), low, 1);
    }

    static PlacedPreviewItem keyOf(KeyboardPreviewView preview, String name) {
        for (PlacedPreviewItem item : preview.getCachedGeometry().getItems()) {
            if (item.view.getId() > 0 && item.view.getResources().getResourceEntryName(item.view.getId()).equals(name)) return item;
        }
        throw new AssertionError(name);
    }

    @Test
    public void theRomajiScreensGapEntryOpensTheGapScreenOnTheRomajiLayout() throws Exception {
        PreferenceFragmentCompat romaji = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("qwertyRomajiPreferenceFragment");
        SettingsRulesTest.settle(() -> romaji.findPreference("qwerty_gap_preference") != null);
        romaji.findPreference("qwerty_gap_preference").performClick();
        SettingsRulesTest.settle();
        Fragment gap = SettingsRulesTest.shown(romaji.requireActivity());
        assertTrue(gap instanceof QwertyGapFragment);
        // the romaji layout has the romaji/English switch that QWERTY's lacks
        assertTrue(keys(previewIn(gap.requireView())).containsKey("switch_romaji_english"));
    }
}
