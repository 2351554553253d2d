/*
 * Drives a keyboard service built by ToolbarActionsTest.newIme through copies on the platform
 * ClipboardManager and through the floating clipboard panel. It then reads the outcome in three
 * places: the clipboard_history table (through ImeClipboardTest.previews), the files under the
 * service's clipboard_history directory, and the entry views found in the panel. The service
 * stores clips and deletes them off the main thread, so each step polls until the expected state
 * appears.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ClipboardHistoryView;
import unnamed.RomajiMatch;

/**
 * The clipboard rules of the running keyboard: a clip deleted from the floating clipboard's menu leaves the list, the
 * history and its stored text (ClipboardPasteTask2 kind 3, ImeKeyHandler.delete); a clip that holds no text (an image's
 * uri, an intent) is not kept (IMEService.onPrimaryClipChanged).
 */
@RunWith(RobolectricTestRunner.class)
public class ImeClipboardRulesTest {

    /** Copies clip and waits until the history holds expected. */
    private static void copy(IMEService ime, ClipData clip, String expected) throws Exception {
        // Setting the primary clip reaches the service's clip listener, and the row is written
        // asynchronously, so the table is polled below.
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(clip);
        // Polls at most 300 rounds, about 6 s of sleeps. A timeout returns quietly and leaves the
        // mismatch to the caller's assertion. expected is the whole table in id order, e.g.
        // "one;two;" after copying one then two.
        for (int i = 0; i < 300 && !ImeClipboardTest.previews(ime).equals(expected); i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
    }

    @Test
    public void aClipDeletedFromTheFloatingClipboardLeavesTheListTheHistoryAndItsStoredText() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        // Each copy waits for its own row before the next one is made, so "one" gets the lower id
        // and is listed first.
        copy(ime, ClipData.newPlainText("copied", "one"), "one;");
        copy(ime, ClipData.newPlainText("copied", "two"), "one;two;");
        File stored = new File(ime.getFilesDir(), "clipboard_history");
        // Two clips give two stored files. This is the count the delete must bring down to one.
        assertEquals("each clip's text is stored", 2, stored.list().length);

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CLIPBOARD);
        ClipboardHistoryView panel = ime.floatingClipboard.historyView;
        // The panel fills its list asynchronously, so this waits until both entries can be found
        // by their text.
        SettingsRulesTest.settle(() -> StartApp.find(panel, "one") != null && StartApp.find(panel, "two") != null);
        // A long click opens the entry's popup menu. Its content view is then searched for the
        // localized Delete label.
        StartApp.find(panel, "one").performLongClick();
        StartApp.idle();
        View delete = StartApp.find(panel.popupWindow.getContentView(), ime.getString(R.string.delete_string));
        assertNotNull("the clip's menu offers Delete", delete);
        delete.performClick();
        // The delete runs off the main thread, so the table is polled until only "two;" is left.
        for (int i = 0; i < 300 && !ImeClipboardTest.previews(ime).equals("two;"); i++) {
            Thread.sleep(20);
            StartApp.idle();
        }
        assertEquals("only the other clip is kept", "two;", ImeClipboardTest.previews(ime));
        // One file is left, because the stored text of "one" was removed together with its row.
        assertEquals("the deleted clip's stored text is gone", 1, stored.list().length);
        // The panel's list changes after the table does, so its update is awaited on its own.
        SettingsRulesTest.settle(() -> StartApp.find(panel, "one") == null);
        assertNull("the deleted clip leaves the list", StartApp.find(panel, "one"));
        assertNotNull("the other clip stays listed", StartApp.find(panel, "two"));
    }

    @Test
    public void aClipWithoutTextIsNotKept() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        ClipboardManager clipboard = ime.getSystemService(ClipboardManager.class);
        // Neither the raw uri clip nor the intent clip is waited on, because neither should
        // produce a row.
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/media/1")));
        clipboard.setPrimaryClip(ClipData.newIntent("intent", new Intent(Intent.ACTION_VIEW)));
        // a text clip after them marks when the copies were handled
        copy(ime, ClipData.newPlainText("copied", "text"), "text;");
        // Had either non-text clip been kept, its row would come before "text" by id and the
        // string would be longer than "text;".
        assertEquals("an image's or an intent's clip is not kept", "text;", ImeClipboardTest.previews(ime));
    }
}
