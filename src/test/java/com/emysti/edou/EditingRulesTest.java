package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.ClipboardHistoryView;
import unnamed.MacroRepository;
import unnamed.RomajiMatch;
import unnamed.TextMacro;

/**
 * The editing rules that the text macros, the clipboard history and undo rest on, in the running keyboard: each macro
 * variable expands as CoreUtils.parseTemplate and TemplateParts.render give it (a malformed body commits nothing and says
 * why); the floating clipboard lists pinned clips first, then the others newest first (ClipboardHistoryView.submitItems,
 * ClipboardQuery); deletes are undone last first (ImeActionLambda kind 1, IMEService.handleFirstCorner).
 */
@RunWith(RobolectricTestRunner.class)
public class EditingRulesTest {

    @Test
    public void macroVariablesExpandAndAMalformedMacroCommitsNothing() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = list.getViewModel().repository;
        ClipboardHistoryScreenTest.offMain(() -> {
            repository.importMacros(Arrays.asList(
                    new TextMacro(0L, "stamp", "s", "{date:yyyy/MM/dd}-{time:HH:mm}", true),
                    new TextMacro(0L, "bold", "b", "<b>{selection}</b>", true),
                    new TextMacro(0L, "brackets", "k", "[{cursor}]", true),
                    new TextMacro(0L, "unknown", "u", "x{weekday}", true),
                    new TextMacro(0L, "unclosed", "c", "x{date", true)));
            return null;
        });
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);

        // date and time by their patterns, at the time of the tap
        String before = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault()).format(new Date());
        String stamp = tapMacro(input, editor, "stamp");
        String after = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault()).format(new Date());
        assertTrue("the date and time by their patterns: " + stamp, stamp.equals(before) || stamp.equals(after));

        // the selected text goes into the macro, which replaces the selection
        editor.setText("say hi");
        editor.setSelection(4, 6);
        StartApp.idle();
        assertEquals("say <b>hi</b>", tapMacro(input, editor, "bold"));

        // the caret lands on the cursor mark
        editor.setText("");
        StartApp.idle();
        assertEquals("[]", tapMacro(input, editor, "brackets"));
        assertEquals("the caret between the brackets", 1, editor.getSelectionStart());
        assertEquals(1, editor.getSelectionEnd());

        // an unknown variable and an unclosed one: nothing is typed, a toast tells the parse error
        editor.setText("");
        StartApp.idle();
        ToolbarActionsTest.tapAction(input, RomajiMatch.TEXT_MACRO);
        RecyclerView suggestions = input.findViewById(R.id.suggestion_recycler_view);
        for (String[] bad : new String[][] {{"unknown", "Unknown macro token: weekday"}, {"unclosed", "Unclosed macro token"}}) {
            ShadowToast.reset();
            SettingsRulesTest.settle(() -> StartApp.find(suggestions, bad[0]) != null);
            StartApp.tap(StartApp.find(suggestions, bad[0]));
            SettingsRulesTest.settle(() -> ShadowToast.getLatestToast() != null);
            assertEquals(bad[1], ShadowToast.getTextOfLatestToast());
            assertEquals("nothing typed for " + bad[0], "", editor.getText().toString());
        }
    }

    @Test
    public void theFloatingClipboardListsPinnedClipsFirstThenTheNewest() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        ToolbarActionsTest.startWithToolbar(ime, input);
        ClipboardManager clipboard = ime.getSystemService(ClipboardManager.class);
        // the same text copied twice is kept twice; an empty clip is not kept
        String[] copies = {"one", "two", "", "one", "three"};
        String expected = "";
        for (String copy : copies) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", copy));
            if (!copy.isEmpty()) expected += copy + ";";
            for (int i = 0; i < 300 && !ImeClipboardTest.previews(ime).equals(expected); i++) {
                Thread.sleep(20);
                StartApp.idle();
            }
            Thread.sleep(5); // a later copy has a later timestamp
        }
        assertEquals(expected, ImeClipboardTest.previews(ime));

        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CLIPBOARD);
        ClipboardHistoryView panel = ime.floatingClipboard.historyView;
        SettingsRulesTest.settle(() -> panel.adapter.getItemCount() == 5);
        String unpinned = ime.getString(R.string.symbol_clipboard_section_unpinned);
        String pinned = ime.getString(R.string.symbol_clipboard_section_pinned);
        assertEquals("newest first", Arrays.asList(unpinned, "three", "one", "two", "one"), rows(panel));

        // "two" pinned from its menu moves into the pinned section, above the rest
        StartApp.find(panel, "two").performLongClick();
        StartApp.idle();
        StartApp.find(panel.popupWindow.getContentView(), ime.getString(R.string.clipboard_pin)).performClick();
        SettingsRulesTest.settle(() -> panel.adapter.getItemCount() == 6);
        assertEquals(Arrays.asList(pinned, "two", unpinned, "three", "one", "one"), rows(panel));
    }

    @Test
    public void deletesAreUndoneLastFirst() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("delete_key_flick_left_preference", "UndoLastDelete")
                .putBoolean("undo_enable_preference", true).apply();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View delete = input.findViewById(com.obvino.tenkey.R.id.key_delete);
        ime.commitText("あいうえお", 1);
        StartApp.idle();

        // a selection deleted, then the character before the caret
        editor.setSelection(1, 3);
        StartApp.idle();
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("あえお", editor.getText().toString());
        StartApp.tap(delete);
        StartApp.idle();
        assertEquals("えお", editor.getText().toString());

        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("the last delete undone first", "あえお", editor.getText().toString());
        DeleteFlickTest.flick(delete, -150, 0);
        assertEquals("then the deleted selection", "あいうえお", editor.getText().toString());
        assertEquals("the caret after it", 3, editor.getSelectionStart());
    }

    /** Taps the toolbar's text macro action, then the macro named name; returns the editor's text once it changed. */
    private static String tapMacro(View input, EditText editor, String name) throws Exception {
        String was = editor.getText().toString();
        ToolbarActionsTest.tapAction(input, RomajiMatch.TEXT_MACRO);
        RecyclerView suggestions = input.findViewById(R.id.suggestion_recycler_view);
        SettingsRulesTest.settle(() -> StartApp.find(suggestions, name) != null);
        View shown = StartApp.find(suggestions, name);
        assertNotNull("the suggestion bar lists " + name, shown);
        StartApp.tap(shown);
        SettingsRulesTest.settle(() -> !editor.getText().toString().equals(was));
        return editor.getText().toString();
    }

    /** The texts of the floating clipboard's rows, top down. */
    private static List<String> rows(ClipboardHistoryView panel) {
        RecyclerView list = panel.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(firstText(list.getChildAt(i)));
        return texts;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
