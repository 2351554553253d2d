package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The symbol keyboard's rules: its tabs and the clicked-symbol history, the keyboard its return key brings back, its delete key. */
@RunWith(RobolectricTestRunner.class)
public class SymbolKeyboardRulesTest {

    /** A symbol tapped on a tab is typed and recorded under that tab; each tap is kept (each is stored on its own background write, so in no set order); only the clipboard tab lists the clipboard. */
    @Test
    public void aTappedSymbolIsRecordedUnderItsTabAndEveryTapIsKept() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();

        symbols.tabRow.getChildAt(SymbolMode.CLIPBOARD.ordinal()).performClick();
        assertEquals(View.VISIBLE, symbols.clipboardList.getVisibility());
        symbols.tabRow.getChildAt(SymbolMode.SYMBOL.ordinal()).performClick();
        assertEquals("another tab hides the clipboard list", View.GONE, symbols.clipboardList.getVisibility());
        CustomSymbolKeyboardView.handleSymbolClick(symbols, "→", symbols);
        CustomSymbolKeyboardView.handleSymbolClick(symbols, "→", symbols);
        symbols.tabRow.getChildAt(SymbolMode.EMOTICON.ordinal()).performClick();
        CustomSymbolKeyboardView.handleSymbolClick(symbols, "(^^)", symbols);
        StartApp.idle();
        assertEquals("→→(^^)", editor.getText().toString());
        assertTrue("the symbol keyboard stays open", symbols.isShown());

