/*
 * Runs the clipboard path end to end in a Robolectric service. A clip set on ClipboardManager
 * becomes a row whose preview is read straight from the Room database. The symbol keyboard's
 * clipboard tab then lists that row, and tapping the row types its text into the editor. Storing,
 * listing and pasting all finish asynchronously, so each step is followed by a poll of up to 300
 * rounds of sleep and idle. previews is also used by the clipboard rules and lifecycle tests to
 * read the history.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.obvino.core.data.clicked_symbol.SymbolMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text copied while the keyboard runs is kept in the clipboard history; the symbol keyboard's clipboard tab lists it and a tapped entry is typed. */
@RunWith(RobolectricTestRunner.class)
public class ImeClipboardTest {

    /**
     * Returns every preview in id order, each followed by ';'. An empty table gives "" and two
     * clips give e.g. "one;two;". The blocking query goes through
     * ClipboardHistoryScreenTest.offMain because Room refuses blocking queries on the main thread.
     * The first flag passed to performBlocking asks for a read-only connection and the second for
     * no transaction.
     */
    static String previews(IMEService ime) throws Exception {
        return ClipboardHistoryScreenTest.offMain(() -> DBUtil.performBlocking(ime.buffer.getDao().getDatabase(), true, false, connection -> {
            SQLiteStatement rows = connection.prepare("SELECT preview FROM clipboard_history ORDER BY id");
            StringBuilder text = new StringBuilder();
            try {
                while (rows.step()) text.append(rows.getText(0)).append(';');
            } finally {
                // The statement is closed in finally, so a failing step does not leave it open.
                rows.close();
            }
            return text.toString();
        }));
    }

    @Test
    public void copiedTextIsStoredAndItsTappedEntryIsTyped() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);

        // Japanese text shows that the preview is stored as given, without change.
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "こんにちは"));
        String stored = "";
        // The loop ends at the first non-empty read, after at most 300 rounds of 100 ms, about 30
        // s.
        for (int i = 0; i < 300 && stored.isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
            stored = previews(ime);
        }
        assertEquals("こんにちは;", stored);

        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        // The side key switches to the symbol keyboard. The tab at CLIPBOARD's ordinal is then
        // clicked, which relies on the tabs being laid out in enum order.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        symbols.tabRow.getChildAt(SymbolMode.CLIPBOARD.ordinal()).performClick();
        // The list is filled asynchronously, so it is polled until it has a child.
        for (int i = 0; i < 300 && symbols.clipboardList.getChildCount() == 0; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals(View.VISIBLE, symbols.clipboardList.getVisibility());
        assertEquals("the clipboard tab lists the entry", 1, symbols.clipboardList.getChildCount());

        // A click on the only entry loads its text and commits it, and the editor is polled until
        // it is no longer empty.
        symbols.clipboardList.getChildAt(0).performClick();
        for (int i = 0; i < 300 && editor.getText().length() == 0; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals("こんにちは", editor.getText().toString());
    }

    /** A clip pasted after a romaji reading ending in n follows that reading with its n as ん, as enter commits it. */
    @Test
    public void aClipPastedAfterARomajiReadingEndingInNFollowsItsN() throws Exception {
        // The QWERTY layout and its emoji key are set before the service is built. commit writes
        // them synchronously, unlike apply.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putBoolean("qwerty_show_emoji_button_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        // The clip is stored first, so that the clipboard tab has an entry once it is opened.
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "あ"));
        for (int i = 0; i < 300 && previews(ime).isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        SymbolKeyboardRulesTest.typeKanAndTapTheEmojiKey(ime);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        StartApp.tap(symbols.tabRow.getChildAt(SymbolMode.CLIPBOARD.ordinal()));
        for (int i = 0; i < 300 && symbols.clipboardList.getChildCount() == 0; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        StartApp.tap(symbols.clipboardList.getChildAt(0));
        // The poll waits for the text to end in the pasted あ, because the composing reading is
        // committed ahead of it.
        for (int i = 0; i < 300 && !editor.getText().toString().endsWith("あ"); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        // かんあ is the reading with its trailing n committed as ん, followed by the clip.
        assertEquals("かんあ", editor.getText().toString());
    }
}
