/*
 * Checks that saving a macro under a name another macro already has is refused without a crash.
 * Before each test, a default uncaught-exception handler collects errors from any thread into
 * crashes, and the previous handler is put back afterwards. saveIsRefused taps Save, waits for a
 * toast or a crash, then checks that no crash happened, that the toast is the macro failure
 * message, that the repository is unchanged and that the editor is still on screen. One test saves
 * a new macro under a taken name and then under a free one; the other renames a stored macro to
 * another's name.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/**
 * Saving in the text macro editor (MacroEditorViewModel.save) where the name is another macro's: the name index is unique
 * and the text macro DAO inserts and updates OR ABORT, so the save is refused; the failure is shown as the macro screens'
 * other failures are (text_macro_operation_failed, as reportError), the editor stays open and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MacroSaveRulesTest {

    /**
     * Synchronized because the handler may add errors from background threads while the test
     * thread reads the list.
     */
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void recordCrashes() {
        // Kept so that restore can put the earlier handler back after the test.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Errors that reach the default handler are collected instead of ending the run, so a
        // failed save can be asserted on as a crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * One "name=body;" entry per macro in getAll order, so a whole table compares as one string.
     */
    private static String stored(MacroRepository repository) throws Exception {
        StringBuilder text = new StringBuilder();
        for (TextMacro m : ClipboardHistoryScreenTest.offMain(repository::getAll)) text.append(m.name).append('=').append(m.body).append(';');
        return text.toString();
    }

    private static EditText nameField(TextMacroEditorFragment editor) {
        // The name field is the EditText whose hint is text_macro_name_hint; String.valueOf turns
        // a missing hint into "null", which never matches.
        return (EditText) first(editor.requireView(), v -> v instanceof EditText && editor.getString(R.string.text_macro_name_hint).equals(String.valueOf(((EditText) v).getHint())));
    }

    /**
     * Depth-first, pre-order: returns the view itself if it matches, else the first match among
     * its children, or null.
     */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = first(((android.view.ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps Save with a name that another macro has: refused with the failure toast, the editor stays, nothing changes. */
    private void saveIsRefused(TextMacroEditorFragment editor, MacroRepository repository, String before) throws Exception {
        // Cleared so the toast checked below can only come from this save.
        ShadowToast.reset();
        StartApp.find(editor.requireView(), editor.getString(R.string.save_string)).performClick();
        // Waits until either a toast appears or a crash is recorded; the second settle lets any
        // work still queued after the save finish.
        SettingsRulesTest.settle(() -> ShadowToast.getLatestToast() != null || !crashes.isEmpty());
        SettingsRulesTest.settle();
        // An empty crash list shows the refused insert or update was handled rather than thrown
        // out of a thread.
        assertEquals("no crash", Collections.emptyList(), crashes);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(editor.getString(R.string.text_macro_operation_failed, "")));
        // The stored table must equal the string captured before the save, so nothing was
        // inserted, renamed or overwritten.
        assertEquals(before, stored(repository));
        assertSame("the editor stays open", editor, SettingsRulesTest.shown(editor.requireActivity()));
    }

    @Test
    public void aNewMacroNamedLikeAStoredOneIsRefusedAndSavedUnderAFreeName() throws Exception {
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.openScreen("textMacroEditorFragment");
        MacroRepository repository = editor.getViewModel().repository;
        // Seeds a stored "greeting" so the new macro's name collides with it.
        ClipboardHistoryScreenTest.offMain(() -> { repository.importMacros(Arrays.asList(new TextMacro(0L, "greeting", null, "hello", true))); return null; });
        SettingsRulesTest.settle();
        // Source mode makes the body one text field, so "hi{cursor}" can be typed as source.
        editor.requireView().findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        nameField(editor).setText("greeting");
        ((EditText) editor.editorBinding.textField).setText("hi{cursor}");
        SettingsRulesTest.settle();
        saveIsRefused(editor, repository, "greeting=hello;");

        // the same edit under a free name is stored as a new macro and the editor closes
        nameField(editor).setText("hi there");
        // Only the name changes; the body typed before the refused save is still in the editor.
        SettingsRulesTest.settle();
        StartApp.find(editor.requireView(), editor.getString(R.string.save_string)).performClick();
        SettingsRulesTest.settle(() -> { try { return stored(repository).contains("hi there"); } catch (Exception e) { return false; } });
        // The new macro follows the stored one, and its body is stored as the typed source, not
        // rendered.
        assertEquals("greeting=hello;hi there=hi{cursor};", stored(repository));
        // opened on its own, the editor's navigate-up leaves the screen
        SettingsRulesTest.settle(() -> !editor.isAdded());
        // The editor was opened on its own, so a successful save takes it off screen.
        assertTrue("saving closes the editor", !editor.isAdded());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aStoredMacroRenamedToAnotherOnesNameIsRefused() throws Exception {
        TextMacroFragment list = SettingsRulesTest.openMacroList();
        MacroRepository repository = list.getViewModel().repository;
        // Two macros are stored; "sign" is the one renamed, onto "greeting".
        ClipboardHistoryScreenTest.offMain(() -> { repository.importMacros(Arrays.asList(new TextMacro(0L, "greeting", "aisatsu", "hello", true), new TextMacro(0L, "sign", null, "regards", true))); return null; });
        list.reloadMacros();
        // "sign" has no reading, so its row label is the name alone.
        SettingsRulesTest.settle(() -> StartApp.findKeyLabelled(list.requireView(), "sign") != null);
        ((View) StartApp.findKeyLabelled(list.requireView(), "sign").getParent()).performClick();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(list.requireActivity()) instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        nameField(editor).setText("greeting");
        SettingsRulesTest.settle();
        // Both macros must stay as they were, with "sign" not renamed.
        saveIsRefused(editor, repository, "greeting=hello;sign=regards;");
    }
}
