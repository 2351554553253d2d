package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.tenkey.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The enter key and the editor's action, through the ten-key of the running IME: with nothing composed, enter runs
 * the field's IME action (search, go, send, next, previous, done); a field that asks for no enter action (a
 * multi-line field, IME_FLAG_NO_ENTER_ACTION) gets a new line instead; with a kana composed, enter commits it and
 * runs no action.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterKeyRulesTest {
    private IMEService ime;
    private View input;
    private EditText editor;
    private final List<Integer> actions = new ArrayList<>();

    /** Starts the IME on an editor of inputType with imeOptions set before the input starts; records its actions. */
    private void start(int inputType, int imeOptions) {
        if (ime == null) {
            ime = Robolectric.buildService(IMEService.class).create().get();
            input = ime.onCreateInputView();
        }
        editor = StartApp.startOnEditor(ime, input, inputType);
        editor.setImeOptions(imeOptions);
        StartApp.startInput(ime, editor);
        StartApp.idle();
        actions.clear();
        // an IME action comes without a key event (an enter key event reaches the listener as IME_NULL: not recorded)
        editor.setOnEditorActionListener((view, actionId, event) -> event == null && actions.add(actionId));
    }

    private void tap(int id) {
        StartApp.tap(input.findViewById(id));
        StartApp.idle();
    }

    @Test
    public void enterRunsTheFieldsActionUnlessTheFieldAsksForNone() {
        int[] each = {EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_PREVIOUS, EditorInfo.IME_ACTION_DONE};
        for (int action : each) {
            start(InputType.TYPE_CLASS_TEXT, action);
            tap(R.id.key_enter);
            assertEquals("action " + action, List.of(action), actions);
            assertEquals("", editor.getText().toString());
        }

        // IME_FLAG_NO_ENTER_ACTION: no action
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        tap(R.id.key_enter);
        assertEquals(List.of(), actions);

        // a multi-line field (its editor sets that flag): a new line, as often as enter is tapped
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_SEND);
        tap(R.id.key_1);
        tap(R.id.key_enter);
        tap(R.id.key_enter);
        tap(R.id.key_enter);
        assertEquals(List.of(), actions);
        assertEquals("あ\n\n", editor.getText().toString());
    }

    @Test
    public void enterWithAKanaComposedCommitsItAndRunsNoAction() {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        tap(R.id.key_2);
        tap(R.id.key_1);
        assertEquals("かあ", ime.inputStringFlow.getValue());
        tap(R.id.key_enter);
        assertEquals("", ime.inputStringFlow.getValue());
        assertEquals("かあ", editor.getText().toString());
        assertEquals(List.of(), actions);
        // the next enter, with nothing composed, searches
        tap(R.id.key_enter);
        assertEquals(List.of(EditorInfo.IME_ACTION_SEARCH), actions);
        assertEquals("かあ", editor.getText().toString());
    }
}
