/*
 * Round-trips macros through a file. The captured contents of the store are compared before and
 * after. Two macros are stored, and Export's create-document request is answered with a cache
 * file, which the test waits to see written. The store is then changed: one macro is imported over
 * and the other is deleted in SQL. Import's open-document request is answered with the same file
 * and the dialog is confirmed. Afterwards the store must match the capture and the deleted macro
 * must be listed. Repository and database work runs on the IO dispatcher through io.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/** The text macro list exports the stored macros to a picked file and imports that file back after asking. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroTransferTest {

    /** Room refuses the main thread, which Robolectric's test thread is. */
    private static Object io(Function2 block) throws InterruptedException {
        // runBlocking holds the test thread until the block returns and gives back its result, so
        // each call has finished before the next step.
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    @SuppressWarnings("unchecked")
    private static String stored(MacroRepository repository) throws InterruptedException {
        StringBuilder text = new StringBuilder();
        for (TextMacro m : (List<TextMacro>) io((scope, continuation) -> repository.getAll())) {
            // Each macro becomes name/reading/body/enabled followed by ';', so a macro named sign
            // with no reading, body regards and off gives "sign/null/regards/false;".
            text.append(m.name).append('/').append(m.reading).append('/').append(m.body).append('/').append(m.enabled).append(';');
        }
        return text.toString();
    }

    private static boolean listed(View view, String label) {
        // True when any TextView in the tree has exactly this text.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (listed(((ViewGroup) view).getChildAt(i), label)) return true;
        }
        return false;
    }

    @Test
    public void exportedMacrosComeBackOnImport() throws Exception {
        TextMacroFragment screen = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        MacroRepository repository = screen.getViewModel().repository;
        // One macro has a reading and is on; the other has a null reading and is off, so the
        // export must carry both kinds of value.
        io((scope, continuation) -> { repository.importMacros(Arrays.asList(new TextMacro(0L, "greeting", "aisatsu", "hello {date}", true), new TextMacro(0L, "sign", null, "regards", false))); return null; });
        String exported = stored(repository);
        Activity activity = screen.requireActivity();
        File file = new File(activity.getCacheDir(), "text_macros.json");

        StartApp.find(screen.requireView(), activity.getString(R.string.export_title)).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // Answers the picker as if the user had chosen the cache file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The export writes after this result arrives, so the test waits until the file has bytes.
        SettingsRulesTest.settle(() -> file.length() > 0);

        // Another macro named greeting, with a different body and switched off, is imported so
        // that the store no longer matches the export.
        io((scope, continuation) -> { repository.importMacros(Collections.singletonList(new TextMacro(0L, "greeting", "aisatsu", "changed", false))); return null; });
        // The sign row is deleted with SQL on Room's own connection, as a write, so no repository
        // method takes part.
        io((scope, continuation) -> DBUtil.performBlocking(repository.dao.database, false, true, connection -> {
            try (SQLiteStatement delete = connection.prepare("DELETE FROM text_macro WHERE name = 'sign'")) { return delete.step(); }
        }));
        // The list is reloaded, so it drops sign before the import puts it back.
        screen.reloadMacros();
        SettingsRulesTest.settle();
        assertFalse(listed(screen.requireView(), "sign"));

        StartApp.find(screen.requireView(), activity.getString(R.string.import_title)).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the store matches the captured export; an interrupt counts as not yet
        // matching.
        SettingsRulesTest.settle(() -> { try { return exported.equals(stored(repository)); } catch (InterruptedException e) { return false; } });

        assertEquals(exported, stored(repository));
        // The store can match before the list is redrawn, so the test settles again before
        // checking the row.
        SettingsRulesTest.settle();
        assertTrue("the imported macro is listed again", listed(screen.requireView(), "sign"));
    }
}
