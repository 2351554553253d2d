package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.tenkey.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Moving the cursor around a composition in the running IME: the ten-key's cursor keys (TenKey's keySoftLeft and
 * keyMoveCursorRight, Key.SideKeyCursorLeft/Right) send the editor its D-pad moves and type nothing, with or without a
 * composition; a selection that the editor moves out of the composition (onUpdateSelection) ends it as typed, and the
 * next kana composes at the new cursor, while a move that stays inside it keeps it; a selection that spans text keeps
 * the text and the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class CursorRulesTest {
    private IMEService ime;
    private View input;
    private EditText editor;

    private void start() {
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
    }

    private void tap(int id) {
        StartApp.tap(input.findViewById(id));
        StartApp.idle();
    }

    private int composingStart() {
        return BaseInputConnection.getComposingSpanStart(editor.getText());
    }

    /** The editor's selection set to start..end, reported to the IME as the framework reports it (with the composing span). */
    private void select(int start, int end) {
        int oldStart = editor.getSelectionStart(), oldEnd = editor.getSelectionEnd();
        int spanStart = composingStart(), spanEnd = BaseInputConnection.getComposingSpanEnd(editor.getText());
        editor.setSelection(start, end);
        ime.onUpdateSelection(oldStart, oldEnd, start, end, spanStart, spanEnd);
        StartApp.idle();
    }

    @Test
    public void theTenKeysCursorKeysSendTheirMovesAndTypeNothing() {
        start();
        List<Integer> keys = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return false;
        });
        ime.commitText("あいう", 1);
        StartApp.idle();

        // nothing composing: the left key moves the editor's cursor
        tap(R.id.key_soft_left);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_LEFT), keys);
        // Robolectric's text layout moves the cursor to the line's start rather than one character left.
        assertTrue("the cursor moved left", editor.getSelectionStart() < 3);
        assertEquals("あいう", editor.getText().toString());

        // composing: the keys reach the editor too, and type nothing into the composition
        int at = editor.getSelectionStart();
        tap(R.id.key_1);
        assertEquals("あ", ime.inputStringFlow.getValue());
        tap(R.id.key_soft_left);
        tap(R.id.key_move_cursor_right);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT), keys);
        assertEquals("あ", ime.inputStringFlow.getValue());
        assertEquals(new StringBuilder("あいう").insert(at, "あ").toString(), editor.getText().toString());
    }

    @Test
    public void aSelectionMovedOutOfTheCompositionEndsIt() {
        start();
        ime.commitText("あいう", 1);
        StartApp.idle();
        tap(R.id.key_1);
        tap(R.id.key_2);
        assertEquals("composing あか after あいう", 3, composingStart());

        // a move inside the composition, to its start, keeps it
        select(3, 3);
        assertEquals(3, composingStart());
        assertEquals("あか", ime.inputStringFlow.getValue());

        // the cursor put before it (a tap in the editor): the composition stays as typed and ends
        select(1, 1);
        assertEquals("no composition", -1, composingStart());
        assertEquals("", ime.inputStringFlow.getValue());
        assertEquals("あいうあか", editor.getText().toString());
        // the next kana composes at the new cursor, leaving the old composition alone
        tap(R.id.key_3);
        assertEquals("さ", ime.inputStringFlow.getValue());
        assertEquals("あさいうあか", editor.getText().toString());
        assertEquals(1, composingStart());
    }

    @Test
    public void aSelectionSpanningTextKeepsTheTextAndTheSelection() {
        start();
        ime.commitText("あいうあか", 1);
        StartApp.idle();
        select(1, 1);
        tap(R.id.key_3);
        assertEquals("composing さ at 1", "あさいうあか", editor.getText().toString());
        assertEquals(1, composingStart());

        // a selection over the composition and the text after it: the composition ends as typed, the text and the selection stay
        select(1, 4);
        assertEquals("", ime.inputStringFlow.getValue());
        assertEquals("no composition", -1, composingStart());
        assertEquals("あさいうあか", editor.getText().toString());
        assertEquals(1, editor.getSelectionStart());
        assertEquals(4, editor.getSelectionEnd());

        // a selection wholly before the composition (a kana composed at the end) leaves the text too
        select(6, 6);
        tap(R.id.key_2);
        assertEquals("あさいうあかか", editor.getText().toString());
        assertEquals(6, composingStart());
        select(0, 2);
        assertEquals(-1, composingStart());
        assertEquals("あさいうあかか", editor.getText().toString());
        assertEquals(0, editor.getSelectionStart());
        assertEquals(2, editor.getSelectionEnd());
    }
}
