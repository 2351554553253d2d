package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that the shortcut toolbar and undo rest on, in the running keyboard: the suggestions take the toolbar's row
 * while a kana composes and give it back once the composition ends (IMEService.showSuggestionArea / hideSuggestionArea);
 * only a delete of committed text joins the edit history (ImeActionLambda kind 1), a deleted character is a whole code
 * point, and an undo (IMEActionHandler kind 11, handleFirstCorner) puts back each recorded delete once.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarUndoRulesTest {

    @Test
    public void theSuggestionsTakeTheToolbarsRowWhileAKanaComposes() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        RecyclerView suggestions = input.findViewById(R.id.suggestion_recycler_view);
        assertEquals("nothing composed: the toolbar shows", View.VISIBLE, toolbar.getVisibility());

        // a kana composed: its suggestions stand where the toolbar was
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, suggestions.getVisibility());

        // committed: the toolbar is back
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_enter));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertEquals("after a commit", View.VISIBLE, toolbar.getVisibility());

        // composed again and deleted away: the toolbar is back too
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        assertEquals(View.GONE, toolbar.getVisibility());
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertEquals("after the composition is deleted", View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void onlyDeletesOfCommittedTextAreUndoneEachOnceAndWhole() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("delete_key_flick_left_preference", "UndoLastDelete")
                .putBoolean("undo_enable_preference", true).apply();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        ime.commitText("a\uD83D\uDE00", 1);
        StartApp.idle();

        // the emoji (two chars, one code point) deleted, then a composed kana typed and deleted
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("a", editor.getText().toString());
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("a", editor.getText().toString());

        // undo puts the emoji back whole (the composed kana never joined the history), then there is nothing left
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("a\uD83D\uDE00", editor.getText().toString());
        assertEquals(3, editor.getSelectionStart());
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("a\uD83D\uDE00", editor.getText().toString());
    }
}
