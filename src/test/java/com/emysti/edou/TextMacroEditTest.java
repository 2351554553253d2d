/*
 * Drives the text macro list and editor screens under Robolectric and checks what Save writes to
 * the repository. Each test opens the list, stores a macro through the list's view model
 * repository, reloads the list and waits for its row. It then taps the row (or Add) to bring the
 * editor fragment on top, edits the switch, the name, a block or the source field, and taps Save.
 * Views are found by walking the tree with search, find and findText, mostly by their text or
 * hint. The fragment on top is read through top, and repository calls go through offMain on a
 * separate thread.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/** The text macro list opens a tapped macro in the editor, and what is changed or typed there is what Save stores. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroEditTest {

    @Test
    public void tappedMacroOpensInTheEditorAndSavingStoresTheEdit() throws Exception {
        TextMacroFragment list = SettingsRulesTest.openMacroList();
        MacroRepository repository = list.getViewModel().repository;
        // The macro is imported with id 0L and is the only one stored, so a stored size of 1 after
        // Save shows the edit replaced it rather than adding a second macro.
        offMain(() -> { repository.importMacros(Collections.singletonList(new TextMacro(0L, "greeting", "aisatsu", "hello", true))); return null; });
        // The open list does not pick up the import by itself; without this reload the wait below
        // would poll until it gave up.
        list.reloadMacros();
        // A row's label is the name and the reading joined by two spaces, so "greeting" and
        // "aisatsu" show as "greeting  aisatsu"; settle polls until a TextView with exactly that
        // text exists.
        SettingsRulesTest.settle(() -> search(list.requireView(), v -> v instanceof TextView && "greeting  aisatsu".contentEquals(((TextView) v).getText())) != null);

        // The label is a child of the row, and the click goes to its parent, the row itself.
        View row = (View) findText(list.requireView(), "greeting  aisatsu").getParent();
        row.performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroEditorFragment);

        Fragment shown = top(list);
        assertTrue("the tapped row opens the editor", shown instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) shown;
        // The editor's title shows the tapped macro's name.
        assertEquals("greeting", ((TextView) editor.getBinding().title).getText().toString());
        CompoundButton enabled = (CompoundButton) editor.getBinding().enableSwitch;
        // The switch starts checked because the macro was imported with enabled true.
        assertTrue(enabled.isChecked());

        enabled.setChecked(false);
        // Save is found by its label text rather than by id.
        findText(editor.requireView(), editor.getString(R.string.save_string)).performClick();
        // The repository is read only after the list is back on top, that is, after Save has
        // closed the editor.
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroFragment);

        List<TextMacro> stored = offMain(repository::getAll);
        assertEquals(1, stored.size());
        assertEquals("greeting", stored.get(0).name);
        assertEquals("hello", stored.get(0).body);
        assertFalse("the saved macro is off", stored.get(0).enabled);
        assertTrue("saving closes the editor", top(list) instanceof TextMacroFragment);
    }

    @Test
    public void typedNameBlockAndSourceAreSaved() throws Exception {
        TextMacroFragment list = SettingsRulesTest.openMacroList();
        MacroRepository repository = list.getViewModel().repository;
        offMain(() -> { repository.importMacros(Collections.singletonList(new TextMacro(0L, "greeting", "aisatsu", "hello", true))); return null; });
        list.reloadMacros();
        SettingsRulesTest.settle(() -> search(list.requireView(), v -> v instanceof TextView && "greeting  aisatsu".contentEquals(((TextView) v).getText())) != null);
        ((View) findText(list.requireView(), "greeting  aisatsu").getParent()).performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) top(list);
        View root = editor.requireView();

        // The name field has no id to look it up by, so it is picked out by its hint text.
        android.widget.EditText name = (android.widget.EditText) find(root, v -> v instanceof android.widget.EditText && editor.getString(R.string.text_macro_name_hint).equals(String.valueOf(((android.widget.EditText) v).getHint())));
        assertEquals("greeting", name.getText().toString());
        name.setText("morning");

        // the body opens as one text block in the block list
        androidx.recyclerview.widget.RecyclerView blocks = (androidx.recyclerview.widget.RecyclerView) find(root, v -> v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof unnamed.TextMacroBlockAdapter);
        // Measuring and laying out the RecyclerView by hand makes it create its row views, so
        // getChildAt(0) below is not null.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1000, 2000);
        android.widget.EditText block = blocks.getChildAt(0).findViewById(R.id.text_macro_text_block_input);
        assertEquals("hello", block.getText().toString());
        block.setText("good morning");
        SettingsRulesTest.settle();

        // in source mode the field shows the typed block; typing there goes on from it
        root.findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        // The source field is the shown EditText without an id, other than the name field, that
        // holds "good morning"; finding it shows the typed block was carried into source mode.
        android.widget.EditText source = (android.widget.EditText) find(root, v -> v instanceof android.widget.EditText && v.isShown() && v != name
                && v.getId() == View.NO_ID && "good morning".equals(((android.widget.EditText) v).getText().toString()));
        // Appending "!" to the block's text gives "good morning!", the body the test expects Save
        // to store.
        source.getText().append("!");
        SettingsRulesTest.settle();

        findText(root, editor.getString(R.string.save_string)).performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroFragment);

        List<TextMacro> stored = offMain(repository::getAll);
        assertEquals(1, stored.size());
        assertEquals("morning", stored.get(0).name);
        assertEquals("good morning!", stored.get(0).body);
        assertTrue("saving closes the editor", top(list) instanceof TextMacroFragment);
    }

    @Test
    public void blocksMoveButtonsFollowTheirPlacesAndTheSwitchIsNamed() throws Exception {
        // Opened through Add on the plain screen, so the editor starts on a new macro with no
        // blocks.
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        findText(list.requireView(), list.getString(R.string.add_string)).performClick();
        SettingsRulesTest.settle(() -> top(list) instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) top(list);
        View root = editor.requireView();
        assertEquals(editor.getString(R.string.text_macro_enabled), ((TextView) editor.getBinding().enableSwitch).getText().toString());

        androidx.recyclerview.widget.RecyclerView blocks = (androidx.recyclerview.widget.RecyclerView) find(root, v -> v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof unnamed.TextMacroBlockAdapter);
        // After each Add, the list is measured and laid out again so the new row exists; a height
        // of 20000 leaves room for both rows.
        for (int added = 0; added < 2; added++) {
            findText(root, editor.getString(R.string.text_macro_add_text_block)).performClick();
            SettingsRulesTest.settle();
            blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            blocks.layout(0, 0, 1000, 20000);
        }
        assertEquals(2, blocks.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = blocks.getChildAt(i);
            // Only the first block cannot move up and only the last cannot move down: for i = 0,
            // up is off and down is on; for i = 1, up is on and down is off.
            assertEquals("Move up of block " + i, i > 0, row.findViewById(R.id.text_macro_block_up).isEnabled());
            assertEquals("Move down of block " + i, i < 1, row.findViewById(R.id.text_macro_block_down).isEnabled());
        }
    }

    /**
     * Returns the fragment that SettingsRulesTest.shown reports for the list's activity.
     */
    private static Fragment top(Fragment list) {
        return SettingsRulesTest.shown(list.requireActivity());
    }

    private static TextView findText(View view, String text) {
        return (TextView) find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Throws instead of returning null, so a failed lookup fails the test at this call.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        View found = search(view, test);
        if (found == null) throw new AssertionError("no such view");
        return found;
    }

    /**
     * Searches depth first, checking the view before its children and the children in index order,
     * and returns the first match or null.
     */
    private static View search(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The repository blocks, so it is called off the main thread. */
    private static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        // Typed Object so that it can hold either the call's result or the exception it threw.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                // The exception is kept and rethrown on the test thread below, so the test fails
                // with the repository's own exception.
                result.set(e);
            }
        });
        thread.start();
        // Waits up to 10 seconds for the call.
        thread.join(10000);
        if (result.get() instanceof Exception) throw (Exception) result.get();
        // The cast is unchecked; the caller's type parameter decides the result type.
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
