/*
 * Robolectric tests that change a Morse option on a settings screen and then check its effect on a
 * keyboard service started afterwards. In each test the settings click and the settle calls come
 * before startMorse, so the keyboard is created only after the option has been saved. Two tests
 * type on the floating Morse view that startMorse sets up. The third reads only the settings
 * preview and starts no keyboard.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.morse_keyboard.MorseKeyboardView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyId;
import unnamed.KeyboardPreviewView;
import unnamed.PlacedPreviewItem;
import unnamed.SlotConfig;

/**
 * The Morse options set on the settings screens reach the running Morse keyboard: a side key added on the key layout
 * screen stands on the keyboard and runs its command; with auto boundary switched off a pause ends no letter; reverse
 * puts the dash key before the dot key in the keyboard preview of the size settings (this keyboard has the straight key alone).
 */
@RunWith(RobolectricTestRunner.class)
public class MorseOptionRulesTest {
    /**
     * Kept as a field so that a test can commit text through the service before tapping a key.
     */
    private IMEService ime;
    private EditText editor;
    private MorseKeyboardView morse;

    /**
     * Sets ime, editor and morse, and no other method sets them, so a test must call this before
     * touching any of the three. The main slot is saved as Morse before onCreateInputView runs,
     * and the view read afterwards is the floating one.
     */
    private void startMorse() throws Exception {
        ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.MORSE, null));
        editor = StartApp.startOnEditor(ime, ime.onCreateInputView());
        morse = FloatingKeyboardTest.floatKeyboard(ime).views.morseViewFloating;
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that span, so long presses
     * and boundary timers fire without real waiting.
     */
    private static void pause(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aSideKeyAddedOnTheLayoutScreenStandsOnTheKeyboard() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("morseLayoutFragment");
        StartApp.find(screen.requireView(), screen.getString(R.string.morse_add_key)).performClick();
        MorseSettingsRulesTest.pickLabelled("Cursor left");

        startMorse();
        View left = StartApp.findKeyLabelled(morse, "Cursor left");
        assertNotNull("the added key is on the keyboard", left);
        assertNotNull("the keys placed before stay", StartApp.findKeyLabelled(morse, "Space"));
        // After "ab" the cursor sits at 2, so a selection start below 2 can only come from the key
        // moving it.
        ime.commitText("ab", 1);
        StartApp.idle();
        StartApp.tap(left);
        pause(20);
        // The text is unchanged, which shows the key ran its command and typed nothing.
        assertEquals("ab", editor.getText().toString());
        assertTrue("its command runs: the cursor moved left", editor.getSelectionStart() < 2);
    }

    @Test
    public void withAutoBoundaryOffAPauseEndsNoLetter() throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("morsePreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("morse_auto_boundary") != null);
        MorseAndListSettingsTest.row(screen.getListView(), "End letters after a pause").performClick();   // on by default: now off
        SettingsRulesTest.settle();

        startMorse();
        // Holding 10 ms past the long-press timeout makes a dash, and a 50 ms press makes a dot.
        MorseTest.press(morse.keyArea, ViewConfiguration.getLongPressTimeout() + 10, 20);   // -
        MorseTest.press(morse.keyArea, 50, 20);                                             // -. (た once ended)
        pause(3000);   // longer than any boundary time
        // Both marks are still pending after three seconds, and the editor stays empty.
        assertEquals("-.", morse.getSignal());
        assertEquals("", editor.getText().toString());
    }

    /** The texts of the preview's Morse signal keys (・ and －), left to right. */
    private static String signalKeys(Fragment geometry) {
        // Takes the first KeyboardPreviewView under the fragment and walks each placed item's text
        // views in the measured item order. It keeps only the texts equal to the dot or the dash
        // mark, so the default gives dot then dash and the reversed option gives dash then dot.
        KeyboardPreviewView preview = AppearanceSettingsTest.viewsOf(geometry.requireView(), KeyboardPreviewView.class, new ArrayList<>()).get(0);
        StringBuilder keys = new StringBuilder();
        for (PlacedPreviewItem item : KeyboardGeometryRulesTest.measured(preview).getItems()) {
            for (TextView key : AppearanceSettingsTest.viewsOf(item.view, TextView.class, new ArrayList<>())) {
                String text = key.getText().toString();
                if (text.equals("\u30fb") || text.equals("\uff0d")) keys.append(text);
            }
        }
        return keys.toString();
    }

    /**
     * Opens the size settings and taps the Morse layout so that the preview shows the Morse
     * keyboard. It settles after each step so the preview is rebuilt before anyone reads it.
     */
    private static Fragment morsePreview() throws Exception {
        Fragment geometry = SettingsRulesTest.openScreen("keyboardGeometrySettingsFragment");
        SettingsRulesTest.settle();
        StartApp.find(geometry.requireView(), geometry.getString(R.string.keyboard_layout_morse)).performClick();
        SettingsRulesTest.settle();
        return geometry;
    }

    @Test
    public void reverseSwapsTheDotAndDashKeysOfThePreview() throws Exception {
        // The dot-first order is checked before the switch is flipped, which shows that the later
        // swap comes from the option.
        assertEquals("dot first", "\u30fb\uff0d", signalKeys(morsePreview()));
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("morsePreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("morse_reverse") != null);
        // room for every row: the switch is the screen's last
        screen.getListView().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        // Laying out after the measure gives every row a position, so that row() can reach the
        // last switch.
        screen.getListView().layout(0, 0, 1000, 3000);
        MorseAndListSettingsTest.row(screen.getListView(), "Dash key before the dot key").performClick();
        SettingsRulesTest.settle();
        assertEquals("dash first", "\uff0d\u30fb", signalKeys(morsePreview()));
    }
}
