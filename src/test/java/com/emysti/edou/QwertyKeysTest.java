/*
 * Drives the running IME under Robolectric through the QWERTY keyboard's mode keys and through a
 * custom layout imported from JSON. It checks what lands in the editor and what the service still
 * composes. Each test builds the service, creates its input view, starts it on an editor and
 * selects a keyboard type; for QWERTY it waits until the romaji converter exists before tapping.
 * Keys are tapped through StartApp with an idle after each, so queued main-thread work finishes
 * before the next key and before any assertion. The custom-layout test imports its layout through
 * the keyboard list screen and waits for the list to show it before it builds the service.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The QWERTY keyboard's and the custom layouts' mode, shift, emoji and number-layout keys in the running keyboard; a held QWERTY delete
 * stops when its touch is cancelled (StateHolder2.onQwertyKeyTouchCanceled, IMEService.onDeleteKeyCanceled).
 */
@RunWith(RobolectricTestRunner.class)
public class QwertyKeysTest {

    @Test
    public void qwertyEmojiAndRomajiEnglishKeys() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // the emoji key shows while its switch on the QWERTY screen is on
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("qwerty_show_emoji_button_preference", true).commit();
        // The emoji switch is committed before the input view is created and the editor started,
        // so it is already stored when the keyboard is set up.
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        // the romaji table comes from the stored maps' flow, on a background dispatcher
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        View qwerty = ime.imeWindowBinding.qwertyView;

