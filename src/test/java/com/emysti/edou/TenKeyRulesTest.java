package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.tenkey.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ten-key's rules through the running IME: a flick types the kana that the key's flick map names for its
 * direction (KanaKeyTables; the punctuation key's 、。？！); the small/dakuten key cycles the last kana through its
 * small, voiced and semi-voiced forms; taps on one key toggle its kana unless flick only is on, and the
 * previous-character key steps the toggle back, and another keyboard shown in between ends the toggle; the mode key cycles Japanese, English and number, and the keys then show and
 * type that mode's letters. The gojuon keyboard's 小 key and mode key do the same through the same service.
 */
@RunWith(RobolectricTestRunner.class)
public class TenKeyRulesTest {
    private IMEService ime;
    private View input;
    private EditText editor;

    private void start() {
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
    }

    private View key(int id) {
        return input.findViewById(id);
    }

    private void tap(int id) {
        StartApp.tap(key(id));
        StartApp.idle();
    }

    private void flick(int id, float dx, float dy) {
        DeleteFlickTest.flick(key(id), dx, dy);
    }

    @Test
    public void aFlickTypesTheKanaThatTheKeysMapNamesForItsDirection() {
        start();
        // the あ key: left, up, right, down
        flick(R.id.key_1, -150, 0);
        flick(R.id.key_1, 0, -150);
        flick(R.id.key_1, 150, 0);
        flick(R.id.key_1, 0, 150);
        assertEquals("いうえお", editor.getText().toString());
        // the や key's brackets, the わ key's wave dash, the punctuation key's tap and flicks
        flick(R.id.key_8, -150, 0);
        flick(R.id.key_8, 0, -150);
        flick(R.id.key_11, 0, 150);
        tap(R.id.key_12);
        flick(R.id.key_12, -150, 0);
        flick(R.id.key_12, 0, -150);
        flick(R.id.key_12, 150, 0);
        assertEquals("いうえお（ゆ〜、。？！", ime.inputStringFlow.getValue());
        assertEquals("いうえお（ゆ〜、。？！", editor.getText().toString());
    }

    @Test
    public void theSmallKeyVoicesTheLastKanaOrMakesItSmall() {
        start();
        // nothing composing: nothing to change
        tap(R.id.key_small_letter);
        assertEquals("", editor.getText().toString());
        tap(R.id.key_2);
        tap(R.id.key_small_letter);
        assertEquals("が", ime.inputStringFlow.getValue());
        flick(R.id.key_4, 0, -150);
        tap(R.id.key_small_letter);
        assertEquals("がっ", ime.inputStringFlow.getValue());
        // あ has no voiced form: it becomes small
        tap(R.id.key_1);
        tap(R.id.key_small_letter);
        assertEquals("がっぁ", ime.inputStringFlow.getValue());
        // な has neither: it stays
        tap(R.id.key_5);
        tap(R.id.key_small_letter);
        assertEquals("がっぁな", ime.inputStringFlow.getValue());
        assertEquals("がっぁな", editor.getText().toString());
        // は cycles through its voiced and semi-voiced forms and back
        tap(R.id.key_6);
        tap(R.id.key_small_letter);
        tap(R.id.key_small_letter);
        assertEquals("がっぁなぱ", ime.inputStringFlow.getValue());
        tap(R.id.key_small_letter);
        assertEquals("がっぁなは", ime.inputStringFlow.getValue());
    }

    @Test
    public void tapsOnOneKeyToggleItsKanaUnlessFlickOnlyAndThePreviousKeyStepsBack() {
        start();
        tap(R.id.key_1);
        tap(R.id.key_1);
        tap(R.id.key_1);
        assertEquals("う", ime.inputStringFlow.getValue());
        tap(R.id.key_return);
        assertEquals("い", ime.inputStringFlow.getValue());
        // another key, or a side key, starts a new kana
        tap(R.id.key_2);
        tap(R.id.key_move_cursor_right);
        tap(R.id.key_2);
        assertEquals("いかか", ime.inputStringFlow.getValue());

        androidx.preference.PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("flick_input_only_preference", true).commit();
        tap(R.id.key_1);
        tap(R.id.key_1);
        assertEquals("いかかああ", ime.inputStringFlow.getValue());
    }

    @Test
    public void anotherKeyboardBetweenTwoTapsEndsTheToggle() {
        start();
        tap(R.id.key_2);
        // the QWERTY keyboard, then the ten-key again (as the keyboard list picks them): the mode change resets the keys' state
        ime.switchKeyboard(KeyboardType.QWERTY, "test");
        StartApp.idle();
        ime.switchKeyboard(KeyboardType.TENKEY, "test");
        StartApp.idle();
        tap(R.id.key_2);
        assertEquals("かか", ime.inputStringFlow.getValue());
    }

    @Test
    public void theModeKeyCyclesEnglishAndNumberWhoseLettersTheKeysShowAndType() {
        start();
        TextView ka = (TextView) key(R.id.key_2);
        tap(R.id.key_switch_key_mode);
        assertEquals(InputMode.ModeEnglish.INSTANCE, ime.currentInputMode);
        assertTrue("the key shows abc: " + ka.getText(), ka.getText().toString().startsWith("a"));
        tap(R.id.key_2);
        flick(R.id.key_2, -150, 0);
        flick(R.id.key_7, 150, 0);
        assertEquals("abs", editor.getText().toString());

        tap(R.id.key_switch_key_mode);
        assertEquals(InputMode.ModeNumber.INSTANCE, ime.currentInputMode);
        assertTrue("the key shows 2: " + ka.getText(), ka.getText().toString().startsWith("2"));
        tap(R.id.key_2);
        flick(R.id.key_2, -150, 0);
        assertEquals("abs2¥", editor.getText().toString());

        // and round to Japanese
        tap(R.id.key_switch_key_mode);
        assertEquals(InputMode.ModeJapanese.INSTANCE, ime.currentInputMode);
        assertTrue("the key shows か: " + ka.getText(), ka.getText().toString().startsWith("か"));
        tap(R.id.key_2);
        assertEquals("abs2¥か", editor.getText().toString());
    }

    @Test
    public void theGojuonKeyboardsSmallKeyAndModeKeyWorkAsTheTenKeys() {
        start();
        KeyboardTypesTest.show(ime, input, KeyboardType.GOJUON);
        View gojuon = ime.imeWindowBinding.gojuonView;
        // か, then the 小 key voices it; い, then 小 makes it small
        StartApp.tap(gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_46));
        StartApp.tap(StartApp.findKeyLabelled(gojuon, "小"));
        StartApp.tap(gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_52));
        StartApp.tap(StartApp.findKeyLabelled(gojuon, "小"));
        StartApp.idle();
        assertEquals("がぃ", editor.getText().toString());

        // the mode key: English, whose あ column key is j and types it; number, where it types 3
        View mode = gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_switch_key_mode);
        TextView a = gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_51);
        StartApp.tap(mode);
        StartApp.idle();
        assertEquals("j", a.getText().toString());
        StartApp.tap(a);
        StartApp.tap(mode);
        StartApp.idle();
        assertEquals("3", a.getText().toString());
        StartApp.tap(a);
        StartApp.tap(mode);
        StartApp.idle();
        assertEquals("あ", a.getText().toString());
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("がぃj3あ", editor.getText().toString());
    }
}
