/*
 * Builds a custom layout backup of twelve keys, imports it through the keyboard list, and shows it
 * on an IME started on an editor. The first nine keys carry a tap ACTION, and the last three are
 * plain text keys. The tests tap keys by label and then check the editor's text and selection, the
 * clipboard, the composing span, the suggestion adapter's selected index, or the key events a
 * listener records together with their modifier bits. Ctrl and Alt locks are state in the IME that
 * lasts from tap to tap, so the order of a test's taps decides which modifiers each key carries.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A custom layout's edit keys on the running IME: select all, copy and paste run the shortcut toolbar's actions on the
 * editor; the dakuten-only and handakuten-only keys mark the composition's last kana as the Morse keyboard's commands
 * do, and convert highlights the composition's first candidate as its convert key does; while Ctrl or Alt is locked, a key with a key code
 * goes to the editor as that key with them (KeyEventUtil.sendKeyWithModifiers), and types again once both are off.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyEditActionRulesTest {
    /**
     * Index i fixes each key's place in the six-column grid: row i / 6, column i % 6. Tab, at
     * index 5, ends row 0, and か, at index 9, sits at row 1, column 3. Indices 9 to 11 get no
     * flick row and so type their labels; the last label is the one start waits for.
     */
    static final String[] KEYS = {"SelectAll", "Copy", "Paste", "CtrlLock", "AltLock", "Tab", "ToggleDakutenOnly", "ToggleHandakutenOnly", "Convert", "か", "は", "a"};

    private IMEService ime;
    private EditText editor;
    private ViewGroup custom;

    private void start() throws Exception {
        start(KEYS);
    }

    /**
     * Lets a test replace labels. Any label at index 9 or later still makes a text key.
     */
    private void start(String[] keys) throws Exception {
        StringBuilder layout = new StringBuilder("{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Edits\",\"columnCount\":6,\"rowCount\":2,"
                + "\"sortOrder\":5,\"stableId\":\"e-1\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[");
        for (int i = 0; i < keys.length; i++) {
            // the last three are text keys, which type their label on a tap
            layout.append(i == 0 ? "" : ",").append("{\"key\":{\"keyId\":").append(i + 1).append(",\"label\":\"").append(keys[i])
                    .append("\",\"row\":").append(i / 6).append(",\"column\":").append(i % 6).append(",\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",")
                    .append("\"keyIdentifier\":\"e").append(i).append("\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},\"flicks\":[")
                    .append(i >= 9 ? "" : "{\"ownerKeyId\":" + (i + 1) + ",\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"ACTION\",\"actionValue\":\"" + keys[i] + "\"}")
                    .append("]}");
        }
        layout.append("],\"spacers\":[]}]}");
        CustomKeyRulesTest.storeLayout(layout.toString(), "Edits");
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, keys[keys.length - 1]) != null);
        input.requestLayout();
        StartApp.idle();
    }

    /**
     * Idles after each tap, so a lock set by one tap is in force for the next.
     */
    private void tap(String... labels) {
        for (String label : labels) {
            StartApp.tap(StartApp.findKeyLabelled(custom, label));
            StartApp.idle();
        }
    }

    @Test
    public void selectAllCopyAndPasteKeysWorkOnTheEditor() throws Exception {
        start();
        ime.commitText("abc", 1);
        StartApp.idle();
        tap("SelectAll");
        assertEquals(0, editor.getSelectionStart());
        // SelectAll selects all three characters, 0 to 3.
        assertEquals(3, editor.getSelectionEnd());
        tap("Copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With the cursor at the end, Paste inserts the copied abc there, giving abcabc.
        editor.setSelection(3);
        tap("Paste");
        assertEquals("abcabc", editor.getText().toString());
    }

    @Test
    public void markKeysChangeTheLastComposingKanaAndConvertHighlightsACandidate() throws Exception {
        start();
        // か marked with dakuten becomes が, and は marked with handakuten becomes ぱ; both stay
        // composing.
        tap("か", "ToggleDakutenOnly", "は", "ToggleHandakutenOnly");
        assertEquals("がぱ", editor.getText().toString());
        // a kana with the other mark takes this one instead
        tap("ToggleDakutenOnly");
        assertEquals("がば", editor.getText().toString());
        // The composition still starts at 0, so the marks rewrote the composing text without
        // committing it.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        tap("Convert");
        // Convert highlights the first candidate, index 0, and the composition stays in place.
        assertEquals(0, ime.suggestionAdapter.selectedIndex);
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }

    @Test
    public void lockedCtrlAndAltGoWithTheKeysUntilBothAreOff() throws Exception {
        start();
        List<List<Integer>> keys = new ArrayList<>();
        // Modifier key codes are skipped, and only the Ctrl and Alt bits of each event's meta
        // state are kept. The listener returns true, so none of these keys types into the editor.
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && !KeyEvent.isModifierKey(keyCode)) {
                keys.add(Arrays.asList(keyCode, event.getMetaState() & (KeyEvent.META_CTRL_ON | KeyEvent.META_ALT_ON)));
            }
            return true;
        });
        // Traced: CtrlLock on, so a is sent as KEYCODE_A with Ctrl; AltLock on, so Tab goes with
        // Ctrl and Alt; CtrlLock again turns Ctrl off, so a goes with Alt alone.
        tap("CtrlLock", "a", "AltLock", "Tab", "CtrlLock", "a");
        assertEquals(Arrays.asList(Arrays.asList(KeyEvent.KEYCODE_A, KeyEvent.META_CTRL_ON),
                Arrays.asList(KeyEvent.KEYCODE_TAB, KeyEvent.META_CTRL_ON | KeyEvent.META_ALT_ON),
                Arrays.asList(KeyEvent.KEYCODE_A, KeyEvent.META_ALT_ON)), keys);
        assertEquals("", editor.getText().toString());
        // both off: the key types its text again
        tap("AltLock", "a");
        // With both locks off, a sends no key event; it types its text instead.
        assertEquals(3, keys.size());
        assertEquals("a", editor.getText().toString());
    }

    @Test
    public void anUpperCaseLetterGoesWithShiftWhileCtrlIsLocked() throws Exception {
        // KEYS is cloned so the shared array is left untouched; the last text key becomes
        // upper-case A.
        String[] keys = KEYS.clone();
        keys[keys.length - 1] = "A";
        start(keys);
        List<Integer> metas = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_A) {
                metas.add(event.getMetaState() & (KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON));
            }
            return true;
        });
        tap("CtrlLock", "A");
        // While Ctrl is locked, the upper-case letter is sent as KEYCODE_A with Shift added to
        // Ctrl.
        assertEquals(Arrays.asList(KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON), metas);
    }
}
