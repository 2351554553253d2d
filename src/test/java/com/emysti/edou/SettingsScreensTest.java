/*
 * Runs three jobs of settings screens opened through MainActivity. The macro test inserts variable
 * tokens into the source field at the caret and checks that the cursor token's button disables
 * once the macro holds one. The clipboard test saves one text to the history, exports it through a
 * create-document result, empties the history, and imports the file back. The height test saves
 * the current candidate height for every row count and resets all of them only after the confirm.
 * io, await and history exist because Room work must leave the main thread and the screens write
 * on background dispatchers, so results are polled.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateHeightDefaultsFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ClipboardHistorySaver;
import unnamed.ImeKeyHandler;
import unnamed.PreferenceStore;
import unnamed.PutEntryAction;

/** Jobs of settings screens run as MainActivity opens them: the text macro variables, the clipboard
 * history export and import, the candidate height defaults. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The editor's list of variables (the other list holds the macro's blocks). */
    private static RecyclerView variableList(View view) {
        // The search is depth-first, and the list is identified by its VariableAdapter, not by
        // being the first RecyclerView.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof unnamed.VariableAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = variableList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Button variableButton(RecyclerView list, int row) {
        // A 5000 px tall layout fits all six rows, so getChildAt(row) matches the adapter position
        // with no row scrolled off.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(row).findViewById(R.id.text_macro_variable_add);
    }

    @Test
    public void macroVariablesInsertAtTheCaretAndTheCursorOnlyOnce() throws Exception {
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.openScreen("textMacroEditorFragment");
        SettingsRulesTest.settle();
        RecyclerView variables = variableList(editor.getView());
        assertEquals("date, time, selection, clipboard, cursor, newline", 6, variables.getAdapter().getItemCount());
        // Index 4 is the fifth entry in the listed order: date, time, selection, clipboard,
        // cursor.
        int cursorRow = 4;
        assertTrue(variableButton(variables, cursorRow).isEnabled());

        // Source mode puts the raw text field in editorBinding.textField, where tokens are
        // inserted as text.
        editor.getView().findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        EditText source = (EditText) editor.editorBinding.textField;
        source.setText("ab");
        // The caret sits between "a" and "b".
        source.setSelection(1);
        variableButton(variables, 0).performClick();
        assertEquals("a{date}b", source.getText().toString());
        // "{date}" has 6 characters and is inserted at offset 1, so the caret ends at 1 + 6 = 7.
        assertEquals("the caret follows the token", 7, source.getSelectionEnd());
        variableButton(variables, cursorRow).performClick();
        SettingsRulesTest.settle();
        // The cursor token lands at the caret, 7, right after the date token.
        assertEquals("a{date}{cursor}b", source.getText().toString());

        Button cursor = variableButton(variables, cursorRow);
        // Once the text holds a cursor token, its button is disabled and relabelled, so it can be
        // added only once.
        assertFalse("the macro holds a cursor", cursor.isEnabled());
        assertEquals(editor.getString(R.string.text_macro_variable_added), cursor.getText().toString());
    }

    /** Room refuses the main thread, which Robolectric's test thread is. */
    private static Object io(Function2 block) throws InterruptedException {
        // runBlocking blocks the test thread until the block, run on the IO dispatcher, returns
        // its value.
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    /** Runs the main looper until done holds, for at most 10 s: the jobs write on background dispatchers. */
    private static void await(Callable<Boolean> done) throws Exception {
        // The loop ends as soon as done holds. If it never does, the method returns quietly and
        // the next assertion fails.
        for (int i = 0; i < 200 && !done.call(); i++) {
            StartApp.idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ClipboardHistoryItem> history(ImeKeyHandler repository) throws InterruptedException {
        // snapshot runs inside the IO block, and its result is cast to a list unchecked.
        return (List<ClipboardHistoryItem>) io((scope, continuation) -> repository.snapshot());
    }

    @Test
    public void clipboardHistoryExportsAndImportsItsTexts() throws Exception {
        ClipboardHistoryFragment screen = (ClipboardHistoryFragment) SettingsRulesTest.openScreen("clipboardHistoryFragment");
        SettingsRulesTest.settle();
        ImeKeyHandler repository = screen.getViewModel().repository;
        // One text item is saved directly into the screen's repository, so the export has
        // something to write.
        io((scope, continuation) -> new ClipboardHistorySaver(new ClipboardItem.Text(0L, "copied text", false), repository, false).save((CoroutineScope) scope, (Continuation) continuation));
        Activity activity = screen.requireActivity();
        // The export target is a file in the cache dir, whose file URI is handed back as the
        // picker's result.
        File file = new File(activity.getCacheDir(), "clipboard_history.json");

        StartApp.find(screen.getView(), activity.getString(R.string.export_title)).performClick();
        // Robolectric records the started picker instead of showing it, and it must be a
        // create-document intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // receiveResult delivers RESULT_OK with the file URI to the activity, as a picked document
        // would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> file.length() > 0);
        // The export is a JSON array of the history texts.
        assertEquals("[\"copied text\"]", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());

        io((scope, continuation) -> DBUtil.performBlocking(repository.getDao().getDatabase(), false, true, new PutEntryAction((byte) 7)));
        // The history must be empty here, so that only the import can bring the item back.
        assertEquals(0, history(repository).size());
        StartApp.find(screen.getView(), activity.getString(R.string.import_title)).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Import asks with an open-document intent, and the same file is returned as the pick.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> !history(repository).isEmpty());
        List<ClipboardHistoryItem> stored = history(repository);
        assertEquals(1, stored.size());
        assertEquals("copied text", stored.get(0).getPreview());
        // The imported item keeps its preview and stores its full text in the file at
        // getContentPath.
        assertEquals("copied text", new String(Files.readAllBytes(new File(stored.get(0).getContentPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void candidateHeightDefaultsSaveTheHeightForEachRowCountAndResetAfterAsking() throws Exception {
        CandidateHeightDefaultsFragment screen = (CandidateHeightDefaultsFragment) SettingsRulesTest.openScreen("candidateHeightDefaultsFragment");
        // commit stores 120 dp synchronously as the current candidate height before saving.
        PreferenceStore.edit().putInt("candidate_view_height_dp", 120).commit();
        SharedPreferences preferences = PreferenceStore.getPreferences();

        StartApp.find(screen.getView(), screen.getString(R.string.candidate_height_save_all)).performClick();
        for (String rows : new String[]{"1", "2", "3"}) {
            // Saving all copies the current 120 into the keys for 1, 2 and 3 rows.
            assertEquals(120, preferences.getInt("candidate_view_height_" + rows + "_dp", 0));
        }
        assertEquals(120, preferences.getInt("candidate_view_height_saved_dp", 0));

        StartApp.find(screen.getView(), screen.getString(R.string.candidate_height_reset)).performClick();
        StartApp.idle();
        // Reset opens a confirm dialog first, so the stored heights are unchanged until it is
        // answered.
        assertEquals("nothing is reset before the answer", 120, preferences.getInt("candidate_view_height_1_dp", 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // After the positive answer, the rows get 50, 90 and 130, and the saved key gets 50, the
        // same as the one-row value.
        assertEquals(50, preferences.getInt("candidate_view_height_1_dp", 0));
        assertEquals(90, preferences.getInt("candidate_view_height_2_dp", 0));
        assertEquals(130, preferences.getInt("candidate_view_height_3_dp", 0));
        assertEquals(50, preferences.getInt("candidate_view_height_saved_dp", 0));
    }
}
