/*
 * Drives the custom keyboard list screen under Robolectric and checks both what it shows and what
 * it stores. Each test opens the screen with open(). It then feeds a JSON backup through
 * importFile, which answers the document picker with a temp file. Next it waits with waitFor until
 * the toast or the list catches up. names() reads the adapter's current list, and count() runs a
 * one-value SQL query on the screen's own database, so assertions compare the shown list with the
 * stored rows. Drag and delete run through the drag helper's callback and a row's child view,
 * after layOut has given the list a size.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The custom keyboard list as MainActivity opens it: backup import through the document picker, drag to reorder, delete. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardListTest {
    /**
     * Holds two layouts with distinct stableIds and sortOrders 3 and 9. The first has one key
     * (keyIdentifier k1) with one tap flick. The second has no keys and leaves out layoutId and
     * createdAt. Tests rewrite this text with String.replace on the name and on schemaVersion, so
     * those exact substrings must stay in it.
     */
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":["
            + "{\"layout\":{\"layoutId\":7,\"name\":\"Mine\",\"columnCount\":2,\"rowCount\":1,\"createdAt\":1,\"sortOrder\":3,\"stableId\":\"s-1\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":[{\"key\":{\"keyId\":40,\"ownerLayoutId\":7,\"label\":\"a\",\"row\":0,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\","
            + "\"keyIdentifier\":\"k1\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[{\"ownerKeyId\":40,\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"INPUT\",\"actionValue\":\"a\"}]}],\"spacers\":[]},"
            + "{\"layout\":{\"name\":\"Second\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":9,\"stableId\":\"s-2\",\"usageMode\":\"Normal\"}}]}";
    /**
     * The toast text a rejected import must show; it is compared with equals, so it must match
     * character for character.
     */
    static final String FAILED = "インポートに失敗しました。ファイルが破損しているか形式が正しくありません。";

    /**
     * Opens the list through the settings navigation. The always-true wait still idles at least
     * six times, because waitFor checks its condition only from the sixth pass.
     */
    static KeyboardListFragment open() throws Exception {
        KeyboardListFragment screen = (KeyboardListFragment) SettingsRulesTest.openScreen("keyboardListFragment");
        waitFor(() -> true);
        return screen;
    }

    /** Idles the main looper until the condition holds (background writes and reloads), at most ~30 s. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // 600 passes with 50 ms sleeps make the ~30 s cap. The sleep gives background threads
        // time, and idle() runs the main-looper work they post back.
        for (int i = 0; i < 600; i++) {
            StartApp.idle();
            // The first five passes never return, so even a condition that is already true lets
            // six idle passes run. open() and the cancelled-picker check rely on this to let
            // pending work settle.
            if (i >= 5 && condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // After the last pass this fails with "timed out" unless the condition has become true
        // during the final sleep.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps インポート and answers the document picker that it opens with the file (or cancels it when json is null). */
    static void importFile(KeyboardListFragment screen, String json) throws Exception {
        Activity activity = screen.requireActivity();
        StartApp.find(screen.requireView(), "インポート").performClick();
        StartApp.idle();
        // The tap must have started an activity for result; its intent's action is checked to be
        // the open-document one.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Intent data = null;
        if (json != null) {
            // The backup goes into a temp file in the cache dir and is returned as a file Uri,
            // standing where a picked document's Uri would be.
            File file = File.createTempFile("keyboards", ".json", activity.getCacheDir());
            Files.writeString(file.toPath(), json);
            data = new Intent().setData(Uri.fromFile(file));
        }
        // Cleared before the result is delivered, so the wait below sees only a toast raised by
        // this import and not one left from an earlier call.
        ShadowToast.reset();
        // A null json answers RESULT_CANCELED with no data. Only a real import waits for a toast,
        // so a cancel returns right after the result is delivered.
        shadowOf(activity).receiveResult(picker.intent, json != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        if (json != null) waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    static List<String> names(KeyboardListFragment screen) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's differ list, which is what the screen currently shows rather than
        // the database; each entry is cast to CustomKeyboardLayout.
        for (Object layout : screen.adapter.differ.getCurrentList()) names.add(((CustomKeyboardLayout) layout).getName());
        return names;
    }

    static long count(KeyboardListFragment screen, String sql) {
        // Goes through the view model's repository, so the query reads the same database that the
        // screen writes to.
        SupportSQLiteDatabase db = screen.getViewModel().repository.keyDao.getDatabase().getOpenHelper().getWritableDatabase();
        try (Cursor cursor = db.query(sql)) {
            // Expects a query whose first row has a numeric first column, such as SELECT COUNT(*).
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    static RecyclerView layOut(KeyboardListFragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // Gives the list an exact 1000 by 2000 size and lays it out so view holders exist; before
        // layout, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void importedBackupIsListedAndImportingItAgainReplacesItsLayouts() throws Exception {
        KeyboardListFragment screen = open();
        // The database may already hold layouts, so list sizes are checked relative to this count.
        int before = names(screen).size();
        importFile(screen, BACKUP);
        assertEquals("2 layouts imported", ShadowToast.getTextOfLatestToast());
        waitFor(() -> names(screen).size() == before + 2);
        // highest sortOrder first
        assertEquals(List.of("Second", "Mine"), names(screen).subList(0, 2));
        // The join runs on the owner layout, so the single key must belong to the row stored for
        // stableId s-1, whatever layoutId that row received.
        assertEquals(1, count(screen, "SELECT COUNT(*) FROM key_definitions k JOIN keyboard_layouts l ON k.ownerLayoutId = l.layoutId WHERE l.stableId = 's-1'"));
        assertEquals(1, count(screen, "SELECT COUNT(*) FROM flick_mappings WHERE actionValue = 'a'"));

        // the same stableIds: saved over the stored layouts, no second row, key or flick
        importFile(screen, BACKUP.replace("\"Mine\"", "\"Mine 2\""));
        // Only Mine is renamed to "Mine 2" for this second import, and the toast still counts both
        // layouts.
        assertEquals("2 layouts imported", ShadowToast.getTextOfLatestToast());
        waitFor(() -> names(screen).contains("Mine 2"));
        assertEquals(before + 2, names(screen).size());
        // Counts table rows rather than list entries, so a duplicate row hidden from the list
        // would still fail this check.
        assertEquals(before + 2, count(screen, "SELECT COUNT(*) FROM keyboard_layouts"));
        assertEquals(1, count(screen, "SELECT COUNT(*) FROM key_definitions WHERE keyIdentifier = 'k1'"));
        assertEquals(1, count(screen, "SELECT COUNT(*) FROM flick_mappings WHERE actionValue = 'a'"));
    }

    @Test
    public void unsupportedBackupOrCancelledPickerStoresNothing() throws Exception {
        KeyboardListFragment screen = open();
        long before = count(screen, "SELECT COUNT(*) FROM keyboard_layouts");
        // Only the schema version changes, to 9. The import must end in the failure toast and
        // leave the layout count unchanged.
        importFile(screen, BACKUP.replace("\"schemaVersion\":1", "\"schemaVersion\":9"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        importFile(screen, null);
        waitFor(() -> true);
        // importFile reset the toast state before the cancel and did not wait afterwards, so null
        // here means that no toast followed the cancelled picker.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(screen, "SELECT COUNT(*) FROM keyboard_layouts"));
    }

    @Test
    public void draggingARowSavesTheOrderAndDeleteRemovesIt() throws Exception {
        KeyboardListFragment screen = open();
        importFile(screen, BACKUP);
        waitFor(() -> names(screen).contains("Mine"));
        List<String> order = new ArrayList<>(names(screen));
        RecyclerView list = layOut(screen);
        // as the drag helper calls its callback: a move of the first row onto the second, then the drop
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(screen.dragHelper, "mCallback");
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // onMove must accept the move. The expected order is changed the same way, with the first
        // name moved to index 1: for example [Second, Mine, …] becomes [Mine, Second, …].
        assertTrue(drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)));
        order.add(1, order.remove(0));
        waitFor(() -> names(screen).equals(order));
        // The list must already show the new order before clearView, the call the helper makes
        // when a drag ends.
        drag.clearView(list, first);
        // a new screen reads the saved order back
        KeyboardListFragment again = open();
        waitFor(() -> names(again).equals(order));

        String deleted = order.get(0);
        ((ViewGroup) layOut(again).findViewHolderForAdapterPosition(0).itemView).getChildAt(2).performClick();
        waitFor(() -> !names(again).contains(deleted));
        assertEquals(order.size() - 1, names(again).size());
        // The table is checked as well as the list, so the layout must be gone from storage and
        // not only hidden from view.
        assertEquals(0, count(again, "SELECT COUNT(*) FROM keyboard_layouts WHERE name = '" + deleted + "'"));
    }
}
