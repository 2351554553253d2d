package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import android.view.View;
import android.view.ViewGroup;


import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import com.obvino.core.ui.geometry.KeyboardGeometryGroup;
import unnamed.KeyboardPreviewView;
import unnamed.PlacedPreviewItem;

/**
 * The keyboard geometry rules as the running keyboard shows them: the keyboard size screen's exact values clamp the
 * height to 100..420 dp and the width to 32..100 % and refuse a field that isn't a number from 0 to 100000; the
 * landscape keyboard takes the landscape height and width, apart from the portrait ones; the QWERTY split set for one
 * orientation moves the preview's left and right halves apart by the split share of the key width, keeping the keys
 * at least 240 dp wide.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardGeometryRulesTest {

    static String shownError(View view) {
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getError() != null) return ((TextInputLayout) view).getError().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String error = shownError(((ViewGroup) view).getChildAt(i));
                if (error != null) return error;
            }
        }
        return null;
    }

    @Test
    public void exactValuesOutOfRangeAreClampedAndANonNumberIsRefused() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View keyboard = ime.imeWindowBinding.keyboardView;
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;

        Fragment sizeScreen = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        // too tall and too narrow: 420 dp high, 32 % wide
        AlertDialog dialog = KeyboardGeometryTest.enterExactValues(sizeScreen, "500", "10");
        assertFalse("saved and closed", dialog.isShowing());
        KeyboardGeometryTest.layout(input, screen);
        assertEquals(Math.round(420 * density), keyboard.getLayoutParams().height);
        assertEquals(Math.round(screen * 0.32f), keyboard.getWidth());

        // too low and too wide: 100 dp high, the full width
        KeyboardGeometryTest.enterExactValues(sizeScreen, "20.4", "250");
        KeyboardGeometryTest.layout(input, screen);
        assertEquals(Math.round(100 * density), keyboard.getLayoutParams().height);
        assertEquals(screen, keyboard.getWidth());

        // a negative height and a width that isn't a number are refused: the dialog stays with an error, nothing changes
        for (String[] wrong : new String[][] {{"-5", "50"}, {"300", "abc"}, {"300", "200000"}}) {
            dialog = KeyboardGeometryTest.enterExactValues(sizeScreen, wrong[0], wrong[1]);
            assertTrue("kept open for " + wrong[0] + "/" + wrong[1], dialog.isShowing());
            assertNotNull("a field shows its error", shownError(dialog.getWindow().getDecorView()));
            dialog.dismiss();
            StartApp.idle();
            KeyboardGeometryTest.layout(input, screen);
            assertEquals(Math.round(100 * density), keyboard.getLayoutParams().height);
            assertEquals(screen, keyboard.getWidth());
        }
    }

    @Test
    public void theLandscapeKeyboardTakesTheLandscapeSizesApartFromThePortraitOnes() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View keyboard = ime.imeWindowBinding.keyboardView;
        int screen = ime.getResources().getDisplayMetrics().widthPixels;
        float density = ime.getResources().getDisplayMetrics().density;
        KeyboardGeometryTest.layout(input, screen);
        assertEquals("the default landscape height", Math.round(180 * density), keyboard.getLayoutParams().height);
        assertEquals(screen, keyboard.getWidth());

        // the portrait sizes leave the landscape keyboard as it is
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putInt("keyboard_height_portrait_dp", 300).putInt("keyboard_width_percent_portrait", 50).commit();
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screen);
        assertEquals(Math.round(180 * density), keyboard.getLayoutParams().height);
        assertEquals(screen, keyboard.getWidth());

        // the landscape ones size it
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putInt("keyboard_height_landscape_dp", 150).putInt("keyboard_width_percent_landscape", 60).commit();
        StartApp.idle();
        KeyboardGeometryTest.layout(input, screen);
        assertEquals(Math.round(150 * density), keyboard.getLayoutParams().height);
        assertEquals(Math.round(screen * 0.6f), keyboard.getWidth());
    }

    /** The keys' centres that lie in the middle strip from..to of the preview's key area. */
    static int keysBetween(KeyboardPreviewView preview, float from, float to) {
        int count = 0;
        for (PlacedPreviewItem item : preview.getCachedGeometry().getItems()) {
            if (item.x > from && item.x < to) count++;
        }
        return count;
    }

    /** Drags split to percent (as a user's drag sets it) and returns the room between the preview's left and right halves. */
    static float gapAt(KeyboardPreviewView preview, SeekBar split, int percent) {
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, split, "setProgressInternal",
                ClassParameter.from(int.class, percent), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        StartApp.idle();
        float width = measured(preview).getKeysWidth(), leftEnd = 0, rightStart = width;
        for (PlacedPreviewItem item : preview.getCachedGeometry().getItems()) {
            float halfKey = item.view.getWidth() * item.scaleX / 2f;
            if (item.group == KeyboardGeometryGroup.LEFT) leftEnd = Math.max(leftEnd, item.x + halfKey);
            if (item.group == KeyboardGeometryGroup.RIGHT) rightStart = Math.min(rightStart, item.x - halfKey);
        }
        return rightStart - leftEnd;
    }

    static KeyboardPreviewView.KeyboardGeometry measured(KeyboardPreviewView preview) {
        preview.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return preview.getCachedGeometry();
    }

    @Test
    public void theQwertySplitOfOneOrientationMovesThePreviewsHalvesApart() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyGapFragment");
        SettingsRulesTest.settle();
        List<KeyboardPreviewView> previews = AppearanceSettingsTest.viewsOf(screen.requireView(), KeyboardPreviewView.class, new ArrayList<>());
        KeyboardPreviewView preview = previews.get(0);
        SeekBar split = AppearanceSettingsTest.viewsOf(screen.requireView(), SeekBar.class, new ArrayList<>()).get(0);
        float density = screen.getResources().getDisplayMetrics().density;

        KeyboardPreviewView.KeyboardGeometry whole = measured(preview);
        float width = whole.getKeysWidth();
        assertTrue("unsplit, keys sit in the middle", keysBetween(preview, width * 0.4f, width * 0.6f) > 0);

        // the user drags the split: the gap between the halves grows with its share of the key width up to the width
        // less 240 dp (with Robolectric's 320 dp screen: 10 % is 32 dp, 30 % and 40 % are capped at 80 dp)
        float at10 = gapAt(preview, split, 10), at30 = gapAt(preview, split, 30), at40 = gapAt(preview, split, 40);
        assertTrue("a key width under 342 dp caps a 30 % gap: " + width / density, width - 240 * density < width * 0.3f);
        assertTrue("the halves part: " + at10, at10 > 0);
        assertTrue("the gap grows with the split: " + at10 + " " + at30, at10 < at30 * 0.6f);
        assertEquals("capped", at30, at40, 0.5f);
        gapAt(preview, split, 30);

        // landscape keeps its own split (none): the halves close again
        for (RadioButton radio : AppearanceSettingsTest.viewsOf(screen.requireView(), RadioButton.class, new ArrayList<>())) {
            if (radio.getText().toString().equals(screen.getString(R.string.keyboard_geometry_landscape))) radio.performClick();
        }
        SettingsRulesTest.settle();
        assertEquals(0, split.getProgress());
        KeyboardPreviewView.KeyboardGeometry landscape = measured(preview);
        float landscapeWidth = landscape.getKeysWidth();
        assertTrue(keysBetween(preview, landscapeWidth * 0.4f, landscapeWidth * 0.6f) > 0);
    }

    @Test
    public void theQwertySplitsHalvesStandTheSplitShareApart() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("qwertyGapFragment");
        SettingsRulesTest.settle();
        KeyboardPreviewView preview = AppearanceSettingsTest.viewsOf(screen.requireView(), KeyboardPreviewView.class, new ArrayList<>()).get(0);
        SeekBar split = AppearanceSettingsTest.viewsOf(screen.requireView(), SeekBar.class, new ArrayList<>()).get(0);

        // a 10 % split of the 320 dp key width: the halves, each fitted to its side, stand 32 dp apart
        float width = measured(preview).getKeysWidth();
        assertEquals(width * 0.1f, gapAt(preview, split, 10), 0.5f);
    }
}
