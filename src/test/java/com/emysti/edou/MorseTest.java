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
import unnamed.KeyboardState;
import unnamed.SlotConfig;

/** The Morse keyboard: the floating slot set to Morse shows it, and a hold and a tap on its key (−・) type た once the boundary time passes. */
@RunWith(RobolectricTestRunner.class)
public class MorseTest {

    @Test
    public void aDotAndADashOnTheFloatingMorseKeyTypeTheirKana() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // the main slot's keyboard is Morse
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.MORSE, null));
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = FloatingKeyboardTest.floatKeyboard(ime);
        MorseKeyboardView morse = state.views.morseViewFloating;
        assertEquals(View.VISIBLE, morse.getVisibility());
        View key = morse.keyArea;

        press(key, ViewConfiguration.getLongPressTimeout() + 100, 50);   // a hold: a dash
        press(key, 50, 50);                                            // a tap: a dot
        assertEquals("-.", morse.getSignal());
        assertEquals("", editor.getText().toString());
        // the boundary time passes after the last mark: the signal is committed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("た", editor.getText().toString());
    }

    /** Presses key for ms on the looper's clock, through the window as on a device, then lets after ms pass. */
    static void press(View key, long ms, long after) {
        int[] at = new int[2];
        key.getLocationInWindow(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        View root = key.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after));
    }
}
