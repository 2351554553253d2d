/*
 * Imports stored layouts through the keyboard list screen, then builds the IME service and types
 * on its custom keyboard. Before each service is created, the default preferences are set to
 * "TENKEY,CUSTOM" with index 1 selected; commit writes them synchronously, so they are in place
 * when the service starts. Each test waits for a labelled key to appear before it taps. The second
 * test edits and saves a key in the layout editor first, and the third imports KeyEditorTest's
 * backup with its units rewritten. Both of those type through typeOnTheCustomKeyboard, which
 * creates a fresh service.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A custom layout stored through the keyboard list's import shows on the IME's custom keyboard and types; its move key shows the layout that it names; half keys take their own halves of a cell. */
@RunWith(RobolectricTestRunner.class)
public class CustomLayoutImeTest {
    /**
     * The layout "Kana" (stableId c-1) has two keys on a 2x1 grid: "nu" types ぬ on tap, and "go"
     * taps the action MoveToCustomKeyboard:c-2, which names the second layout "Other" by its
     * stableId. "Other" has a single key that types ね, so the custom view's child count goes from
     * 2 to 1 after the move.
     */
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":["
            + "{\"layout\":{\"name\":\"Kana\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":5,\"stableId\":\"c-1\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":["
            + "{\"key\":{\"keyId\":1,\"label\":\"ぬ\",\"row\":0,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"nu\","
            + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[{\"ownerKeyId\":1,\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"INPUT\",\"actionValue\":\"ぬ\"}]},"
            + "{\"key\":{\"keyId\":2,\"label\":\"次\",\"row\":0,\"column\":1,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"go\","
            + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[{\"ownerKeyId\":2,\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"ACTION\",\"actionValue\":\"MoveToCustomKeyboard:c-2\"}]}],"
            + "\"spacers\":[]},"
            + "{\"layout\":{\"name\":\"Other\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":1,\"stableId\":\"c-2\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":[{\"key\":{\"keyId\":3,\"label\":\"ね\",\"row\":0,\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"ne\","
            + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
            + "\"flicks\":[{\"ownerKeyId\":3,\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"INPUT\",\"actionValue\":\"ね\"}]}],\"spacers\":[]}]}";

    @Test
    public void theStoredLayoutShowsOnTheCustomKeyboardAndTypes() throws Exception {
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, BACKUP);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Other"));
        // the custom keyboard is the one on show (the stored keyboard order and position)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,CUSTOM").putInt("keyboard_selected_index", 1).commit();

        // The service is built only after the preferences are committed, so its input view is
        // created with CUSTOM (index 1 of "TENKEY,CUSTOM") as the selected keyboard.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        assertEquals(View.VISIBLE, custom.getVisibility());
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "ぬ") != null);
        assertEquals("the stored layout's two keys", 2, custom.getChildCount());
        // The layout request followed by idling gives the keys their laid-out bounds before a tap
        // is sent to one of them.
        input.requestLayout();
        StartApp.idle();
        StartApp.tap(StartApp.findKeyLabelled(custom, "ぬ"));
        StartApp.idle();
        assertEquals("ぬ", editor.getText().toString());

        // its move key shows the layout that it names, whose key types in turn
        StartApp.tap(StartApp.findKeyLabelled(custom, "次"));
        // The move key's effect is awaited by polling for the other layout's key; once it appears,
        // the view holds only that layout's single key.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "ね") != null);
        assertEquals(1, custom.getChildCount());
        input.requestLayout();
        StartApp.idle();
        View ne = StartApp.findKeyLabelled(custom, "ね");
        assertNotNull(ne);
        StartApp.tap(ne);
        StartApp.idle();
        // The editor keeps the earlier ぬ and appends ね, so the text is the two taps in order.
        assertEquals("ぬね", editor.getText().toString());
    }

    @Test
    public void aKeyOfTheImportedGridLayoutEditedInTheEditorIsWhatTheKeyboardTypes() throws Exception {
        // The backup's "Kana" layout is imported and opened in the keyboard editor.
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor(BACKUP, "Kana", 2);
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        keyEditor.binding.editTextKeyLabel.setText("む");
        // the tap cell's output
        KeyEditorRulesTest.tapCell(keyEditor, 1, 1);
        keyEditor.binding.outputInput.setText("む");
        // With true passed, back returns the keyboard editor fragment; it is assigned to editor,
        // which is why the lambda below captures the copy saved instead, since a lambda may only
        // capture effectively final locals.
        editor = KeyEditorFlowRulesTest.back(keyEditor, true);
        org.robolectric.Shadows.shadowOf(editor.requireActivity()).clickMenuItem(R.string.action_save);
        KeyboardEditorFragment saved = editor;
        // The wait ends only when the view model's stateStore exists and its layout holds a key
        // labelled む, so the save has reached the stored layout before a new service reads it.
        KeyboardListTest.waitFor(() -> saved.getEditorViewModel().stateStore != null
                && saved.getEditorViewModel().stateStore.layout.getKeys().stream().anyMatch(key -> "む".equals(key.getLabel())));
        // The key is found by its new label, and the text it types is the output set in its tap
        // cell, showing that both edits were saved.
        assertEquals("む", typeOnTheCustomKeyboard("む"));
    }

    @Test
    public void twoHalfKeysSideBySideInOneCellEachTypeTheirOwn() throws Exception {
        KeyboardListFragment screen = KeyboardListTest.open();
        // KeyEditorTest's flexible layout with its two keys made half keys in the first cell, as the editor saves them
        KeyboardListTest.importFile(screen, KeyEditorTest.BACKUP.replace("\"columnSpanUnits\":2", "\"columnSpanUnits\":1")
                .replace("\"columnUnits\":2", "\"columnUnits\":1").replace("\"column\":1", "\"column\":0"));
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Flex"));
        // Each half key must take taps on its own half, so tapping ぬ then ね types both in that
        // order.
        assertEquals("ぬね", typeOnTheCustomKeyboard("ぬ", "ね"));
    }

    /** Starts the keyboard with the custom keyboard on show, taps the keys labelled labels and gives the editor's text. */
    static String typeOnTheCustomKeyboard(String... labels) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,CUSTOM").putInt("keyboard_selected_index", 1).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        // Only the first label is awaited, so labels must hold at least one entry; the keys of one
        // layout are expected to appear together.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, labels[0]) != null);
        input.requestLayout();
        StartApp.idle();
        // Labels are tapped in the given order, and the returned text is read after the loop's
        // taps have been idled through.
        for (String label : labels) StartApp.tap(StartApp.findKeyLabelled(custom, label));
        StartApp.idle();
        return editor.getText().toString();
    }
}
