package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.obvino.gojuon_keyboard.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the built-in keyboards label their keys: the gojuon keyboard's English shift key (key_5, ⇧) turns the English
 * labels into the caps labels (setGojuonKeyTextEnglishCaps: capitals, its own symbols, ⇪ on key_5) and back, and the
 * keys type what they show; a downward flick on a QWERTY letter key types its capital.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyLabelRulesTest {

    private static String label(View keyboard, int id) {
        return ((TextView) keyboard.findViewById(id)).getText().toString();
    }

    private static void tap(View keyboard, int id) {
        StartApp.tap(keyboard.findViewById(id));
        StartApp.idle();
    }

    @Test
    public void theGojuonShiftKeySwitchesTheEnglishKeysToCapsAndBack() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "GOJUON").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View gojuon = ime.imeWindowBinding.gojuonView;
        tap(gojuon, R.id.key_switch_key_mode);
        assertEquals("⇧", label(gojuon, R.id.key_5));
        assertEquals("a", label(gojuon, R.id.key_1));

        // shift: capitals and the caps table's symbols; the shift key itself types nothing
        tap(gojuon, R.id.key_5);
        assertEquals("⇪", label(gojuon, R.id.key_5));
        assertEquals("A", label(gojuon, R.id.key_1));
        assertEquals("J", label(gojuon, R.id.key_51));
        assertEquals("+", label(gojuon, R.id.key_4));
        assertEquals(";", label(gojuon, R.id.key_24));
        assertEquals("\"", label(gojuon, R.id.key_54));
        assertEquals("全角", label(gojuon, R.id.key_55));
        assertEquals("", editor.getText().toString());
        tap(gojuon, R.id.key_1);
        tap(gojuon, R.id.key_54);
        assertEquals("A\"", editor.getText().toString());

        // again: the lower-case table
        tap(gojuon, R.id.key_5);
        assertEquals("⇧", label(gojuon, R.id.key_5));
        assertEquals("a", label(gojuon, R.id.key_1));
        assertEquals("'", label(gojuon, R.id.key_54));
        tap(gojuon, R.id.key_1);
        assertEquals("A\"a", editor.getText().toString());

        // caps back on, then the number mode keeps its own labels
        tap(gojuon, R.id.key_5);
        tap(gojuon, R.id.key_switch_key_mode);
        assertEquals("[", label(gojuon, R.id.key_5));
        assertEquals("1", label(gojuon, R.id.key_41));
    }

    @Test
    public void aDownwardFlickOnAQwertyLetterTypesItsCapital() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        View qwerty = ime.imeWindowBinding.qwertyView;
        tap(qwerty, com.obvino.qwerty_keyboard.R.id.switch_romaji_english);
        DeleteFlickTest.flick(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_k), 0, 150);
        tap(qwerty, com.obvino.qwerty_keyboard.R.id.key_a);
        assertEquals("the labels stay lower case", "k", label(qwerty, com.obvino.qwerty_keyboard.R.id.key_k));
        assertEquals("Ka", editor.getText().toString());
    }
}
