/*
 * Robolectric test of the clipboard history screen, plus static helpers that other tests reuse.
 * offMain runs a Callable on a new thread and blocks until it returns. rows counts the
 * clipboard_history table through the DAO's database, and store saves a text clip through
 * ClipboardHistorySaver inside runBlocking. The test stores two clips, opens the screen and polls
 * its adapter, then confirms delete-all and polls both the table and the adapter down to zero.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ClipboardHistorySaver;
import unnamed.ImeKeyHandler;

/** The clipboard history screen: the clips the keyboard stored show in its list; delete-all empties the table. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardHistoryScreenTest {

    /** Runs call off the main thread (Room refuses the main thread) and waits for it. */
    static <T> T offMain(Callable<T> call) throws Exception {
        // FutureTask.get rethrows any failure of the call wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // The calling thread blocks here, so a call that waits on work posted back to this thread
        // would never finish.
        return task.get();
    }

    static long rows(ImeKeyHandler history) throws Exception {
        return offMain(() -> DBUtil.performBlocking(history.getDao().getDatabase(), true, false, connection -> {
            SQLiteStatement count = connection.prepare("SELECT COUNT(*) FROM clipboard_history");
            try {
                // COUNT(*) always returns one row; step moves onto it and getLong(0) reads the
                // count.
                count.step();
                return count.getLong(0);
            } finally {
                // Closing in finally releases the statement even if step throws.
                count.close();
            }
        }));
    }

    static void store(ImeKeyHandler history, String text) throws Exception {
        ClipboardHistorySaver saver = new ClipboardHistorySaver(new ClipboardItem.Text(0L, text, false), history, false);
        // runBlocking drives the suspending save to completion on the worker thread; the casts are
        // needed because the lambda's parameters arrive untyped.
        offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> saver.save((CoroutineScope) scope, (Continuation) continuation)));
    }

    @Test
    public void storedClipsShowAndDeleteAllEmptiesTheTable() throws Exception {
        // the clipboard history that the keyboard keeps
        ImeKeyHandler history = Robolectric.buildService(IMEService.class).create().get().buffer;
        store(history, "first clip");
        store(history, "second clip");
        assertEquals(2, rows(history));

        ClipboardHistoryFragment screen = (ClipboardHistoryFragment) SettingsRulesTest.openScreen("clipboardHistoryFragment");
        // Polls for at most 60 settle rounds; the assertion then reports a shortfall.
        for (int i = 0; i < 60 && screen.adapter.getItemCount() < 2; i++) SettingsRulesTest.settle();
        assertEquals("the stored clips show", 2, screen.adapter.getItemCount());

        // The delete-all button is found by its label text.
        AppStartTest.withText(screen.requireView(), screen.getString(R.string.delete_all)).performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The table is polled first, then the adapter separately, since the list updates after the
        // rows are gone.
        for (int i = 0; i < 60 && rows(history) > 0; i++) SettingsRulesTest.settle();
        assertEquals("delete-all empties the table", 0, rows(history));
        for (int i = 0; i < 60 && screen.adapter.getItemCount() > 0; i++) SettingsRulesTest.settle();
        assertEquals(0, screen.adapter.getItemCount());
    }
}
