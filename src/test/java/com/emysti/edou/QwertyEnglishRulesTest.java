package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.qwerty_keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The QWERTY keyboard in English mode and the QWERTY settings that reach it: the number row, cursor, emoji and 、。 keys set on the QWERTY screen,
 * English letters (on-screen and hardware keys) going to the editor as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class QwertyEnglishRulesTest {

    private static void tap(View qwerty, int... ids) {
        for (int id : ids) {
            StartApp.tap(qwerty.findViewById(id));
            StartApp.idle();
        }
    }

    @Test
    public void theNumberRowFollowsItsSetting() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        View qwerty = ime.imeWindowBinding.qwertyView;
        // off until set (as the settings' preview shows the keyboard): no digit keys, the q row at the top
        assertEquals(View.GONE, qwerty.findViewById(R.id.key_1).getVisibility());
        assertEquals(View.GONE, qwerty.findViewById(R.id.key_0).getVisibility());
        assertEquals("the q row starts the keyboard", 0, qwerty.findViewById(R.id.key_q).getTop(), 20);

        // switched on on the QWERTY screen: the next editor's keyboard has the digit row above q, typing digits
        EditorRulesTest.switchOn("qwertyPreferenceFragment", "qwerty_show_number_keys_buttons_preference");
        EditText editor = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        View one = qwerty.findViewById(R.id.key_1), q = qwerty.findViewById(R.id.key_q);
        assertEquals(View.VISIBLE, one.getVisibility());
        assertTrue("the digit row above the q row", one.getHeight() > 0 && q.getTop() >= one.getBottom());
        tap(qwerty, R.id.switch_romaji_english, R.id.key_1, R.id.key_0);
        assertEquals("10", editor.getText().toString());
    }

    @Test
    public void theCursorEmojiAndKutoutenKeysFollowTheirSwitches() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        View qwerty = ime.imeWindowBinding.qwertyView;
        int[] keys = {R.id.cursor_left, R.id.cursor_right, R.id.key_emoji, R.id.key_touten, R.id.key_kuten};
        for (int id : keys) assertEquals("off until set", View.GONE, qwerty.findViewById(id).getVisibility());

        // switched on on the QWERTY screen: the next editor's keyboard shows them, and 、。 type
        for (String key : new String[] {"qwerty_show_cursor_buttons_preference", "qwerty_show_emoji_button_preference", "qwerty_show_kutouten_buttons_preference"}) {
            EditorRulesTest.switchOn("qwertyPreferenceFragment", key);
        }
        EditText editor = EditorRulesTest.startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        for (int id : keys) assertTrue(qwerty.findViewById(id).isShown());
        tap(qwerty, R.id.switch_romaji_english, R.id.key_touten, R.id.key_kuten);
        assertEquals("、。", editor.getText().toString());
    }

    @Test
    public void englishLettersGoToTheEditorAsTyped() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        View qwerty = ime.imeWindowBinding.qwertyView;

        // kana composed in romaji are committed before the first English letter
        tap(qwerty, R.id.key_k, R.id.key_a);
        assertEquals("か", ime.inputStringFlow.getValue());
        tap(qwerty, R.id.switch_romaji_english, R.id.key_b);
        assertEquals("かb", editor.getText().toString());
        assertEquals("", ime.inputStringFlow.getValue());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));

        // hardware keys in English mode go to the editor raw, composing nothing
        PhysicalRomajiTest.press(ime, editor, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_A);
        assertEquals("かbka", editor.getText().toString());
        assertEquals("", ime.inputStringFlow.getValue());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
