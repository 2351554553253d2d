package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Undo in the running keyboard: a delete of committed text joins the edit history, and the delete key flick set to
 * UndoLastDelete puts the deleted text back while the undo switch (undo_enable_preference) is on.
 */
@RunWith(RobolectricTestRunner.class)
public class UndoTest {

    @Test
    public void undoLastDeletePutsTheDeletedTextBack() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        // the left flick of the delete key runs UndoLastDelete, as the delete key flick screen stores it
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("delete_key_flick_left_preference", "UndoLastDelete").apply();

        // type and commit a word, then delete its last kana
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_space));
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());

        // the undo switch off: nothing comes back
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("あ", editor.getText().toString());

        // the undo switch on (its SwitchPreferenceCompat stores a boolean): the deleted kana comes back, once
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("undo_enable_preference", true).apply();
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("あか", editor.getText().toString());
        assertEquals(editor.getText().length(), editor.getSelectionStart());
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("あか", editor.getText().toString());
    }
    /** The delete key flicks that delete to a target, back and forward, join the edit history: undo puts their texts back, the last first. */
    @Test
    public void undoPutsBackWhatADeleteFlickRemoved() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("undo_enable_preference", true)
                .putString("delete_key_flick_left_preference", "DeleteUntilSymbol").putString("delete_key_flick_down_preference", "DeleteAfterCursorUntilSymbol")
                .putString("delete_key_flick_up_preference", "UndoLastDelete").apply();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        editor.setText("あいうえお");
        editor.setSelection(2);
        StartApp.idle();
        // no targets: back to the text's start, then forward to its end
        DeleteFlickTest.flick(delete, -150, 0);
        DeleteFlickTest.flick(delete, 0, 150);
        assertEquals("", editor.getText().toString());
        DeleteFlickTest.flick(delete, 0, -150);
        assertEquals("うえお", editor.getText().toString());
        assertEquals("the caret before the text put back after it", 0, editor.getSelectionStart());
        DeleteFlickTest.flick(delete, 0, -150);
        assertEquals("あいうえお", editor.getText().toString());
        assertEquals(2, editor.getSelectionStart());
    }

    /** With the undo switch on, the suggestion bar's edit corner shows; its undo puts a deleted kana back and its redo deletes it again. */
    @Test
    public void theCornersUndoThenRedoDeletesAgain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("undo_enable_preference", true).apply();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_space));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());

        View undo = StartApp.find(input, input.getContext().getString(com.obvino.core.R.string.undo_action_label));
        View redo = StartApp.find(input, input.getContext().getString(com.obvino.core.R.string.redo_action_label));
        StartApp.tap(undo);
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
        StartApp.tap(redo);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        StartApp.tap(undo);
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
    }
}
