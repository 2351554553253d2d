/*
 * Checks that a keyboard height stored while the IME is showing re-lays its keyboard view. The
 * service is built with Robolectric, its input view is started on an editor, and the view's layout
 * height in pixels is compared before and after a new dp value is written to the default shared
 * preferences.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A setting changed while the keyboard shows takes effect in it: a new keyboard height re-lays the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRefreshTest {

    @Test
    public void aChangedKeyboardHeightResizesTheShownKeyboard() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        StartApp.idle();
        View keyboard = ime.imeWindowBinding.keyboardView;
        float density = ime.getResources().getDisplayMetrics().density;
        // The expected height is 220 dp converted to pixels with the display density and rounded.
        assertEquals("the default portrait height", Math.round(220 * density), keyboard.getLayoutParams().height);

        // apply writes asynchronously, so the looper is idled before the new height of 300 dp is
        // checked.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putInt("keyboard_height_portrait_dp", 300).apply();
        StartApp.idle();
        assertEquals(Math.round(300 * density), keyboard.getLayoutParams().height);
    }
}