        String history = "";
        for (int i = 0; i < 300 && history.split(";").length < 3; i++) {
            Thread.sleep(100);
            StartApp.idle();
            history = ImeStartTest.rows(ime.queryProvider().source.store, "SELECT mode, symbol FROM clicked_symbol_history ORDER BY mode, symbol");
        }
        assertEquals("EMOTICON:(^^);SYMBOL:→;SYMBOL:→;", history);
    }

    /** The emoji, emoticon and symbol tabs list their symbols; a tapped cell is typed, and shown first in its tab's recents. */
    @Test
    public void eachTabsTappedSymbolIsTypedAndShownInItsRecents() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        SymbolMode[] tabs = {SymbolMode.EMOJI, SymbolMode.EMOTICON, SymbolMode.SYMBOL};
        String[] tapped = new String[3];
        for (int i = 0; i < 3; i++) {
            symbols.tabRow.getChildAt(tabs[i].ordinal()).performClick();
            StartApp.idle();
            android.widget.TextView cell = (android.widget.TextView) symbols.symbolGrid.getChildAt(i + 1);
            tapped[i] = cell.getText().toString();
            StartApp.tap(cell);
            StartApp.idle();
        }
        assertEquals(tapped[0] + tapped[1] + tapped[2], editor.getText().toString());
        for (int i = 0; i < 3; i++) {
            for (int wait = 0; wait < 300 && symbols.recentRow.getChildCount() == 0; wait++) {
                Thread.sleep(100);
                symbols.tabRow.getChildAt(tabs[i].ordinal()).performClick();
                StartApp.idle();
            }
            symbols.tabRow.getChildAt(tabs[i].ordinal()).performClick();
            assertEquals(1, symbols.recentRow.getChildCount());
            assertEquals(tapped[i], ((android.widget.TextView) symbols.recentRow.getChildAt(0)).getText().toString());
            symbols.tabRow.getChildAt(SymbolMode.CLIPBOARD.ordinal()).performClick();
        }
    }

    /** An emoji tapped while kana is composed is typed after that kana, which stays as composed and doesn't come back in the next composition. */
    @Test
    public void anEmojiTappedWhileComposingFollowsTheComposedKana() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        StartApp.tap(symbols.tabRow.getChildAt(SymbolMode.EMOJI.ordinal()));
        StartApp.idle();
        android.widget.TextView emoji = (android.widget.TextView) symbols.symbolGrid.getChildAt(1);
        StartApp.tap(emoji);
        StartApp.idle();
        StartApp.tap(symbols.returnKey);
        StartApp.idle();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_3));
        StartApp.idle();
        assertEquals("か" + emoji.getText() + "さ", editor.getText().toString());
    }

    /** An emoji handed to the service's emoji commit (IMEActionHandler kind 4) is typed and stays in the editor. */
    @Test
    public void anEmojiHandedToTheEmojiCommitStaysInTheEditor() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        editor.setText("ab");
        editor.setSelection(2);
        new unnamed.IMEActionHandler(ime, (byte) 4).invoke("😀");
        StartApp.idle();
        assertEquals("ab😀", editor.getText().toString());
    }

    /** The delete key while kana is composed takes the last kana away for good, as the keyboard's own delete key does. */
    @Test
    public void theDeleteKeyWhileComposingTakesTheLastKanaAway() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_3));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        StartApp.tap(symbols.deleteKey);
        StartApp.idle();
        StartApp.tap(symbols.returnKey);
        StartApp.idle();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_4));
        StartApp.idle();
        assertEquals("かた", editor.getText().toString());
    }

    /** A symbol tapped after a romaji reading ending in n follows that reading with its n as ん, as enter commits it. */
    @Test
    public void aSymbolAfterARomajiReadingEndingInNFollowsItsN() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putBoolean("qwerty_show_emoji_button_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        typeKanAndTapTheEmojiKey(ime);
        StartApp.tap(symbols.tabRow.getChildAt(SymbolMode.SYMBOL.ordinal()));
        StartApp.idle();
        android.widget.TextView symbol = (android.widget.TextView) symbols.symbolGrid.getChildAt(1);
        StartApp.tap(symbol);
        StartApp.idle();
        assertEquals("かん" + symbol.getText(), editor.getText().toString());
    }

    /** On QWERTY, once its romaji converter is ready: types k, a, n and taps the emoji key, which opens the symbol keyboard. */
    static void typeKanAndTapTheEmojiKey(IMEService ime) throws Exception {
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        QwertyKeysTest.tapKeys(ime.imeWindowBinding.qwertyView, com.obvino.qwerty_keyboard.R.id.key_k, com.obvino.qwerty_keyboard.R.id.key_a,
                com.obvino.qwerty_keyboard.R.id.key_n, com.obvino.qwerty_keyboard.R.id.key_emoji);
    }

    /** The return key brings back the keyboard that the symbol keyboard was opened from: the QWERTY keys after the emoji key. */
    @Test
    public void theReturnKeyBringsBackTheQwertyKeys() {
        // the keyboard order's second keyboard, QWERTY, was picked last, its emoji key shown
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,QWERTY").putInt("keyboard_selected_index", 1)
                .putBoolean("qwerty_show_emoji_button_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        View qwerty = ime.imeWindowBinding.qwertyView;
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        assertTrue(qwerty.isShown());
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_emoji));
        StartApp.idle();
        assertTrue(symbols.isShown());

        StartApp.tap(symbols.returnKey);
        StartApp.idle();
        assertFalse(symbols.isShown());
        assertTrue("the QWERTY keys are back", qwerty.isShown());
        assertEquals("not the ten-key", View.GONE, input.findViewById(R.id.keyboard_view).getVisibility());
    }

    /** The delete key deletes before the cursor once a tap, and repeats while held past the long-press timeout until released; the symbol keyboard stays. */
    @Test
    public void theDeleteKeyDeletesAndRepeatsWhileHeld() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        editor.setText("abcdefghij");
        editor.setSelection(10);

        StartApp.tap(symbols.deleteKey);
        StartApp.idle();
        assertEquals("abcdefghi", editor.getText().toString());

        // held past the long-press timeout, the key repeats; released, it stops
        MorseTest.press(symbols.deleteKey, ViewConfiguration.getLongPressTimeout() + 300, 0);
        StartApp.idle();
        String released = editor.getText().toString();
        assertTrue("the press and at least two repeats: " + released, released.length() <= 6 && "abcdefghi".startsWith(released));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("no delete after the release", released, editor.getText().toString());
        assertTrue("the symbol keyboard stays open", symbols.isShown());
    }
}
