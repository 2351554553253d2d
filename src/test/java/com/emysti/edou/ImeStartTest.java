/*
 * Boots the keyboard service under Robolectric on an editor and drives it with real touches on the
 * ten-key view. A key types its kana, the suggestion bar shows and commits a candidate, delete
 * removes committed text and repeats while held, and symbol taps and learnt candidates reach their
 * Room tables. Timed behaviour such as the delete repeat is moved forward with the main looper's
 * idleFor clock instead of real sleeps, while background writes are polled. rows is used by other
 * test classes to read any table as one compact string.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

/**
 * The keyboard's start: IMEService on an editor, its input view, and a tap on a key typing its kana; the
 * suggestion bar while composing and a tap on its candidate; delete, tapped and held; a symbol typed and
 * kept in the clicked-symbol history; a tapped candidate learnt while learning is on.
 */
@RunWith(RobolectricTestRunner.class)
public class ImeStartTest {

    @Test
    public void tappingAKeyPutsItsTextInTheEditor() {
        // Checks that the application under test is the one whose graph injects the two fields
        // checked next.
        assertTrue(RuntimeEnvironment.getApplication() instanceof EdouApplication);
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        assertNotNull("injected from the app's graph", ime.dictionaryProvider);
        assertNotNull("injected from the app's graph", ime.conversionEngine);

        View input = ime.onCreateInputView();
        assertNotNull(input);
        EditText editor = StartApp.startOnEditor(ime, input);

        View key = input.findViewById(com.obvino.tenkey.R.id.key_1);
        assertNotNull(key);
        // the touch goes through the window, so the ten-key view around the key handles it
        StartApp.tap(key);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void composingShowsItsSuggestionWhichATapCommits() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // The recycler's first child is the top candidate, which here is the composed あ itself.
        TextView candidate = (TextView) suggestions.getChildAt(0);
        assertEquals("あ", candidate.getText().toString());
        candidate.performClick();
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        // A start of -1 means no composing span is left in the editable.
        assertEquals("the candidate is committed, not composing", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));

        // key_2 composes か, and enter commits it unchanged, which gives あか.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_enter));
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
        assertEquals("the bar hides once nothing is composing", View.GONE, suggestions.getVisibility());

        // nothing composing: the delete key goes to the editor and removes the committed kana
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void holdingDeleteRepeatsUntilReleased() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        // The space ends the first composition, so only か and さ are still composing when delete is
        // held.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_space));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_3));
        StartApp.idle();
        assertEquals("あかさ", editor.getText().toString());

        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        // The touch point is the key's centre in window coordinates. The event goes to the root
        // view, so it has to hit-test down to the key.
        float x = at[0] + delete.getWidth() / 2f, y = at[1] + delete.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent here. The repeat comes from the key being held down, not from
        // repeated events.
        delete.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // held until the repeat has emptied the composition (a composition of two kana: two steps), then released
        for (int i = 0; i < 200 && !((String) ime.inputStringFlow.getValue()).isEmpty(); i++) {
            // Each round moves the paused main looper's clock 8 ms so repeat timers fire without
            // real waiting. At most 200 rounds give 1.6 s of virtual time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
        }
        assertTrue("the held key repeats", ime.isDeleting.get());
        assertEquals("", ime.inputStringFlow.getValue());
        // The UP event reuses the DOWN time, so it ends the same gesture.
        delete.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Another 500 ms of looper time lets any pending repeat step run before the two flags are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("released, the repeat ends", !ime.isDeleting.get() && ime.isDeleteRepeatFinished.get());
    }

    /** The rows of a query, columns joined by ':', each row ending in ';' (read off the main thread, as Room wants). */
    static String rows(androidx.room.RoomDatabase database, String sql) throws Exception {
        // performBlocking runs on the calling thread, so the callable is handed to a new thread
        // below. Reading "SELECT mode, symbol" with one row gives e.g. "EMOJI:★;".
        Callable<String> query = () -> DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement rows = connection.prepare(sql);
            StringBuilder text = new StringBuilder();
            try {
                while (rows.step()) {
                    // Columns are joined by ':' with nothing before the first. getText reads each
                    // column as text whatever its type, so an integer usageCount of 1 comes out as
                    // "1".
                    for (int i = 0; i < rows.getColumnCount(); i++) text.append(i > 0 ? ":" : "").append(rows.getText(i));
                    text.append(';');
                }
            } finally {
                rows.close();
            }
            return text.toString();
        });
        FutureTask<String> task = new FutureTask<>(query);
        new Thread(task).start();
        // get blocks until the query thread finishes. A failure there is rethrown wrapped in
        // ExecutionException.
        return task.get();
    }

    @Test
    public void tappingASymbolTypesItAndKeepsItInTheHistory() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomSymbolKeyboardView symbols = input.findViewById(com.emysti.edou.R.id.symbol_keyboard_view);
        // The static click handler is called directly instead of tapping a view in the grid. It
        // commits the symbol, and the history row is written in the background.
        CustomSymbolKeyboardView.handleSymbolClick(symbols, "★", symbols);
        String history = "";
        for (int i = 0; i < 300 && history.isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
            // The loop ends at the first non-empty result, after at most about 30 s.
            history = rows(ime.queryProvider().source.store, "SELECT mode, symbol FROM clicked_symbol_history ORDER BY id");
        }
        assertEquals("★", editor.getText().toString());
        // One row holding the mode name and the symbol.
        assertEquals("EMOJI:★;", history);
    }

    @Test
    public void aTappedCandidateIsLearntOnlyWhileLearningIsOn() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;

        // learning off (the switch's default): "か" is committed, not learnt
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        // This commits か while learning is still off. Had it been learnt, a か row would come
        // before the あ row in learn_table.
        suggestions.getChildAt(0).performClick();
        StartApp.idle();

        // commit makes the switch take effect synchronously, before the next tap.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        suggestions.getChildAt(0).performClick();
        StartApp.idle();
        assertEquals("かあ", editor.getText().toString());
        // the row is written on a background thread
        String learnt = "";
        for (int i = 0; i < 300 && learnt.isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
            // learn_table is read through the Room database behind keyboardLayoutManager.themeDao.
            learnt = rows(ime.keyboardLayoutManager.themeDao.database, "SELECT input, out, usageCount FROM learn_table ORDER BY id");
        }
        // There is one row, あ to あ with usageCount 1, so only the tap made after the switch was
        // turned on was learnt.
        assertEquals("あ:あ:1;", learnt);
    }
}
