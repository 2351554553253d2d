/*
 * Runs settings jobs end to end under Robolectric: the setting search with its hits and empty
 * state, an NG word saved through the keyboard service and deleted from its screen, and a search
 * hit that opens the operation screen where undo is switched on. RecyclerViews are given a fixed
 * exact size by layout or layOut, so their rows exist without a real window. Writes that finish on
 * background work are awaited by polling, not by fixed delays. pollNgWords reads the ng_word table
 * directly, and rowOf climbs from a label to its list row so that clicks reach the row's handler.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import unnamed.PreferenceStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AddNgWordAction;

/** Settings jobs through their screens: the setting search, and NG words added from the keyboard and deleted on their screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A RecyclerView creates child rows only after measure and layout; exact specs of 1000 by 2000
     * px make getChildAt usable in a headless test.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void searchShowsMatchingSettingsOrTheEmptyState() throws Exception {
        SettingSearchFragment search = (SettingSearchFragment) SettingsRulesTest.openScreen("settingSearchFragment");
        SettingsRulesTest.settle();
        // More than 100 entries is a lower bound that shows the catalogue loaded, not an exact
        // count.
        assertTrue("the searchable entries load", search.searchResults != null && search.searchResults.size() > 100);
        // Titles containing "flick guide" must give 6 distinct values, so two keyboards' rows with
        // the same title would merge under distinct() and fail the count.
        assertEquals("the ten-key's and Sumire's flick guide rows read apart", 6, search.searchResults.stream().map(e -> ((unnamed.SearchEntry) e).title).filter(t -> t.toString().contains("flick guide")).distinct().count());
        TextView empty = (TextView) search.binding.emptyText;
        RecyclerView list = (RecyclerView) search.binding.resultsList;

        // settle lets the filter run before list and empty-state visibility are read.
        search.searchInput.setText("border color");
        SettingsRulesTest.settle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue("matching entries are listed", search.searchAdapter.getItemCount() > 0);
        layout(list);
        // The first hit's key checks the ranking; the list is laid out first so the next line can
        // read row 0's text.
        assertEquals("theme_custom_border_color", search.searchAdapter.getCurrentList().get(0).key);
        assertEquals("Border color", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(search.getString(R.string.setting_search_result_count, search.searchAdapter.getItemCount()),
                ((TextView) search.binding.resultCountText).getText().toString());

        // A query nothing matches should empty the adapter, show the empty text and hide the list.
        search.searchInput.setText("qqzzxx");
        SettingsRulesTest.settle();
        assertEquals(0, search.searchAdapter.getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(search.getString(R.string.setting_search_empty), empty.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Polls the ng_word rows ("yomi:tango:matchMode;") until they are the expected ones, for at most ~15 s. */
    static String pollNgWords(RoomDatabase database, String expected) throws Exception {
        // Each row reads as yomi:tango:matchMode followed by ';', in id order; an empty table
        // gives "".
        String rows = ImeStartTest.rows(database, "SELECT yomi, tango, matchMode FROM ng_word ORDER BY id");
        // At most 300 rounds of 50 ms, about 15 s. The last read is returned even on timeout, so
        // the caller's assertEquals shows the actual rows.
        for (int i = 0; i < 300 && !rows.equals(expected); i++) {
            Thread.sleep(50);
            StartApp.idle();
            rows = ImeStartTest.rows(database, "SELECT yomi, tango, matchMode FROM ng_word ORDER BY id");
        }
        return rows;
    }

    @Test
    public void ngWordAddedFromTheKeyboardIsListedAndDeletedOnItsScreen() throws Exception {
        // added as the keyboard's "Hide word" popup saves it: AddNgWordAction in the service's scope
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // Reading through the service's own database handle lets the test check the same ng_word
        // table that the screen later lists.
        RoomDatabase database = ime.ngWordRepository.dao.database;
        // AddNgWordAction is passed as the coroutine block of a launch in serviceScope with the
        // default start and an empty extra context.
        BuildersKt.launch(ime.serviceScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new AddNgWordAction(ime, "ほげ", "保下", NgWord.MatchMode.CONTAIN, null));
        // With one row the expected text is "ほげ:保下:CONTAIN;", using the enum constant's name().
        String stored = pollNgWords(database, "ほげ:保下:" + NgWord.MatchMode.CONTAIN.name() + ";");
        assertEquals("ほげ:保下:" + NgWord.MatchMode.CONTAIN.name() + ";", stored);

        NgWordFragment screen = (NgWordFragment) SettingsRulesTest.openScreen("ngWordFragment");
        SettingsRulesTest.settle();
        RecyclerView list = (RecyclerView) screen.binding.contentView;
        layout(list);
        assertEquals(1, list.getChildCount());
        TextView row = (TextView) list.getChildAt(0);
        // The row's text joins the reading and the word with two spaces.
        assertEquals("ほげ  保下", row.getText().toString());

        // a tap opens the edit dialog; its Delete removes the row
        row.performClick();
        StartApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the edit dialog is the one pressed to delete.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // An expected "" means polling continues until the table has no rows at all.
        assertEquals("", pollNgWords(database, ""));
        // The list updates after the table does, so it is settled and laid out again before
        // children are counted.
        SettingsRulesTest.settle();
        layout(list);
        assertEquals("the list follows the table", 0, list.getChildCount());
    }

    /**
     * Taller than layout (4000 px), so more preference rows are created before a label lower down
     * is searched for.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    static View rowOf(View label) {
        while (!(label.getParent() instanceof RecyclerView)) label = (View) label.getParent();
        return label;
    }

    /** A search hit opens its screen: the operation screen (undo, delete key flicks), where undo is switched on. */
    @Test
    public void searchingUndoOpensTheOperationScreenWhereUndoIsSwitchedOn() throws Exception {
        SettingSearchFragment search = (SettingSearchFragment) SettingsRulesTest.openScreen("settingSearchFragment");
        FragmentActivity activity = search.requireActivity();
        SettingsRulesTest.settle();
        search.searchInput.setText("Delete key flick targets");
        RecyclerView results = (RecyclerView) search.binding.resultsList;
        // The layout runs inside the poll because hits arrive after filtering, and each check
        // needs freshly bound rows.
        SettingsRulesTest.settle(() -> {
            layOut(results);
            return StartApp.findKeyLabelled(results, "Delete key flick targets") != null;
        });
        // a switch found by the search flips in place; the delete key flick targets entry opens its screen
        View hit = StartApp.findKeyLabelled(results, "Delete key flick targets");
        assertNotNull("the search finds the delete key flick targets entry", hit);
        rowOf(hit).performClick();
        SettingsRulesTest.settle();

        Fragment shown = SettingsRulesTest.shown(activity);
        // The screen is identified by its undo preference key rather than by a class name.
        assertTrue("the hit opens the operation screen: " + shown, shown instanceof PreferenceFragmentCompat
                && ((PreferenceFragmentCompat) shown).findPreference("undo_enable_preference") != null);
        RecyclerView list = SettingsRulesTest.listIn(shown.getView());
        layOut(list);
        View undoRow = StartApp.findKeyLabelled(list, "Undo");
        assertNotNull("the screen shows the undo switch", undoRow);
        // Undo must be off first, so the click below is seen to change the stored value.
        assertFalse(PreferenceStore.getPreferences().getBoolean("undo_enable_preference", false));
        // Clicking the row, not the label, toggles the switch preference and writes the value to
        // the shared preferences.
        rowOf(undoRow).performClick();
        SettingsRulesTest.settle();
        assertTrue("the switch stores undo on", PreferenceStore.getPreferences().getBoolean("undo_enable_preference", false));
    }
}
