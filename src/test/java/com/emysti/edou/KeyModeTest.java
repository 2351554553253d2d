/*
 * Checks how the keyboard reacts to the field's input type. In the first test, QWERTY is stored as
 * the only keyboard type and selected. One service is then started on a number field and
 * afterwards on a text field, and the test compares tenKeyQwertyMode and which keyboard view is
 * visible. The second test types digits, then a flick character the number field refuses. It
 * reports the editor's selection and composing span to the service by hand before typing again.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.core.domain.state.TenKeyQWERTYMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyboard mode: a number field starts in the Number mode, whose ten-key the mode collector shows over the stored QWERTY. */
@RunWith(RobolectricTestRunner.class)
public class KeyModeTest {
    @Test
    public void aNumberFieldShowsTheTenKeyTypingDigits() {
        // QWERTY is stored as the only keyboard type, with index 0 selected. commit writes
        // synchronously, before the service is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        // Starting on a TYPE_CLASS_NUMBER field switches the mode to Number, even though QWERTY is
        // stored.
        EditText number = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_NUMBER);
        assertEquals(TenKeyQWERTYMode.Number.INSTANCE, ime.tenKeyQwertyMode.getValue());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.keyboardView.getVisibility());
        // The QWERTY view is gone while the ten-key shows, so taps go to the ten-key's keys.
        assertEquals(View.GONE, ime.imeWindowBinding.qwertyView.getVisibility());
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        // In Number mode key_1 types the digit 1, not a kana.
        assertEquals("1", number.getText().toString());

        // a text field gets the stored QWERTY back, its mode and its input mode
        EditText text = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        assertEquals(TenKeyQWERTYMode.TenKeyQWERTY.INSTANCE, ime.tenKeyQwertyMode.getValue());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.qwertyView.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_k));
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_a));
        StartApp.idle();
        // k then a are read as romaji and turned into か, so the text field gets back the QWERTY's
        // romaji input mode as well.
        assertEquals("か", text.getText().toString());
    }

    @Test
    public void aCharacterThatTheNumberFieldRefusesDoublesNoText() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText number = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_NUMBER);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        // The two taps give "15", with the caret after it at offset 2.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_5));
        // ÷, the 5 key's right flick, which the field refuses: the editor ends the composition and says so
        DeleteFlickTest.flick(input.findViewById(com.obvino.tenkey.R.id.key_5), 150, 0);
        // Idles so the flick's attempted commit and the editor's reaction are done before the
        // selection is read.
        StartApp.idle();
        android.text.Editable text = number.getText();
        // Tells the service the old selection (2, 2) and the editor's current selection and
        // composing span, as the framework would after an edit. BaseInputConnection returns -1 for
        // both span ends when no composing span is left.
        ime.onUpdateSelection(2, 2, number.getSelectionStart(), number.getSelectionEnd(),
                android.view.inputmethod.BaseInputConnection.getComposingSpanStart(text), android.view.inputmethod.BaseInputConnection.getComposingSpanEnd(text));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        // "151": the refused ÷ left no text, and the next 1 is added once, not doubled.
        assertEquals("151", number.getText().toString());
    }
}
