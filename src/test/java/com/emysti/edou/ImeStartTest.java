package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyboard's start: IMEService on an editor, its input view, and a tap on a key typing its kana; the
 * suggestion bar while composing; delete with nothing composing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImeStartTest {

    @Test
    public void tappingAKeyPutsItsTextInTheEditor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EdouApplication);
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        assertNotNull("injected from the app's graph", ime.dictionaryProvider);
        assertNotNull("injected from the app's graph", ime.conversionEngine);

        View input = ime.onCreateInputView();
        assertNotNull(input);
        EditText editor = StartApp.startOnEditor(ime, input);

        View key = input.findViewById(com.obvino.tenkey.R.id.key_1);
        assertNotNull(key);
        // the touch goes through the window, so the ten-key view around the key handles it
        StartApp.tap(key);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void composingShowsItsSuggestionAndDeleteReachesCommittedText() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals("あ", ((TextView) suggestions.getChildAt(0)).getText().toString());

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_space));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertEquals("the bar hides once nothing is composing", View.GONE, suggestions.getVisibility());

        // nothing composing: the delete key goes to the editor and removes the committed kana
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        StartApp.idle();
        assertEquals("", editor.getText().toString());
    }
}
