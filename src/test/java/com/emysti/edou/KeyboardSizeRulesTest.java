/*
 * Robolectric checks that sizes stored per keyboard kind and orientation size the running Sumire
 * and custom layout keyboards. start() commits the order and selected index, then builds the
 * IMEService and starts it on an editor. Each test either sets sizes through the size screen
 * helpers or writes keyboard_bounds preferences directly. It then lays out the input root at the
 * screen width and compares the keyboard view's pixel bounds with dp values times density,
 * rounded.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The size that the keyboard size screen stores for the Sumire keyboard and for the custom layouts sizes and places the
 * running Sumire and custom layout keyboards; each kind keeps its own size (keyboard_bounds_&lt;kind&gt;_&lt;orientation&gt;_*),
 * the landscape keyboard takes the landscape one, no stored size leaves 220 dp at the full width, and the flick key height
 * scales the height.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSizeRulesTest {

    /**
     * types is a comma-separated order and selected is its index of the keyboard to show first.
     */
    static IMEService start(String types, int selected) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", types).putInt("keyboard_selected_index", selected).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        StartApp.startOnEditor(ime, ime.onCreateInputView());
        StartApp.idle();
        return ime;
    }

    @Test
    public void aSumireSizeSetOnTheSizeScreenSizesTheRunningSumireKeyboard() throws Exception {
        IMEService ime = start("SUMIRE", 0);
        View sumire = ime.imeWindowBinding.sumireKeyboardView, input = ime.imeWindowBinding.root;
        // The screen width in px is both the layout width and the 100 % of the width percentages.
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, sumire.getVisibility());

        // the keyboard size screen, Sumire picked: 300 dp high, 60 % wide
        Fragment sizeScreen = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        // Sumire is picked before values are entered, so the values go to Sumire's size and the
        // ten-key keeps 220 dp.
        KeyboardPreviewRulesTest.pick(sizeScreen.requireView(), R.string.keyboard_layout_sumire);
        KeyboardGeometryTest.enterExactValues(sizeScreen, "300", "60");
        KeyboardGeometryTest.layout(input, screen);
        // For example, at density 2, 300 dp gives 600 px and 60 % of a 1000 px screen gives 600
        // px; aligned to the end, left is 1000 - 600 = 400.
        assertEquals(Math.round(300 * density), sumire.getHeight());
        assertEquals(Math.round(screen * 0.6f), sumire.getWidth());
        assertEquals("aligned to the end", screen - Math.round(screen * 0.6f), sumire.getLeft());
        assertEquals("the ten-key keeps its default", Math.round(220 * density), ime.imeWindowBinding.keyboardView.getLayoutParams().height);
    }

    @Test
    public void theCustomLayoutsSizeSetOnTheirSizeScreenSizesTheRunningCustomKeyboard() throws Exception {
        // The layout is stored before the service starts; the wait below for a key labelled y
        // confirms the custom keyboard has loaded it.
        CustomKeyRulesTest.storeLayout(CustomLayoutSizeRulesTest.TWO, "Top");
        IMEService ime = start("TENKEY,CUSTOM", 1);
        View custom = ime.imeWindowBinding.customKeyboardView, input = ime.imeWindowBinding.root;
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, custom.getVisibility());
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "y") != null);

        // custom keyboard settings > keyboard size, once the first layout is loaded: 250 dp, 80 %, start 10 dp, end 20 dp
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        page.findPreference("custom_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Fragment sizeScreen = SettingsRulesTest.shown(page.requireActivity());
        // The edit card is waited on until it is enabled, which here follows the first layout
        // being loaded.
        SettingsRulesTest.settle(() -> sizeScreen.requireView().findViewById(R.id.keyboard_layout_edit_size).isEnabled());
        // Height 250, width 80, the third value left null, start margin 10 and end margin 20.
        KeyboardGeometryTest.enterExactValues(sizeScreen, "250", "80", null, "10", "20");
        KeyboardGeometryTest.layout(input, screen);
        // The width is capped by the screen minus both margins (30 dp): on a 1000 px screen at
        // density 2 this is min(940, 800) = 800, and left = 1000 - 40 - 800 = 160.
        float width = Math.min(screen - 30 * density, screen * 0.8f);
        assertEquals(Math.round(250 * density), custom.getHeight());
        assertEquals(Math.round(width), custom.getWidth());
        assertEquals("aligned to the end, it keeps the end margin", Math.round(screen - 20 * density - width), custom.getLeft());
    }

    @Test
    public void eachKindAndOrientationKeepsItsOwnSizeAndTheFlickKeyHeightScalesIt() throws Exception {
        // Landscape is set before the service is built, so it starts in landscape and the
        // landscape sizes apply.
        RuntimeEnvironment.setQualifiers("+land");
        IMEService ime = start("SUMIRE", 0);
        View sumire = ime.imeWindowBinding.sumireKeyboardView, input = ime.imeWindowBinding.root;
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        KeyboardGeometryTest.layout(input, screen);
        assertEquals("no size stored: the default", Math.round(220 * density), sumire.getHeight());
        assertEquals(screen, sumire.getWidth());

        // the portrait Sumire size and the custom layouts' landscape size leave the landscape Sumire keyboard as it is
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putInt("keyboard_bounds_sumire_portrait_height", 300).putInt("keyboard_bounds_sumire_portrait_width", 50)
                .putInt("keyboard_bounds_custom_landscape_height", 300).putInt("keyboard_bounds_custom_landscape_width", 50).commit();
        // After idling, the root is laid out again, so the assertions see whatever the keyboard
        // applied from these writes.
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screen);
        assertEquals(Math.round(220 * density), sumire.getHeight());
        assertEquals(screen, sumire.getWidth());

        // its own landscape size does; the flick key height at 120 % makes it taller by that share
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putInt("keyboard_bounds_sumire_landscape_height", 150).putInt("keyboard_bounds_sumire_landscape_width", 60)
                .putInt("keyboard_bounds_sumire_landscape_start", 10).putBoolean("keyboard_bounds_sumire_landscape_position_end", false).commit();
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screen);
        // Its own landscape keys apply: 150 dp high and 60 % wide, with position_end false
        // aligning it to the start at 10 dp.
        assertEquals(Math.round(150 * density), sumire.getHeight());
        assertEquals(Math.round(screen * 0.6f), sumire.getWidth());
        assertEquals("aligned to the start, it keeps the start margin", Math.round(10 * density), sumire.getLeft());
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putInt("sumire_key_height_percent", 120).commit();
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screen);
        // The 120 % flick key height multiplies the stored height: at density 2, 150 dp gives 300
        // px, and 300 × 1.2 = 360 px.
        assertEquals(Math.round(150 * density * 1.2f), sumire.getHeight());
    }
}
