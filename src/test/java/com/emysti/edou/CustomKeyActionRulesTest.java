/*
 * Builds a custom keyboard backup of ten keys, each with one tap ACTION named by its label,
 * imports it through the keyboard list, and starts the IME on an editor that shows that keyboard.
 * The first test taps the eight key-code actions and compares the key-downs that the editor's
 * listener records, in order, with the key codes expected. The second restarts input with
 * different imeOptions and records which editor actions run. Because start sets the fields that
 * tap and the tests use, it must run before any tap.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom layout's action keys on the running IME: the actions that KeyEventUtil.specialKeyCode gives a key code
 * (Tab, Escape, Home, End, PageUp/Down, cursor up/down) send that key to the editor; next / previous field run the
 * editor's action where the editor offers it (KeyEventUtil.imeActionKeyCode), and nothing where it doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyActionRulesTest {
    /**
     * The order matters: the first eight are the key-code actions, checked in this order by the
     * first test's loop over i < 8, and the last two are the field actions. Index i puts its key
     * at row i / 5 and column i % 5 of the 5×2 grid, so NextField, at index 8, sits at row 1,
     * column 3.
     */
    static final String[] ACTIONS = {"Tab", "Escape", "Home", "End", "PageUp", "PageDown", "MoveCursorUp", "MoveCursorDown", "NextField", "PreviousField"};

    private IMEService ime;
    private EditText editor;
    private ViewGroup custom;
    private final List<Integer> keys = new ArrayList<>();

    private void start() throws Exception {
        // Each key gets keyId i + 1, and its single TAP flick row names the same id as its owner.
        // The label equals the actionValue, so tap(label) finds the key whose action is under
        // test.
        StringBuilder layout = new StringBuilder("{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Acts\",\"columnCount\":5,\"rowCount\":2,"
                + "\"sortOrder\":5,\"stableId\":\"a-1\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[");
        for (int i = 0; i < ACTIONS.length; i++) {
            layout.append(i == 0 ? "" : ",").append("{\"key\":{\"keyId\":").append(i + 1).append(",\"label\":\"").append(ACTIONS[i])
                    .append("\",\"row\":").append(i / 5).append(",\"column\":").append(i % 5).append(",\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",")
                    .append("\"keyIdentifier\":\"k").append(i).append("\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},")
                    .append("\"flicks\":[{\"ownerKeyId\":").append(i + 1).append(",\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"ACTION\",")
                    .append("\"actionValue\":\"").append(ACTIONS[i]).append("\"}]}");
        }
        layout.append("],\"spacers\":[]}]}");
        CustomKeyRulesTest.storeLayout(layout.toString(), "Acts");
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        // Waiting for the last key means the imported layout has reached the view before any tap;
        // requestLayout and idle then lay the keys out so taps land on them.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "PreviousField") != null);
        input.requestLayout();
        StartApp.idle();
        // Only ACTION_DOWN is counted, so each key counts once. Returning true consumes the key,
        // so Tab, Home or the cursor keys leave the editor's text as it is.
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return true;
        });
    }

    private void tap(String label) {
        StartApp.tap(StartApp.findKeyLabelled(custom, label));
        StartApp.idle();
    }

    @Test
    public void keysWithAKeyCodeSendItToTheEditor() throws Exception {
        start();
        ime.commitText("abc", 1);
        StartApp.idle();
        // Only the first eight actions are tapped; the two field actions run editor actions rather
        // than sending keys.
        for (int i = 0; i < 8; i++) tap(ACTIONS[i]);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_TAB, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_MOVE_HOME, KeyEvent.KEYCODE_MOVE_END,
                KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN), keys);
        assertEquals("abc", editor.getText().toString());
    }

    @Test
    public void fieldKeysRunTheEditorsOfferedActionOnly() throws Exception {
        start();
        List<Integer> actions = new ArrayList<>();
        editor.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
        // an editor that offers "next" only: next runs it, previous does nothing
        editor.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Input is restarted so the IME reads the editor's new imeOptions.
        StartApp.startInput(ime, editor);
        StartApp.idle();
        tap("NextField");
        tap("PreviousField");
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_NEXT), actions);
        // an editor that offers "previous" by its navigate flag (its action being done): previous runs the previous action
        editor.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NAVIGATE_PREVIOUS);
        // The action is now done, and only the navigate flag offers previous.
        StartApp.startInput(ime, editor);
        StartApp.idle();
        tap("PreviousField");
        tap("NextField");
        // PreviousField now runs IME_ACTION_PREVIOUS and NextField runs nothing, so exactly one
        // action is added to the list.
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_PREVIOUS), actions);
        assertEquals("", editor.getText().toString());
        // Neither field key sent a key event, and no text was typed.
        assertEquals(new ArrayList<Integer>(), keys);
    }
}
