/*
 * Drives the text macro list and editor screens under Robolectric and checks what they show and
 * store. Each test seeds macros into the screen view model's repository off the main thread with
 * store, reloads the screen, then uses SettingsRulesTest.settle to wait until the expected rows,
 * preview or dialog appear before it asserts. rows reads the list's labels and laidOut finds a
 * RecyclerView by its adapter class; both walk the view tree with first. stored flattens the
 * repository into one string so a whole table can be compared at once. pick feeds a temporary file
 * back through the Import picker's result.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.MacroRepository;
import unnamed.TextMacro;
import unnamed.TextMacroBlockAdapter;
import unnamed.VariableAdapter;

/**
 * Rules of the text macro screens, run as MainActivity opens them: the list in name order and its search (loadTextMacros:
 * the trimmed text, matched in name, reading or body as SQL LIKE does); the editor's preview of the rendered macro or its
 * parse error (MacroEditorViewModel.evaluateTemplate, CoreUtils.parseTemplate), a deleted block brought back by undo
 * (MacroClickListener kind 0), a block moved by its arrows (MoveItemAction, MacroEditorViewModel.moveItem); the delete that asks first (MacroClickListener, MacroDialogListener); the import that asks
 * with the added and overwritten counts and refuses a file it can't read (importTextMacros).
 */
@RunWith(RobolectricTestRunner.class)
public class MacroRulesTest {

    /**
     * Runs importMacros through offMain, the same helper stored uses for getAll; the lambda
     * returns null only so that the call yields a value.
     */
    private static void store(MacroRepository repository, TextMacro... macros) throws Exception {
        ClipboardHistoryScreenTest.offMain(() -> { repository.importMacros(Arrays.asList(macros)); return null; });
    }

    /**
     * Builds one "name=body;" entry per macro in the order getAll returns them, so greeting/hello
     * and sign/regards give "greeting=hello;sign=regards;" and an empty repository gives "".
     */
    private static String stored(MacroRepository repository) throws Exception {
        StringBuilder text = new StringBuilder();
        for (TextMacro m : ClipboardHistoryScreenTest.offMain(repository::getAll)) text.append(m.name).append('=').append(m.body).append(';');
        return text.toString();
    }

    /** The labels of the list's rows, top down (the list is the scroll view's only child). */
    private static List<String> rows(TextMacroFragment screen) {
        // The first ScrollView found depth-first holds the rows container as child 0; each row's
        // child 0 is a TextView with its label, such as "alpha  a" for a name with a reading or
        // "mid" when the reading is null.
        ViewGroup list = (ViewGroup) ((ScrollView) first(screen.requireView(), v -> v instanceof ScrollView)).getChildAt(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) labels.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        return labels;
    }