        // the romaji/English key: English letters are committed as typed, and back in romaji they compose kana
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.switch_romaji_english));
        // With English on, k and a are committed one by one, so the editor holds ka and no
        // composing span remains.
        tapKeys(qwerty, com.obvino.qwerty_keyboard.R.id.key_k, com.obvino.qwerty_keyboard.R.id.key_a);
        assertEquals("ka", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
        // The second tap returns to romaji. The same two keys now compose か, which sits after the
        // committed ka while still composing.
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.switch_romaji_english));
        tapKeys(qwerty, com.obvino.qwerty_keyboard.R.id.key_k, com.obvino.qwerty_keyboard.R.id.key_a);
        assertEquals("か", ime.inputStringFlow.getValue());
        assertEquals("kaか", editor.getText().toString());

        // the emoji key opens the symbol keyboard on its emoji tab
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        // The clipboard tab is selected first, so the later EMOJI check shows that the emoji key
        // switched the tab rather than the view keeping an earlier one.
        symbols.selectTab(SymbolMode.CLIPBOARD);
        assertFalse(symbols.isShown());
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_emoji));
        StartApp.idle();
        assertTrue("the symbol keyboard shows", symbols.isShown());
        assertEquals(SymbolMode.EMOJI, symbols.currentMode);
        // Opening the symbol keyboard takes the QWERTY view out of the layout (GONE), not merely
        // behind it.
        assertEquals("the QWERTY keys hide", View.GONE, qwerty.getVisibility());
    }

    @Test
    public void theNumberKeyTypesDigitsAndTheDefaultLayoutKeyBringsTheLettersBack() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        View qwerty = ime.imeWindowBinding.qwertyView;
        // English on, then the number layout, where the q position types 1. key_switch_default
        // returns to letters, where q types q, so the editor reads 1q.
        tapKeys(qwerty, com.obvino.qwerty_keyboard.R.id.switch_romaji_english, com.obvino.qwerty_keyboard.R.id.switch_number_layout,
                com.obvino.qwerty_keyboard.R.id.key_q, com.obvino.qwerty_keyboard.R.id.key_switch_default, com.obvino.qwerty_keyboard.R.id.key_q);
        assertEquals("1q", editor.getText().toString());
    }

    @Test
    public void aCancelledTouchEndsAHeldQwertyDelete() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        // The hold-and-cancel steps live in the shared helper. This test only brings up the romaji
        // QWERTY keyboard and hands the helper that keyboard's delete key and the editor.
        ImeLifecycleRulesTest.holdDeleteThenCancel(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_delete), editor);
    }

    @Test
    public void customLayoutModeShiftCapsAndEmojiKeys() throws Exception {
        // a layout of a text key and five action keys (KeyActionMapper's names), stored through the keyboard list's import
        String[] actions = {"Text:a", "ShiftKey", "CapLockKey", "SwitchToEnglishLayout", "SwitchToKanaLayout", "ShowEmojiKeyboard"};
        StringBuilder keys = new StringBuilder();
        // Builds one JSON key per action: key i gets keyId i+1, column i on row 0 and identifier
        // k<i>. Only the first key, Text:a, has a label. For the six actions this gives six
        // comma-joined objects.
        for (int i = 0; i < actions.length; i++) {
            keys.append(i == 0 ? "" : ",").append("{\"key\":{\"keyId\":").append(i + 1).append(",\"label\":\"").append(i == 0 ? "a" : "")
                    .append("\",\"row\":0,\"column\":").append(i).append(",\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"k")
                    .append(i).append("\",\"action\":\"").append(actions[i]).append("\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},\"flicks\":[]}");
        }
        KeyboardListFragment screen = KeyboardListTest.open();
        // columnCount equals the action count and rowCount is 1, so each key takes its own column
        // of a single row. The layout is stored under the name Modes.
        KeyboardListTest.importFile(screen, "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Modes\",\"columnCount\":" + actions.length
                + ",\"rowCount\":1,\"sortOrder\":1,\"stableId\":\"m-1\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[" + keys + "],\"spacers\":[]}]}");
        // waitFor polls until the keyboard list shows Modes, and only then is the service built.
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Modes"));
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        FlickKeyboardView custom = (FlickKeyboardView) ime.imeWindowBinding.customKeyboardView;
        KeyboardTypesTest.show(ime, input, KeyboardType.CUSTOM);
        // Waits until the custom view has one child per action, then requests a fresh layout pass
        // and idles before any key is tapped.
        KeyboardListTest.waitFor(() -> custom.getChildCount() == actions.length);
        input.requestLayout();
        StartApp.idle();
        ViewGroup group = custom;
        // Children follow the order of the actions array: 0 the text key a, 1 shift, 2 caps lock,
        // 3 English, 4 kana, 5 emoji.
        View a = group.getChildAt(0), shift = group.getChildAt(1), caps = group.getChildAt(2);

        // English: typed as is; shift makes the next letter upper case, caps lock every letter
        StartApp.tap(group.getChildAt(3));
        // Child 3 switched to English. Shift then a gives A, and the next a is lower case again,
        // so shift lasts one letter.
        StartApp.tap(shift);
        StartApp.tap(a);
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("Aa", editor.getText().toString());
        // Caps on makes a a give AA, and caps off makes a give a, so the text reads AaAAa, all
        // committed.
        StartApp.tap(caps);
        StartApp.tap(a);
        StartApp.tap(a);
        StartApp.tap(caps);
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("AaAAa", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));

        // the kana key: text composes again
        StartApp.tap(group.getChildAt(4));
        // Back in kana mode, the same key's a stays in the composition instead of being committed.
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("a", ime.inputStringFlow.getValue());

        // the emoji key opens the symbol keyboard on its emoji tab
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        // The SYMBOL tab is selected first, so the EMOJI check shows that the emoji key chose that
        // tab.
        symbols.selectTab(SymbolMode.SYMBOL);
        StartApp.tap(group.getChildAt(5));
        StartApp.idle();
        assertTrue("the symbol keyboard shows", symbols.isShown());
        assertEquals(SymbolMode.EMOJI, symbols.currentMode);
    }

    /**
     * Taps each key by id with an idle after every tap, so each key's posted work runs before the
     * next tap.
     */
    static void tapKeys(View keyboard, int... ids) {
        for (int id : ids) {
            StartApp.tap(keyboard.findViewById(id));
            StartApp.idle();
        }
    }
}
