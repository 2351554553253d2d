/*
 * These Robolectric tests drive the shortcut toolbar's two floating panels, the clipboard history
 * window and the cursor pad, through a live IMEService. They dispatch real touch events and taps,
 * then read the effects back from the IME's fields and the bound EditText. Each test builds its
 * own IME with ToolbarActionsTest.newIme and onCreateInputView, and starts it on an editor with
 * the toolbar before tapping a toolbar action. The cursor-pad tests first switch on the
 * floating_cursor_enabled preference. The two helpers at the end give an editor holding text and a
 * recorder of the key codes that reach it.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CursorMode;
import unnamed.RomajiMatch;

/** The shortcut toolbar's floating clipboard history and floating cursor pad, shown over the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class FloatingPanelsTest {

    @Test
    public void theFloatingClipboardListsAStoredClipAndTypesTheTappedOne() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ime.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", "こんにちは"));
        // Polls for up to 300 rounds of 100 ms, about 30 seconds, until the stored clip shows in
        // the clipboard history previews. Each round sleeps and then drains the main looper, so
        // work finishing off the main thread gets to post its result.
        for (int i = 0; i < 300 && ImeClipboardTest.previews(ime).isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CLIPBOARD);
        assertNotNull("the floating clipboard was built", ime.floatingClipboard);
        View panel = ime.floatingClipboard.historyView;
        // The null check keeps a missing history view as a plain assertion failure rather than a
        // NullPointerException.
        assertTrue("it shows in its own window", panel != null && panel.isAttachedToWindow());
        SettingsRulesTest.settle(() -> StartApp.find(panel, "こんにちは") != null);

        // Dragging its move band moves the window.
        int top = ime.floatingClipboard.layoutParams.y;
        // All three events share one down time, so they form a single gesture. It starts at y 5,
        // on the move band, and ends at y 45, so the window should move 5 → 45 = 40 px down.
        long now = android.os.SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 5, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 100, 45, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 100, 45, 0));
        StartApp.idle();
        assertEquals("the band dragged 40 px down", top + 40, ime.floatingClipboard.layoutParams.y);

        // The clip's row is found by its text. Tapping it types the clip, which reaches the editor
        // asynchronously, hence the settle before the comparison.
        StartApp.tap(StartApp.find(panel, "こんにちは"));
        SettingsRulesTest.settle(() -> editor.getText().length() > 0);
        assertEquals("こんにちは", editor.getText().toString());
    }

    @Test
    public void aTapJustAfterDraggingTheFloatingClipboardsBandIsNoDoubleTap() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CLIPBOARD);
        View panel = ime.floatingClipboard.historyView;

        // A second later, the band dragged 40 px down, then tapped within the double-tap time.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The drag ends at now + 100 and a fresh tap starts at now + 150, 50 ms later. If the
        // drag's up counted as a first tap, the pair would read as a double tap and set
        // selectionMode, so the assertion checks that it stays false.
        long now = android.os.SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 5, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 100, 45, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 100, 45, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now + 150, now + 150, android.view.MotionEvent.ACTION_DOWN, 100, 5, 0));
        panel.dispatchTouchEvent(android.view.MotionEvent.obtain(now + 150, now + 200, android.view.MotionEvent.ACTION_UP, 100, 5, 0));
        StartApp.idle();
        assertTrue("the selection mode stays off", !ime.floatingClipboard.selectionMode);
    }

    @Test
    public void theFloatingCursorPadMovesTheEditorsCursor() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("floating_cursor_enabled", true).commit();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = startOnText(ime, input);
        // commitText with newCursorPosition 1 leaves the cursor after the five characters of
        // こんにちは, so the selection starts at 5.
        assertEquals(5, editor.getSelectionStart());

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        assertNotNull("the cursor pad was built", ime.floatingController);
        assertTrue("the pad shows", ime.floatingController.isShowing());

        java.util.List<Integer> keys = keysDown(editor);
        View left = ime.floatingController.controlsView.cursorButtons.get(CursorMode.LEFT);
        StartApp.tap(left);
        StartApp.idle();
        // Exactly one DPAD_LEFT down shows that one tap on the left key sends one key press, with
        // nothing repeated or doubled.
        assertEquals("the pad's left key reaches the editor", java.util.Arrays.asList(android.view.KeyEvent.KEYCODE_DPAD_LEFT), keys);
        // Robolectric's text layout moves the cursor to the start rather than one character left.
        assertTrue("the cursor moved left", editor.getSelectionStart() < 5);

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        // The same toolbar action toggles the pad, so this second tap hides it again.
        assertTrue("a second tap closes the pad", !ime.floatingController.isShowing());
    }

    @Test
    public void switchingTheFloatingCursorOffClosesItsPad() throws Exception {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("floating_cursor_enabled", true).commit();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        startOnText(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        assertTrue("the pad shows", ime.floatingController.isShowing());

        // Only the preference changes here. The pad is expected to react to it on its own, without
        // a toolbar tap, and the settle waits for that.
        prefs.edit().putBoolean("floating_cursor_enabled", false).commit();
        SettingsRulesTest.settle(() -> !ime.floatingController.isShowing());
        // Besides hiding, the controller drops its anchorView, so a closed pad keeps no reference
        // to the keyboard's views.
        assertTrue("the pad closed", !ime.floatingController.isShowing() && ime.floatingController.anchorView == null);
    }

    @Test
    public void aDragOnTheCursorPadsTrackpadStepsTheCursor() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("floating_cursor_enabled", true).commit();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = startOnText(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        java.util.List<Integer> keys = keysDown(editor);

        // One step is 20 dp of finger travel; 45 dp left and 10 dp down give two steps left.
        View pad = ime.floatingController.controlsView.touchPad;
        // Positions are in pixels, so the dp distances are scaled by the display density. The y
        // start of 10 is a raw offset, and only the 10 dp difference matters.
        float dp = pad.getResources().getDisplayMetrics().density;
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50 * dp, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 5 * dp, 10 + 10 * dp, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 5 * dp, 10 + 10 * dp, 0));
        SettingsRulesTest.settle(() -> keys.size() >= 2);
        assertEquals(java.util.Arrays.asList(android.view.KeyEvent.KEYCODE_DPAD_LEFT, android.view.KeyEvent.KEYCODE_DPAD_LEFT), keys);
        // Closes the pad so that it does not stay shown after the test.
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
    }

    /** Starts the keyboard with its toolbar on an editor holding こんにちは. */
    static EditText startOnText(IMEService ime, View input) throws Exception {
        // Commits the text through the IME as typing would, then idles so the editor holds it
        // before the test reads the cursor.
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ime.commitText("こんにちは", 1);
        StartApp.idle();
        return editor;
    }

    /** The key codes that reach the editor from now on, one for each key pressed. */
    static java.util.List<Integer> keysDown(EditText editor) {
        // The listener replaces any key listener already set on the editor. It records only
        // ACTION_DOWN, so each press adds one code and its ACTION_UP adds none. Returning false
        // lets the editor still handle the key, which is what moves its cursor. The returned list
        // is live and keeps growing after this call.
        java.util.List<Integer> keys = new java.util.ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return false;
        });
        return keys;
    }
}