    /**
     * Depth-first, pre-order search: the view itself is returned if it matches, otherwise the
     * first match among its children in index order, or null when nothing in the subtree matches.
     */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Picks the RecyclerView whose adapter is an instance of the given class, then measures and
     * lays it out at an exact 1000 by 5000 so that getChildAt has row views to return. Callers
     * call it again after each change so the rows reflect the adapter's current items; if no such
     * list exists, the cast gives null and measure throws.
     */
    private static RecyclerView laidOut(View root, Class<?> adapter) {
        RecyclerView list = (RecyclerView) first(root, v -> v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * The three macros are stored out of name order and one has a null reading, so the list's
     * sorting and label format are both exercised.
     */
    @Test
    public void theListIsInNameOrderAndTheSearchMatchesTheTrimmedTextInAnyCase() throws Exception {
        TextMacroFragment screen = SettingsRulesTest.openMacroList();
        store(screen.getViewModel().repository,
                new TextMacro(0L, "zeta", "z", "last one", true),
                new TextMacro(0L, "alpha", "a", "Hello World", true),
                new TextMacro(0L, "mid", null, "100%", false));
        // The screen does not see the import on its own, so it is reloaded before the rows are
        // counted.
        screen.reloadMacros();
        SettingsRulesTest.settle(() -> rows(screen).size() == 3);
        // A label is the name, two spaces, then the reading; the null reading of "mid" leaves the
        // name alone.
        assertEquals(Arrays.asList("alpha  a", "mid", "zeta  z"), rows(screen));

        EditText search = (EditText) first(screen.requireView(), v -> v instanceof TextInputEditText);
        // Each case pairs the text typed in the search field with the expected labels, joined by
        // commas in list order.
        String[][] cases = {
                {"world ", "alpha  a"},        // the body, trimmed, in any case
                {" ZETA", "zeta  z"},          // the name
                {"%", "mid"},                  // a LIKE wildcard is matched as itself
                {"o", "alpha  a,zeta  z"},     // in name order
                {"  ", "alpha  a,mid,zeta  z"}, // a blank search lists every macro
        };
        // settle waits until the rows match the expected string; the assertion then reports the
        // search text if they never did.
        for (String[] c : cases) {
            search.setText(c[0]);
            SettingsRulesTest.settle(() -> c[1].equals(String.join(",", rows(screen))));
            assertEquals("search \"" + c[0] + "\"", c[1], String.join(",", rows(screen)));
        }
    }

    @Test
    public void theEditorPreviewsTheMacroOrItsErrorAndUndoBringsBackADeletedBlock() throws Exception {
        // Opened with no macro to edit, so the editor starts empty and the blocks are added below.
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.openScreen("textMacroEditorFragment");
        SettingsRulesTest.settle();
        View root = editor.requireView();
        TextView preview = (TextView) editor.getBinding().example;
        // The sample selection string is the text the source-mode preview puts in place of
        // {selection}.
        String selection = editor.getString(R.string.text_macro_sample_selection);

        // a new macro opens as blocks: a text block, then the newline variable after it
        StartApp.find(root, editor.getString(R.string.text_macro_add_text_block)).performClick();
        // The block list is waited on until it holds exactly one row, the new text block, before
        // its input is typed into.
        SettingsRulesTest.settle(() -> laidOut(root, TextMacroBlockAdapter.class).getChildCount() == 1);
        RecyclerView blocks = laidOut(root, TextMacroBlockAdapter.class);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.text_macro_text_block_input)).setText("Hi");
        // U+258C is the cursor mark the preview appends where the cursor will end up, here after
        // "Hi".
        SettingsRulesTest.settle(() -> "Hi\u258c".equals(preview.getText().toString()));
        // Row 5 of the variable list is the newline variable; the preview check after the click
        // confirms that a line break was added after "Hi".
        int newline = 5;
        laidOut(root, VariableAdapter.class).getChildAt(newline).findViewById(R.id.text_macro_variable_add).performClick();
        SettingsRulesTest.settle(() -> "Hi\n\u258c".equals(preview.getText().toString()));
        assertEquals("the cursor mark at the end", "Hi\n\u258c", preview.getText().toString());

        // the text block deleted, then brought back where it was
        laidOut(root, TextMacroBlockAdapter.class).getChildAt(0).findViewById(R.id.text_macro_block_delete).performClick();
        // With the text block gone only the newline is left, so the preview is a line break
        // followed by the cursor mark.
        SettingsRulesTest.settle(() -> "\n\u258c".equals(preview.getText().toString()));
        assertEquals("\n\u258c", preview.getText().toString());
        // Undo is found by its label, shown after the delete; it must restore the block at index
        // 0, ahead of the newline.
        StartApp.find(root, editor.getString(R.string.text_macro_undo_delete)).performClick();
        SettingsRulesTest.settle(() -> "Hi\n\u258c".equals(preview.getText().toString()));
        assertEquals("Hi\n\u258c", preview.getText().toString());
        // Two blocks again, and the first one holds "Hi", so the block came back at its old
        // position with its text.
        SettingsRulesTest.settle(() -> laidOut(root, TextMacroBlockAdapter.class).getChildCount() == 2);
        assertEquals("Hi", ((EditText) laidOut(root, TextMacroBlockAdapter.class).getChildAt(0).findViewById(R.id.text_macro_text_block_input)).getText().toString());

        // in source mode the typed body is previewed with the sample selection, or its parse error is shown
        root.findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        // In source mode the whole body is one text field, whose text the preview renders or
        // rejects.
        EditText source = (EditText) editor.editorBinding.textField;
        // Doubled braces stand for a literal brace, so "{{date}}" previews as "{date}"; the last
        // four cases are rejected and the preview shows the parse error message instead.
        String[][] cases = {
                {"<{selection}>{cursor}!", "<" + selection + ">\u258c!"},
                {"{{date}}", "{date}\u258c"},
                {"{cursor}{cursor}", "Only one {cursor} is allowed"},
                {"a}b", "Unexpected closing brace; escape it as }}"},
                {"{date:}", "Empty date/time pattern"},
                {"{newline:x}", "newline does not accept an argument"},
        };
        // Each source text replaces the previous one; settle waits for the matching preview and
        // the assertion names the source that failed.
        for (String[] c : cases) {
            source.setText(c[0]);
            SettingsRulesTest.settle(() -> c[1].equals(preview.getText().toString()));
            assertEquals(c[0], c[1], preview.getText().toString());
        }
    }

