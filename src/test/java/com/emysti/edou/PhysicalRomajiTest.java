/*
 * Checks, under Robolectric, that hardware key events in the romaji keyboard mode compose kana and
 * that enter commits them. The press helper offers each key's down and up event to the IME first.
 * It hands the event to the editor only when the IME returns false, then advances the main looper
 * 50 ms so the delayed composing step runs. The test starts the service, binds an editor and shows
 * the romaji keyboard. It then waits until the romaji converter is set before typing.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Romaji typed on a hardware keyboard in Japanese mode composes kana; enter commits them. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalRomajiTest {
    /** Presses and releases each key as the system does: the IME first, the editor gets what it leaves. */
    static void press(IMEService ime, EditText editor, int... codes) {
        for (int code : codes) {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent event = new KeyEvent(0, 0, action, code, 0);
                // The IME's return value decides routing. True means it took the key; false passes
                // the same event object on to the editor, as the system does for an unhandled key.
                if (!(action == KeyEvent.ACTION_DOWN ? ime.onKeyDown(code, event) : ime.onKeyUp(code, event))) editor.dispatchKeyEvent(event);
                // the key handler waits 32 ms before it composes
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }

    @Test
    public void hardwareRomajiKeysComposeKanaAndEnterCommitsThem() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        // settle polls until romajiConverter is non-null, so the keys below go through the
        // converter.
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);

        // k a n j i: ka gives か, n before the consonant j becomes ん, and ji gives じ, so the
        // composition reads かんじ.
        press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_I);
        assertEquals("かんじ", ime.inputStringFlow.getValue());
        assertEquals("shown composing", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        // A second kan leaves the n pending. Enter commits the composition and turns that trailing
        // n into ん, giving かんじかん with no composing span left.
        press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_ENTER);
        assertEquals("a trailing n is committed as ん", "かんじかん", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
