/*
 * Drives the floating Morse keyboard on Robolectric, entering marks with MorseTest.press and
 * tapping its Backspace and Space keys. After each step it checks the pending signal and the
 * editor text. Space is held back and Backspace trims the signal while a signal is pending. Once
 * the signal is committed and gone, Backspace deletes from the editor.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.morse_keyboard.MorseKeyboardView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyId;
import unnamed.SlotConfig;

/** The Morse keyboard's side keys: a tap runs the key's command on the pending signal or on the text. */
@RunWith(RobolectricTestRunner.class)
public class MorseSideKeysTest {

    @Test
    public void sideKeysActOnThePendingSignalAndTheText() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.MORSE, null));
        EditText editor = StartApp.startOnEditor(ime, ime.onCreateInputView());
        MorseKeyboardView morse = FloatingKeyboardTest.floatKeyboard(ime).views.morseViewFloating;
        View delete = StartApp.findKeyLabelled(morse, "Backspace");
        View space = StartApp.findKeyLabelled(morse, "Space");

        // The press length picks the mark: longer than the long-press timeout gives a dash, 50 ms
        // gives a dot. The 20 ms after each press keeps both marks in one signal.
        MorseTest.press(morse.keyArea, ViewConfiguration.getLongPressTimeout() + 10, 20);   // -
        MorseTest.press(morse.keyArea, 50, 20);                                             // .
        tap(space);          // held back while the signal is still being entered
        assertEquals("-.", morse.getSignal());
        assertEquals("", editor.getText().toString());
        tap(delete);         // drops the signal's last mark
        assertEquals("-", morse.getSignal());
        MorseTest.press(morse.keyArea, 50, 20);
        // Idling 1000 ms lets the boundary time pass after the dot, so the rebuilt -. signal
        // commits as た.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("た", editor.getText().toString());
        tap(delete);         // no signal: deletes the text
        assertEquals("", editor.getText().toString());
    }

    private static void tap(View key) {
        StartApp.tap(key);
        // The 20 ms idle runs work the tap posted before the caller asserts, yet is short enough
        // that the pending signal is still there afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

}