    /**
     * Builds the same "Hi" block followed by the newline variable as the preview test, then moves
     * the text block down and back up.
     */
    @Test
    public void aBlocksDownAndUpArrowsMoveItPastItsNeighbour() throws Exception {
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.openScreen("textMacroEditorFragment");
        SettingsRulesTest.settle();
        View root = editor.requireView();
        TextView preview = (TextView) editor.getBinding().example;
        StartApp.find(root, editor.getString(R.string.text_macro_add_text_block)).performClick();
        SettingsRulesTest.settle(() -> laidOut(root, TextMacroBlockAdapter.class).getChildCount() == 1);
        ((EditText) laidOut(root, TextMacroBlockAdapter.class).getChildAt(0).findViewById(R.id.text_macro_text_block_input)).setText("Hi");
        // Index 5 is the newline variable's row, as in the preview test.
        laidOut(root, VariableAdapter.class).getChildAt(5).findViewById(R.id.text_macro_variable_add).performClick();
        SettingsRulesTest.settle(() -> "Hi\n\u258c".equals(preview.getText().toString()));

        // the text block's down arrow puts it after the newline (MoveItemAction, MacroEditorViewModel.moveItem)
        laidOut(root, TextMacroBlockAdapter.class).getChildAt(0).findViewById(R.id.text_macro_block_down).performClick();
        // After the down arrow the newline comes first, so the preview starts with a line break
        // and the cursor mark follows "Hi".
        SettingsRulesTest.settle(() -> preview.getText().toString().startsWith("\nHi"));
        assertEquals("\nHi\u258c", preview.getText().toString());
        // its up arrow moves it back before the newline
        SettingsRulesTest.settle(() -> laidOut(root, TextMacroBlockAdapter.class).getChildCount() == 2);
        // After the move the text block is the second row, so its up arrow is at child 1.
        laidOut(root, TextMacroBlockAdapter.class).getChildAt(1).findViewById(R.id.text_macro_block_up).performClick();
        SettingsRulesTest.settle(() -> preview.getText().toString().startsWith("Hi"));
        assertEquals("Hi\n\u258c", preview.getText().toString());
    }

