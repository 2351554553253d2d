package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The clipboard suggestion of the running keyboard: text copied in another app while the keyboard shows on an editor is
 * offered in the suggestion bar (ClipboardSaveCoroutine.applyItem: showSuggestions(buildClipboardSuggestions())), the
 * newest copy in place of an older one, and a tap on it types it as a tapped suggestion is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSuggestionRulesTest {

    @Test
    public void theCopiedTextIsSuggestedAndATapTypesIt() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        ClipboardManager clipboard = ime.getSystemService(ClipboardManager.class);
        // the start-up's toolbar load sets the bar out once (IMEService.onPrimaryListChanged); a copy comes later
        SettingsRulesTest.settle(() -> ime.primaryList != null);

        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "おはよう"));
        SettingsRulesTest.settle(() -> SuggestionRulesTest.shown(suggestions).equals(Collections.singletonList("おはよう")));
        assertEquals(Collections.singletonList("おはよう"), SuggestionRulesTest.shown(suggestions));
        assertEquals("the suggestion bar shows", View.VISIBLE, suggestions.getVisibility());

        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "こんばんは"));
        SettingsRulesTest.settle(() -> SuggestionRulesTest.shown(suggestions).equals(Collections.singletonList("こんばんは")));
        assertEquals("the newest copy is suggested", Collections.singletonList("こんばんは"), SuggestionRulesTest.shown(suggestions));

        suggestions.getChildAt(0).performClick();
        StartApp.idle();
        assertEquals("こんばんは", editor.getText().toString());
    }
}
