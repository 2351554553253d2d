package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.tenkey.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ten-key's cursor keys held down: past the long-press timeout a held key moves the cursor again and again
 * (handleLongPress), as the held delete key repeats; the release ends the repeat without a further move (handleFlick),
 * and so does a cancelled touch (the key's cancel handler, onCursorLeft/RightKeyCanceled).
 */
@RunWith(RobolectricTestRunner.class)
public class CursorRepeatRulesTest {

    @Test
    public void aHeldCursorKeyRepeatsItsMoveUntilReleasedOrCancelled() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        // the editor keeps the focus when a move finds no place to go (Robolectric's text layout moves the cursor
        // unlike a device's, so the moves are counted as the D-pad keys that reach the editor)
        editor.setId(View.generateViewId());
        editor.setNextFocusRightId(editor.getId());
        editor.setNextFocusLeftId(editor.getId());
        List<Integer> keys = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return false;
        });
        ime.commitText("あいうえおかきくけこ", 1);
        editor.setSelection(0);
        StartApp.idle();

        // the right key held 300 ms past the long-press timeout: several moves right
        View right = input.findViewById(R.id.key_move_cursor_right);
        MorseTest.press(right, ViewConfiguration.getLongPressTimeout() + 300, 0);
        int moves = keys.size();
        assertTrue("a held right key moves several times: " + keys, moves >= 3);
        assertEquals(Collections.nCopies(moves, KeyEvent.KEYCODE_DPAD_RIGHT), keys);
        assertEquals("あいうえおかきくけこ", editor.getText().toString());
        // released: no further move
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(moves, keys.size());

        // a quick tap still moves once
        StartApp.tap(right);
        StartApp.idle();
        assertEquals(moves + 1, keys.size());

        // the left key held, then its touch cancelled: the repeat ends as on release
        keys.clear();
        View left = input.findViewById(R.id.key_soft_left);
        int[] at = new int[2];
        left.getLocationInWindow(at);
        float x = at[0] + left.getWidth() / 2f, y = at[1] + left.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        left.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        left.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        int leftMoves = keys.size();
        assertTrue("a held left key moves several times: " + keys, leftMoves >= 3);
        assertEquals(Collections.nCopies(leftMoves, KeyEvent.KEYCODE_DPAD_LEFT), keys);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a cancelled touch ends the repeat", leftMoves, keys.size());
    }
}