    /**
     * Two macros are stored so the test can show that only the opened one is deleted.
     */
    @Test
    public void deletingAMacroAsksFirstAndRemovesThatOneOnly() throws Exception {
        TextMacroFragment list = SettingsRulesTest.openMacroList();
        MacroRepository repository = list.getViewModel().repository;
        store(repository, new TextMacro(0L, "greeting", "aisatsu", "hello", true), new TextMacro(0L, "sign", null, "regards", true));
        list.reloadMacros();
        SettingsRulesTest.settle(() -> rows(list).size() == 2);
        ((View) StartApp.findKeyLabelled(list.requireView(), "greeting  aisatsu").getParent()).performClick();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(list.requireActivity()) instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        View delete = StartApp.find(editor.requireView(), editor.getString(R.string.delete_string));

        // cancelled: nothing is deleted and the editor stays
        delete.performClick();
        // Lets the main looper run so the confirmation dialog is shown before it is read.
        StartApp.idle();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The message is text_macro_delete_confirm formatted with the macro's name.
        assertEquals(editor.getString(R.string.text_macro_delete_confirm, "greeting"), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsRulesTest.settle();
        // Cancelling leaves both macros stored and the editor still on screen.
        assertEquals("greeting=hello;sign=regards;", stored(repository));
        assertSame(editor, SettingsRulesTest.shown(list.requireActivity()));

        // confirmed: that macro goes, the editor closes and the list shows the other one
        delete.performClick();
        StartApp.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The predicate given to settle cannot throw a checked exception, so a failing read counts
        // as not yet done.
        SettingsRulesTest.settle(() -> { try { return stored(repository).equals("sign=regards;"); } catch (Exception e) { return false; } });
        assertEquals("sign=regards;", stored(repository));
        // After the delete the activity shows the macro list again, read here as a fresh fragment
        // reference.
        TextMacroFragment back = (TextMacroFragment) SettingsRulesTest.shown(list.requireActivity());
        SettingsRulesTest.settle(() -> rows(back).size() == 1);
        assertEquals(Arrays.asList("sign"), rows(back));
    }

    @Test
    public void importAsksWithItsCountsAndRefusesAFileItCannotRead() throws Exception {
        // The stored "greeting" macro is the one the import file overwrites by name.
        TextMacroFragment screen = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = screen.getViewModel().repository;
        store(repository, new TextMacro(0L, "greeting", "aisatsu", "hello", true));
        Activity activity = screen.requireActivity();

        // one macro named like a stored one (overwritten) and two new; cancelled, nothing changes
        String counts = pick(screen, "[{\"name\":\"greeting\",\"reading\":null,\"body\":\"hi\",\"enabled\":true},"
                + "{\"name\":\"sign\",\"reading\":\"s\",\"body\":\"regards\",\"enabled\":false},{\"name\":\"thanks\",\"reading\":null,\"body\":\"ty\"}]");
        // Of the three entries, "sign" and "thanks" are new and "greeting" replaces a stored one,
        // so the confirm string is formatted with 2 added and 1 overwritten; "thanks" has no
        // enabled field and is still counted.
        assertEquals("added, overwritten", activity.getString(R.string.text_macro_import_confirm, 2, 1), counts);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsRulesTest.settle();
        // The negative button cancels the import, leaving only the stored greeting.
        assertEquals("greeting=hello;", stored(repository));

        // not JSON, and an entry without a body: a toast says so, nothing is asked or stored
        for (String bad : new String[] {"greeting,hello", "[{\"name\":\"sign\",\"reading\":null}]"}) {
            // A plain comma line is not JSON and the second entry lacks a body; for both, pick
            // gets a toast and no dialog, so it returns null.
            assertNull(bad, pick(screen, bad));
            // Formatting the failure string with an empty argument gives its fixed part, which the
            // toast must start with; the actual toast text goes into the assertion message.
            assertTrue(bad + ": " + ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.text_macro_operation_failed, "")));
            assertEquals("greeting=hello;", stored(repository));
        }
    }

    /** Imports a file holding text through the screen's Import picker; returns the message of the dialog that asks, or null if none came (a toast did). */
    private static String pick(TextMacroFragment screen, String text) throws Exception {
        // pick is called more than once per test, and each call writes a new temporary file in the
        // cache directory.
        Activity activity = screen.requireActivity();
        File file = File.createTempFile("macros", ".json", activity.getCacheDir());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Both are reset so the latest dialog or toast can only come from this import.
        ShadowDialog.reset();
        ShadowToast.reset();
        StartApp.find(screen.requireView(), activity.getString(R.string.import_title)).performClick();
        // The Import button starts the file picker for a result; its intent is taken from the
        // shadow so the result can be answered.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with the temporary file's Uri stands in for a file the user picked.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The import either asks with a dialog or reports a failure with a toast; settle waits for
        // whichever comes first.
        SettingsRulesTest.settle(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        // The import's question is a framework android.app.AlertDialog, unlike the appcompat one
        // the delete asks with; anything else means no question was asked.
        if (!(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog)) return null;
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
