package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.RomajiMatch;

/**
 * A custom layout's SelectLeft and SelectRight keys on the running IME (CursorMover.moveSelection with keepSelection): the
 * selection's moving end steps one grapheme and its fixed end stays, at the text's ends shift and the arrow key go to
 * the editor instead; and the floating cursor's settings reaction, the mover's other caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionKeyRulesTest {
    static final String LAYOUT = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Selects\",\"columnCount\":2,\"rowCount\":1,"
            + "\"sortOrder\":5,\"stableId\":\"s-1\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[" + key(0, "SelectLeft") + "," + key(1, "SelectRight")
            + "],\"spacers\":[]}]}";

    private IMEService ime;
    private EditText editor;
    private ViewGroup custom;

    private static String key(int i, String action) {
        return "{\"key\":{\"keyId\":" + (i + 1) + ",\"label\":\"" + action + "\",\"row\":0,\"column\":" + i + ",\"rowSpan\":1,\"colSpan\":1,"
                + "\"keyType\":\"NORMAL\",\"keyIdentifier\":\"s" + i + "\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
                + "\"flicks\":[{\"ownerKeyId\":" + (i + 1) + ",\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"ACTION\",\"actionValue\":\"" + action + "\"}]}";
    }

    private void start(String text) throws Exception {
        CustomKeyRulesTest.storeLayout(LAYOUT, "Selects");
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "SelectRight") != null);
        input.requestLayout();
        StartApp.idle();
        ime.commitText(text, 1);
        StartApp.idle();
    }

    /** Taps the key and waits until the editor's selection runs from start to end (the text is read off the main thread). */
    private void tap(String label, int start, int end) throws Exception {
        StartApp.tap(StartApp.findKeyLabelled(custom, label));
        SettingsRulesTest.settle(() -> editor.getSelectionStart() == start && editor.getSelectionEnd() == end);
        assertEquals(label + "'s fixed end", start, editor.getSelectionStart());
        assertEquals(label + "'s moving end", end, editor.getSelectionEnd());
    }

    @Test
    public void selectKeysExtendAndShrinkTheSelectionFromTheCursor() throws Exception {
        start("abc");
        tap("SelectLeft", 3, 2);
        tap("SelectLeft", 3, 1);
        assertEquals("bc", editor.getText().subSequence(1, 3).toString());
        tap("SelectRight", 3, 2);
        assertEquals("abc", editor.getText().toString());
        SettingsRulesTest.settle();
    }

    @Test
    public void aSelectionMadeInTheEditorKeepsItsStartAndMovesItsEnd() throws Exception {
        start("abcd");
        editor.setSelection(1, 2);
        StartApp.idle();
        tap("SelectRight", 1, 3);
        tap("SelectLeft", 1, 2);
        // past the fixed end the selection turns round it
        tap("SelectLeft", 1, 1);
        tap("SelectLeft", 1, 0);
        SettingsRulesTest.settle();
    }

    @Test
    public void aStepTakesAWholeEmojiWithItsModifierOrFlagPair() throws Exception {
        // a thumbs up with a skin tone (two surrogate pairs) and the flag of Japan (two regional indicators)
        start("a\uD83D\uDC4D\uD83C\uDFFD\uD83C\uDDEF\uD83C\uDDF5");
        tap("SelectLeft", 9, 5);
        tap("SelectLeft", 9, 1);
        tap("SelectRight", 9, 5);
        SettingsRulesTest.settle();
    }

    @Test
    public void atTheTextsEndsShiftAndTheArrowKeyGoToTheEditor() throws Exception {
        start("ab");
        List<List<Integer>> keys = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(Arrays.asList(keyCode, event.getMetaState() & KeyEvent.META_SHIFT_ON));
            return true;
        });
        StartApp.tap(StartApp.findKeyLabelled(custom, "SelectRight"));
        SettingsRulesTest.settle(() -> keys.size() == 2);
        editor.setSelection(0);
        StartApp.idle();
        StartApp.tap(StartApp.findKeyLabelled(custom, "SelectLeft"));
        SettingsRulesTest.settle(() -> keys.size() == 4);
        assertEquals(Arrays.asList(Arrays.asList(KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.META_SHIFT_ON), Arrays.asList(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON),
                Arrays.asList(KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.META_SHIFT_ON), Arrays.asList(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_SHIFT_ON)), keys);
        assertEquals(0, editor.getSelectionStart());
        assertEquals(0, editor.getSelectionEnd());
        assertEquals("ab", editor.getText().toString());
        SettingsRulesTest.settle();
    }

    @Test
    public void theFloatingCursorResetMakesTheOpenPadReadItsStoredPlaceAgain() throws Exception {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("floating_cursor_enabled", true).commit();
        ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        assertTrue("the pad shows", ime.floatingController.isShowing());
        int y = ime.floatingController.layoutParams.y;

        // a stored place alone leaves the open pad where it is; the reset counter (as the settings' reset bumps it) moves it there
        prefs.edit().putFloat("floating_cursor_portrait_y", 1f).commit();
        StartApp.idle();
        assertEquals(y, ime.floatingController.layoutParams.y);
        prefs.edit().putLong("floating_cursor_reset", 1L).commit();
        StartApp.idle();
        assertTrue("the pad moved to the bottom", ime.floatingController.layoutParams.y > y);
    }
}
