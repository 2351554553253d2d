package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.Arrays;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContextHelper;
import unnamed.TextMacro;

/**
 * The IME's selection callbacks: a selection made in the editor is read off the main thread (ImeActionCoroutine kind 4),
 * handed back while it is the newest (SelectedTextTask) and its actions, the text macros whose template takes the
 * selection (KeyboardLayoutLoader.loadSelectionActions), are shown in the suggestion bar (SelectionActionsLoader); a tapped one
 * is applied, not learnt as a word (IMEService.consumesCandidate).
 */
@RunWith(RobolectricTestRunner.class)
public class ImeCallbackRulesTest {
    private IMEService ime;
    private View input;
    private EditText editor;
    private RecyclerView suggestions;

    /** Stores the macros, starts the IME with its toolbar on an editor holding "say hi". */
    private void start(TextMacro... macros) throws Exception {
        ime = ToolbarActionsTest.newIme();
        ClipboardHistoryScreenTest.offMain(() -> {
            ime.textMacroRepository.importMacros(Arrays.asList(macros));
            return null;
        });
        input = ime.onCreateInputView();
        editor = ToolbarActionsTest.startWithToolbar(ime, input);
        suggestions = input.findViewById(R.id.suggestion_recycler_view);
        editor.setText("say hi");
        StartApp.idle();
    }

    /** The editor's selection set to start..end and reported to the IME, with nothing composing. */
    private void select(int start, int end) {
        int oldStart = editor.getSelectionStart(), oldEnd = editor.getSelectionEnd();
        editor.setSelection(start, end);
        ime.onUpdateSelection(oldStart, oldEnd, start, end, -1, -1);
    }

    @Test
    public void aSelectionOffersTheMacrosThatTakeItAndATapReplacesIt() throws Exception {
        start(new TextMacro(0L, "bold", "b", "<b>{selection}</b>", true),
                new TextMacro(0L, "stamp", "s", "{date:yyyy}", true),
                new TextMacro(0L, "broken", "x", "{selection} on {weekday}", true));
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();

        select(4, 6);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, "bold") != null);
        View bold = StartApp.find(suggestions, "bold");
        assertNotNull("the macro that takes the selection is offered", bold);
        assertNull("a macro without the selection is not", StartApp.find(suggestions, "stamp"));
        assertNull("a macro that doesn't parse is left out", StartApp.find(suggestions, "broken"));

        StartApp.tap(bold);
        SettingsRulesTest.settle(() -> !editor.getText().toString().equals("say hi"));
        assertEquals("say <b>hi</b>", editor.getText().toString());
        // a text macro is the service's to apply (IMEService.consumesCandidate), no word to learn
        assertEquals("[]", ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> ime.learnRepository.loadPairs(continuation)).toString());
    }

    @Test
    public void aCaretOrAnOutdatedSelectionOffersNothing() throws Exception {
        start(new TextMacro(0L, "bold", "b", "<b>{selection}</b>", true));

        // the selection is replaced by a caret before its read comes back: the read is dropped, the caret reads nothing
        select(4, 6);
        select(6, 6);
        SettingsRulesTest.settle();
        assertNull("no actions for an outdated selection or a caret", StartApp.find(suggestions, "bold"));
        assertNull(ime.selectedText);
    }

    @Test
    public void aSelectionWithoutActionsTakesTheEarlierOnesAway() throws Exception {
        start(new TextMacro(0L, "bold", "b", "<b>{selection}</b>", true));
        select(4, 6);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, "bold") != null);
        assertNotNull(StartApp.find(suggestions, "bold"));

        // in direct mode (as a direct-mode layout's load sets it) a selection offers no actions: the bar shows the
        // composition's candidates (none), not the earlier selection's actions
        ime.isDirectMode = true;
        select(0, 3);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, "bold") == null);
        assertNull("the earlier selection's action is gone", StartApp.find(suggestions, "bold"));
    }
}
