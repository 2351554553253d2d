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
    /** Morse picked from the keyboard list shows the docked Morse keyboard in the ten-key's place, and it types. */
    @Test
    public void morsePickedFromTheKeyboardListShowsAndTypes() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,MORSE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        press(input.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode), ViewConfiguration.getLongPressTimeout() + 100, 0);
        android.widget.ListView list = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartApp.idle();
        MorseKeyboardView morse = ime.imeWindowBinding.morseView;
        assertEquals(View.VISIBLE, morse.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());

        press(morse.keyArea, ViewConfiguration.getLongPressTimeout() + 100, 50);
        press(morse.keyArea, 50, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("た", editor.getText().toString());
    }

    /** Holding the docked Morse keyboard's signal key sounds the sidetone (morse_sound, on until set) until the key is let go. */
    @Test
    public void holdingTheMorseKeySoundsTheSidetone() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "MORSE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        MorseKeyboardView morse = ime.imeWindowBinding.morseView;
        assertEquals(View.VISIBLE, morse.getVisibility());
        long down = SystemClock.uptimeMillis();
        morse.keyArea.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        android.media.AudioTrack tone = ime.morseTone;
        org.junit.Assert.assertNotNull("the key held sounds a tone", tone);
        assertEquals(android.media.AudioTrack.PLAYSTATE_PLAYING, tone.getPlayState());
        morse.keyArea.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("let go, the tone stops", android.media.AudioTrack.PLAYSTATE_STOPPED, tone.getPlayState());
    }

    /** A dot, a pause shorter than the letter gap, then a dash held at a user's pace make one letter: い, not へ and む. */
    @Test
    public void aDotThenAHeldDashMakeOneLetter() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "MORSE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View key = ime.imeWindowBinding.morseView.keyArea;
        press(key, 100, 300);
        press(key, 520, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("い", editor.getText().toString());
    }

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
