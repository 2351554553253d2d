/*
 * Checks that once a text field in the popup opened by the candidate's hide-word action has focus,
 * tenkey taps edit that field instead of the editor the keyboard was started on. It opens the
 * popup through the shared helpers, then clears and taps the field. After recording the host
 * editor's text, it taps key 1 and space and compares both editors.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keys typed while a field of the NG word popup is focused go to that field, not to the host editor. */
@RunWith(RobolectricTestRunner.class)
public class PopupFieldTypingTest {

    @Test
    public void keysTypeIntoTheFocusedPopupField() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        PopupWindow popup = CandidateActionTest.openHideWord(ime, input, editor);
        assertNotNull("Hide word opens the NG word popup", popup);
        assertTrue(popup.isShowing());

        EditText word = popup.getContentView().findViewById(R.id.edit_text_ng_word_tango_registration);
        // The field is cleared and focused before the host text is captured, so only changes made
        // by the taps below can make the two comparisons fail.
        word.setText("");
        StartApp.tap(word);
        StartApp.idle();
        String host = editor.getText().toString();

        // Key 1 then space are expected to leave exactly あ in the popup field, while the host must
        // still equal the snapshot taken just before.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_space));
        StartApp.idle();
        assertEquals("the keys type into the focused popup field", "あ", word.getText().toString());
        assertEquals("the host editor is left as it was", host, editor.getText().toString());
    }
}
