/*
 * Drives the keyboard service under Robolectric from a typed kana, through a suggestion's
 * long-press menu, to the NG word popup, and checks what its Save stores. openHideWord does the
 * shared steps. It types with key_1, gives the editor height and long-presses the first
 * suggestion. It then finds Hide word among the menu's adapter items by its label, clicks it and
 * returns the popup the service holds. The test then fills the popup's word field, saves, and
 * reads the stored row back from the NG word database.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A long-pressed suggestion's action menu: "Hide word" opens the NG word popup, whose Save stores the word. */
@RunWith(RobolectricTestRunner.class)
public class CandidateActionTest {

    /** Types あ, long-presses its suggestion and picks Hide word from the action menu; answers the NG word popup. */
    static PopupWindow openHideWord(IMEService ime, View input, EditText editor) {
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        // room above the keyboard for the popup, as the keyboard's own window has on a device
        editor.setHeight(240);
        StartApp.idle();
        suggestions.getChildAt(0).performLongClick();
        StartApp.idle();

        // The application's latest popup is taken as the menu, so no other popup may open between
        // the long press and this line.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the long press opens the action menu", menu);
        assertTrue(menu.isShowing());
        ListView items = (ListView) menu.getContentView();
        String hide = ime.getString(R.string.candidate_action_hide_word);
        int index = -1;
        // index ends on the last item whose label equals the Hide word string, and stays -1 when
        // none does.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (hide.equals(items.getAdapter().getItem(i))) index = i;
        }
        assertTrue("the menu offers Hide word", index >= 0);
        // The row view is built fresh from the adapter, and the position is passed as the row id
        // as well.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        StartApp.idle();
        assertFalse("a picked item closes the menu", menu.isShowing());

        // The cast gives null when Hide word opened no popup, which the caller's assertNotNull
        // catches.
        return (PopupWindow) ime.ngWordPopup;
    }

    @Test
    public void hideWordFromASuggestionsMenuStoresTheNgWord() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        PopupWindow popup = openHideWord(ime, input, editor);
        assertNotNull("Hide word opens the NG word popup", popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The reading field starts out holding the composition, the あ typed by key_1 in
        // openHideWord.
        assertEquals("あ", ((EditText) content.findViewById(R.id.edit_text_ng_word_yomi_registration)).getText().toString());
        EditText word = content.findViewById(R.id.edit_text_ng_word_tango_registration);
        StartApp.tap(word);
        StartApp.idle();
        assertEquals("a touched field becomes the one the keys type into", word, ime.focusedEditText);
        word.setText("亜");
        content.findViewById(R.id.button_ng_word_registration_save).performClick();
        assertFalse("Save closes the popup", popup.isShowing());

        RoomDatabase database = ime.ngWordRepository.dao.database;
        // The row is the reading, the word and the match mode joined by colons and ended by a
        // semicolon. The mode is CONTAIN because the popup is saved without touching it.
        String expected = "あ:亜:" + NgWord.MatchMode.CONTAIN.name() + ";";
        assertEquals(expected, SettingsJobsTest.pollNgWords(database, expected));
    }
}
