package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hardware keys in the running IME (IMEService.onKeyDown) and the delete key's flicks on a composition: in Japanese
 * mode a key with a character composes (RomajiConverter.keyEventToChar gives digits full-width and the punctuation
 * keys their Japanese marks; composeCharacter lowercases half-width letters only, so shifted letters stay capitals),
 * delete takes the composition's last character, and ctrl combinations, keys with no character and delete or enter
 * with nothing composed reach the editor. A delete key flick that deletes back to a target cuts the composition, not
 * the committed text (deleteToFlickTarget).
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareKeyRulesTest {
    private IMEService ime;
    private View input;
    private EditText editor;

    private void start() throws Exception {
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
    }

    /** Presses and releases the key with meta state as the system does: the IME first, the editor gets what it leaves; true if the IME took the press. */
    private boolean press(int meta, int code) {
        boolean taken = false;
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(0, 0, action, code, 0, meta);
            boolean handled = action == KeyEvent.ACTION_DOWN ? ime.onKeyDown(code, event) : ime.onKeyUp(code, event);
            if (action == KeyEvent.ACTION_DOWN) taken = handled;
            if (!handled) editor.dispatchKeyEvent(event);
            // the key handler waits 32 ms before it composes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return taken;
    }

    /** The key's press and release offered to the IME alone (what it leaves would go to the editor); true if it takes either. */
    private boolean takenByIme(int meta, int code) {
        boolean taken = ime.onKeyDown(code, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
                | ime.onKeyUp(code, new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return taken;
    }

    private String composing() {
        return (String) ime.inputStringFlow.getValue();
    }

    @Test
    public void editKeysActOnTheCompositionAndOtherKeysReachTheEditor() throws Exception {
        start();
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_J);
        assertEquals("かんｊ", composing());

        // delete takes the composition's last character, the pending letter first
        press(0, KeyEvent.KEYCODE_DEL);
        assertEquals("かん", composing());
        press(0, KeyEvent.KEYCODE_DEL);
        assertEquals("か", composing());
        assertEquals("か", editor.getText().toString());
        assertEquals("shown composing", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));

        // ctrl and alt combinations and keys with no character are left to the editor (its shortcuts and moves,
        // which Robolectric's editor doesn't run as a device's does); the composition stays
        assertFalse("ctrl+k", takenByIme(KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON, KeyEvent.KEYCODE_K));
        assertFalse("alt+k", takenByIme(KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON, KeyEvent.KEYCODE_K));
        assertFalse("escape", takenByIme(0, KeyEvent.KEYCODE_ESCAPE));
        assertFalse("an arrow", takenByIme(0, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("か", composing());
        assertEquals("か", editor.getText().toString());

        // enter commits; with nothing composed, delete and enter are the editor's own keys
        press(0, KeyEvent.KEYCODE_ENTER);
        assertEquals("か", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
        assertFalse(press(0, KeyEvent.KEYCODE_ENTER));
        assertEquals("か\n", editor.getText().toString());
        assertFalse(press(0, KeyEvent.KEYCODE_DEL));
        assertFalse(press(0, KeyEvent.KEYCODE_DEL));
        assertEquals("", editor.getText().toString());
        assertEquals("", composing());
    }

    @Test
    public void digitsPunctuationAndShiftedLettersComposeByTheKeyTable() throws Exception {
        start();
        int[] keys = {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_MINUS,
                KeyEvent.KEYCODE_LEFT_BRACKET, KeyEvent.KEYCODE_RIGHT_BRACKET, KeyEvent.KEYCODE_BACKSLASH};
        for (int key : keys) press(0, key);
        assertEquals("１０、。ー「」￥", composing());
        int shift = KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON;
        press(shift, KeyEvent.KEYCODE_K);
        press(shift, KeyEvent.KEYCODE_A);
        press(0, KeyEvent.KEYCODE_K);
        press(0, KeyEvent.KEYCODE_A);
        assertEquals("shifted letters stay capitals; unshifted ones compose kana", "１０、。ー「」￥ＫＡか", composing());
        assertEquals("１０、。ー「」￥ＫＡか", editor.getText().toString());
    }

    @Test
    public void aDeleteFlickBackToATargetCutsTheCompositionOnly() throws Exception {
        DeleteFlickTest.addTarget("、");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("delete_key_flick_up_preference", "DeleteUntilSymbol").commit();
        start();
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        ime.commitText("今日は、", 1);
        StartApp.idle();
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_E);
        assertEquals("あい、うえ", composing());

        // an up flick: back to the target in the composition, which stays composing
        DeleteFlickTest.flick(delete, 0, -150);
        assertEquals("あい、", composing());
        assertEquals("今日は、あい、", editor.getText().toString());
        assertEquals(4, BaseInputConnection.getComposingSpanStart(editor.getText()));
        // the target at its end is passed over: the whole composition goes, the committed text and its target stay
        DeleteFlickTest.flick(delete, 0, -150);
        assertEquals("", composing());
        assertEquals("今日は、", editor.getText().toString());
    }
}
