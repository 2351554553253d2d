package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        View delete = StartApp.findKeyLabelled(morse, "Morse command delete");
        View space = StartApp.findKeyLabelled(morse, "Morse command space");

        press(morse.keyArea, ViewConfiguration.getLongPressTimeout() + 10);   // -
        press(morse.keyArea, 50);                                             // .
        tap(space);          // held back while the signal is still being entered
        assertEquals("-.", morse.getSignal());
        assertEquals("", editor.getText().toString());
        tap(delete);         // drops the signal's last mark
        assertEquals("-", morse.getSignal());
        press(morse.keyArea, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("た", editor.getText().toString());
        tap(delete);         // no signal: deletes the text
        assertEquals("", editor.getText().toString());
    }

    private static void tap(View key) {
        StartApp.tap(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void press(View key, long ms) {
        int[] at = new int[2];
        key.getLocationInWindow(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        View root = key.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
