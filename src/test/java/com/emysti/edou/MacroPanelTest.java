package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.MacroRepository;
import unnamed.RomajiMatch;
import unnamed.TextMacro;

/** The shortcut toolbar's text macro and template actions list the saved ones in the suggestion bar; a tapped one goes into the editor, and a committed macro leaves the bar. */
@RunWith(RobolectricTestRunner.class)
public class MacroPanelTest {

    @Test
    public void aTappedMacroCommitsItsExpandedText() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = list.getViewModel().repository;
        // the repository blocks, so it is called off the main thread
        Thread save = new Thread(() -> repository.importMacros(Collections.singletonList(new TextMacro(0L, "signature", "sig", "Dear {clipboard},{newline}thanks", true))));
        save.start();
        save.join(10000);
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "Ann"));

        assertEquals("Dear Ann,\nthanks", tapListed(RomajiMatch.TEXT_MACRO, "signature"));
        // the committed macro leaves the bar (IMEService.clearCandidateState)
        StartApp.idle();
        assertNull("the committed macro is no longer listed", StartApp.find(suggestions, "signature"));
    }

    @Test
    public void aTappedTemplateCommitsItsWord() throws Exception {
        UserDictionarySuggestionTest.saveTemplate();

        assertEquals("ありがとうございます", tapListed(RomajiMatch.TEMPLATE, "ありがとうございます"));
        // ...and leaves the bar, as a committed macro does
        StartApp.idle();
        assertNull("the committed template is no longer listed", StartApp.find(suggestions, "ありがとうございます"));
    }

    /** The suggestion bar of the IME that tapListed last started. */
    private static RecyclerView suggestions;

    /** Starts the IME with its toolbar, taps action there, then the suggestion shown as label; returns the editor's text. */
    static String tapListed(RomajiMatch action, String label) throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ToolbarActionsTest.tapAction(input, action);
        suggestions = input.findViewById(R.id.suggestion_recycler_view);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, label) != null);
        View shown = StartApp.find(suggestions, label);
        assertNotNull("the suggestion bar lists " + label, shown);

        StartApp.tap(shown);
        SettingsRulesTest.settle(() -> editor.getText().length() > 0);
        return editor.getText().toString();
    }
}
