/*
 * Robolectric test that pinning a clip from the floating clipboard's menu is written to the
 * database. The pinned helper reads isPinned of the first clipboard_history row off the main
 * thread, giving -1 when the table is empty. The test copies text to the system clipboard and
 * waits until the keyboard has stored it. It then opens the floating clipboard through the
 * toolbar, long-presses the clip, taps Pin in its popup menu and polls until the stored flag reads
 * 1.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ClipboardHistoryView;
import unnamed.RomajiMatch;

/** A clip long-pressed in the floating clipboard and pinned through its menu is stored pinned (StateObserver's update). */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPinTest {

    static long pinned(IMEService ime) throws Exception {
        return ClipboardHistoryScreenTest.offMain(() -> DBUtil.performBlocking(ime.buffer.getDao().getDatabase(), true, false, connection -> {
            SQLiteStatement row = connection.prepare("SELECT isPinned FROM clipboard_history");
            try {
                // Returning -1L keeps an empty table apart from a stored clip that is unpinned
                // (0).
                return row.step() ? row.getLong(0) : -1L;
            } finally {
                row.close();
            }
        }));
    }

    @Test
    public void aClipPinnedFromItsMenuIsStoredPinned() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "こんにちは"));
        // Up to 300 rounds of 100 ms sleeps, about 30 seconds; sleeping lets background threads
        // progress between main-looper idles.
        for (int i = 0; i < 300 && ImeClipboardTest.previews(ime).isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals("the copied clip is stored unpinned", 0L, pinned(ime));

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CLIPBOARD);
        ClipboardHistoryView panel = ime.floatingClipboard.historyView;
        SettingsRulesTest.settle(() -> StartApp.find(panel, "こんにちは") != null);
        StartApp.find(panel, "こんにちは").performLongClick();
        StartApp.idle();
        // The popup is read from the panel only after the long press has been idled.
        PopupWindow menu = panel.popupWindow;
        assertNotNull("a long press opens the clip's menu", menu);
        View pin = StartApp.find(menu.getContentView(), ime.getString(R.string.clipboard_pin));
        assertNotNull("the menu offers Pin", pin);
        pin.performClick();
        // Polls up to 300 rounds of 50 ms until the background update stores the pinned flag.
        for (int i = 0; i < 300 && pinned(ime) != 1L; i++) {
            Thread.sleep(50);
            StartApp.idle();
        }
        assertEquals("the clip is stored pinned", 1L, pinned(ime));
    }
}
