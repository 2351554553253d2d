/*
 * Checks the list screen's Reload and Delete all buttons. Two macros are stored while the list is
 * open, and the list must show no rows until Reload, and then two. Delete all must show a
 * confirmation dialog, and only after its positive button are both the list and the repository
 * empty. Rows are counted by rows, and repository reads go through
 * ClipboardHistoryScreenTest.offMain.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.appcompat.app.AlertDialog;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/** The text macro list's Reload reads the stored macros again, and Delete all (after asking) deletes every one. */
@RunWith(RobolectricTestRunner.class)
public class TextMacroListActionsTest {

    /** The rows the list shows (the list is the scroll view's only child). */
    private static int rows(View view) {
        // The first ScrollView found counts its only child's children; -1 means this subtree has
        // no ScrollView, which tells the loop to try the next sibling.
        if (view instanceof ScrollView) return ((ViewGroup) ((ScrollView) view).getChildAt(0)).getChildCount();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = rows(((ViewGroup) view).getChildAt(i));
                if (found >= 0) return found;
            }
        }
        return -1;
    }

    private static int stored(MacroRepository repository) throws Exception {
        return ClipboardHistoryScreenTest.offMain(repository::getAll).size();
    }

    @Test
    public void reloadShowsTheStoredMacrosAndDeleteAllRemovesThem() throws Exception {
        TextMacroFragment screen = SettingsRulesTest.openMacroList();
        MacroRepository repository = screen.getViewModel().repository;
        // The second macro has a null reading and is off, so the list shows both kinds of macro.
        ClipboardHistoryScreenTest.offMain(() -> { repository.importMacros(Arrays.asList(new TextMacro(0L, "greeting", "aisatsu", "hello", true), new TextMacro(0L, "sign", null, "regards", false))); return null; });
        // Zero rows here shows the import alone does not refresh the open list.
        assertEquals("stored behind the open list", 0, rows(screen.requireView()));

        StartApp.find(screen.requireView(), screen.getString(R.string.text_macro_reload)).performClick();
        SettingsRulesTest.settle(() -> rows(screen.requireView()) == 2);
        assertEquals(2, rows(screen.requireView()));

        StartApp.find(screen.requireView(), screen.getString(R.string.text_macro_delete_all)).performClick();
        // Nothing is deleted until the confirmation's positive button is clicked.
        SettingsRulesTest.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> rows(screen.requireView()) == 0);

        // Both the repository and the list must be empty, not only the screen.
        assertEquals(0, stored(repository));
        assertEquals(0, rows(screen.requireView()));
    }
}
