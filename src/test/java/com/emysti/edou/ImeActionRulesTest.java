package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The key actions of a custom layout's keys on the running IME (the key editor's action list): the cursor keys send
 * their moves, the delete-after-cursor key the forward delete key, the number-layout key ends composing (its
 * text is committed as typed), a held backspace key repeats until let go, and the tab key shows the next stored layout,
 * wrapping round to the first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImeActionRulesTest {

    static String key(int id, String label, int column, String type, String value) {
        return "{\"key\":{\"keyId\":" + id + ",\"label\":\"" + label + "\",\"row\":0,\"column\":" + column + ",\"rowSpan\":1,\"colSpan\":1,"
                + "\"keyType\":\"NORMAL\",\"keyIdentifier\":\"k" + id + "\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
                + "\"flicks\":[{\"ownerKeyId\":" + id + ",\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"" + type
                + "\",\"actionValue\":\"" + value + "\"}]}";
    }

    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":["
            + "{\"layout\":{\"name\":\"Acts\",\"columnCount\":7,\"rowCount\":1,\"sortOrder\":5,\"stableId\":\"a-1\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":[" + key(1, "ぬ", 0, "INPUT", "ぬ") + "," + key(2, "左", 1, "ACTION", "MoveCursorLeft") + ","
            + key(3, "右", 2, "ACTION", "MoveCursorRight") + "," + key(4, "消", 3, "ACTION", "DeleteAfterCursor") + ","
            + key(5, "数", 4, "ACTION", "SwitchToNumberLayout") + "," + key(6, "巡", 5, "ACTION", "MoveCustomKeyboardTab") + ","
            + key(9, "削", 6, "ACTION", "Backspace") + "],"
            + "\"spacers\":[]},"
            + "{\"layout\":{\"name\":\"Two\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":1,\"stableId\":\"a-2\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":[" + key(7, "ね", 0, "INPUT", "ね") + "," + key(8, "戻", 1, "ACTION", "MoveCustomKeyboardTab") + "],"
            + "\"spacers\":[]}]}";

    private IMEService ime;
    private View input;
    private ViewGroup custom;

    private EditText start() throws Exception {
        CustomKeyRulesTest.storeLayout(BACKUP, "Two");
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "巡") != null);
        input.requestLayout();
        StartApp.idle();
        return editor;
    }

    private void press(String label) {
        StartApp.tap(StartApp.findKeyLabelled(custom, label));
        StartApp.idle();
    }

    @Test
    public void cursorAndDeleteAfterCursorKeysSendTheirKeysAndTheNumberKeyCommitsAsTyped() throws Exception {
        EditText editor = start();
        List<Integer> keys = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return false;
        });
        // the delete-after-cursor key sends the forward delete key and the cursor keys their moves; none types its label
        // (Robolectric's text layout moves and deletes by line rather than by character, so the keys are what is checked;
        // each key starts in the middle of the text, focused, as a move off the line's end moves the test window's focus)
        for (String label : new String[] {"消", "右", "左"}) {
            editor.setText("abcd");
            editor.requestFocus();
            editor.setSelection(2);
            StartApp.idle();
            press(label);
        }
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_FORWARD_DEL, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT), keys);
        assertFalse(editor.getText().toString().matches(".*[消右左].*"));

        // a text key composes on the layout's kana mode; after the number-layout key, it is committed as typed
        editor.setText("");
        StartApp.idle();
        press("ぬ");
        assertEquals("ぬ", editor.getText().toString());
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        press("数");
        press("ぬ");
        assertEquals("ぬぬ", editor.getText().toString());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(editor.getText()));

        // a held backspace key deletes again and again until it is let go
        View backspace = StartApp.findKeyLabelled(custom, "削");
        int[] at = new int[2];
        backspace.getLocationInWindow(at);
        float x = at[0] + backspace.getWidth() / 2f, y = at[1] + backspace.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        backspace.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 300 && editor.getText().length() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
        }
        assertEquals("", editor.getText().toString());
        backspace.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idle();
        press("ぬ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("released, the repeat ends", "ぬ", editor.getText().toString());
    }

    @Test
    public void theTabKeyShowsTheNextLayoutAndWrapsRound() throws Exception {
        EditText editor = start();
        press("巡");
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "ね") != null);
        assertEquals(2, custom.getChildCount());
        input.requestLayout();
        StartApp.idle();
        press("ね");
        assertEquals("ね", editor.getText().toString());
        // from the last layout, the first again
        press("戻");
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "巡") != null);
        assertEquals(7, custom.getChildCount());
    }
}
