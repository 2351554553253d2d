package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MacroRepository;
import unnamed.RomajiMatch;
import unnamed.TextMacro;

/** Placeholders in IMEService that a user's job reaches: a committed text macro's list leaves the suggestion bar. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroCandidateTest {

    @Test
    public void aTappedMacroLeavesTheSuggestionBar() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = list.getViewModel().repository;
        // the repository blocks, so it is called off the main thread
        Thread save = new Thread(() -> repository.importMacros(Collections.singletonList(new TextMacro(0L, "signature", "sig", "Best regards", true))));
        save.start();
        save.join(10000);
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.TEXT_MACRO);
        RecyclerView suggestions = input.findViewById(R.id.suggestion_recycler_view);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, "signature") != null);

        StartApp.tap(StartApp.find(suggestions, "signature"));
        SettingsRulesTest.settle(() -> editor.getText().length() > 0);
        StartApp.idle();

        assertEquals("Best regards", editor.getText().toString());
        assertNull("the committed macro is no longer listed", StartApp.find(suggestions, "signature"));
    }
}
