/*
 * Robolectric tests of the Morse map list, the map editor and the key layout screen, driven
 * through their views the way a user taps them. Static helpers open a screen and give the list a
 * fixed 1000×4000 layout so that every row is bound. Further helpers open a row's popup menu and
 * read its items with their enabled state, and others pick from the latest dialog, which
 * MorseOptionRulesTest also uses. Results are checked against the visible fragment and against a
 * fresh SettingsRepository that reads the stored settings. Toasts and dialogs are read through
 * Robolectric shadows, and ShadowToast is reset before a toast is expected.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.emysti.edou.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.MorseEntry;
import unnamed.MorseMap;
import unnamed.MorseSideLocation;
import unnamed.MorseSymbol;
import unnamed.ReadingState;
import unnamed.SettingsRepository;

/** Rules of the Morse settings screens: the map list's switches, menu (order, copy, edit, delete) and what a
 * built-in map refuses, the map editor's entry checks, and the key layout screen's limits and placements. */
@RunWith(RobolectricTestRunner.class)
public class MorseSettingsRulesTest {

    /**
     * Each call builds a new repository on the test application, so assertions compare the screens
     * with what has actually been stored.
     */
    static SettingsRepository repository() {
        return new SettingsRepository(RuntimeEnvironment.getApplication());
    }

    static MorseMapListFragment openList() throws Exception {
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        // Idling lets the list's pending main-thread work run before its rows are laid out.
        StartApp.idle();
        layout(list);
        return list;
    }

    /** Room for every row of the map list. */
    static RecyclerView layout(MorseMapListFragment list) {
        RecyclerView rows = SettingsRulesTest.listIn(list.requireView());
        // An exact 4000 px height gives the RecyclerView room to bind every row, since rows
        // outside its height would not exist as views for row() to find.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    /** The row of the list that shows the map named name. */
    static View row(MorseMapListFragment list, String name) {
        return MorseAndListSettingsTest.row(layout(list), name);
    }

    /** Opens the map's menu (its row's action button) and gives the menu's list. */
    static AdapterView<?> menu(MorseMapListFragment list, String name) {
        // The action button is looked up by the actions string inside the named map's row.
        StartApp.find(row(list, name), list.getString(R.string.morse_map_actions)).performClick();
        StartApp.idle();
        // The menu shows as a PopupWindow, and its first AdapterView holds MenuItem entries, which
        // items() casts.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return MorseAndListSettingsTest.all(popup.getContentView(), AdapterView.class, new ArrayList<>()).get(0);
    }

    /** The menu's items: title, "(off)" where it can't be picked. */
    static List<String> items(AdapterView<?> menu) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) menu.getAdapter().getItem(i);
            // A disabled item gets the suffix, so a disabled Move up reads "Move up (off)".
            items.add(item.getTitle() + (item.isEnabled() ? "" : " (off)"));
        }
        return items;
    }

    static void choose(AdapterView<?> menu, String title) throws Exception {
        // Matching is exact, so a disabled item, whose text ends in "(off)", cannot be chosen by
        // its plain title. A missing title gives -1 and fails the assert with the full item list.
        int position = items(menu).indexOf(title);
        assertTrue(title + " in " + items(menu), position >= 0);
        menu.performItemClick(null, position, menu.getItemIdAtPosition(position));
        StartApp.idle();
    }

    static List<String> ids(List<MorseMap> maps) {
        List<String> ids = new ArrayList<>();
        for (MorseMap map : maps) ids.add(map.id);
        return ids;
    }

    static MorseMap stored(String id) {
        // Returns null when no stored map has the id, which is how a deletion is checked.
        for (MorseMap map : repository().getAvailableMaps()) if (map.id.equals(id)) return map;
        return null;
    }

    static String toast() throws Exception {
        // Waits until some toast exists. Callers reset ShadowToast first so that an earlier toast
        // cannot satisfy the wait.
        ImportRulesTest.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLastMapSwitchedOnStaysOn() throws Exception {
        MorseMapListFragment list = openList();
        List<MaterialSwitch> switches = MorseAndListSettingsTest.all(layout(list), MaterialSwitch.class, new ArrayList<>());
        assertEquals(list.maps.size(), switches.size());
        // Turns every switch but the last one off, one at a time. The next check shows that only
        // the last map's id stays enabled.
        for (int i = 0; i < switches.size() - 1; i++) switches.get(i).performClick();
        assertEquals(java.util.Set.of(list.maps.get(switches.size() - 1).id), repository().getEnabledMapIds());
        ShadowToast.reset();
        // Switching the only remaining map off is refused with a toast and the switch springs
        // back, so the stored set is unchanged.
        switches.get(switches.size() - 1).performClick();
        assertEquals("Enable at least one map", toast());
        assertTrue("the switch goes back on", switches.get(switches.size() - 1).isChecked());
        assertEquals(java.util.Set.of(list.maps.get(switches.size() - 1).id), repository().getEnabledMapIds());
    }

    @Test
    public void aBuiltInMapOffersOnlyACopyAndItsMovesKeepTheOrder() throws Exception {
        MorseMapListFragment list = openList();
        List<String> order = ids(list.maps);
        MorseMap first = list.maps.get(0);
        assertTrue(first.builtIn);
        // no edit, no delete; the first map can't move up
        assertEquals(List.of("Copy", "Move up (off)", "Move down"), items(menu(list, first.name)));
        choose(menu(list, first.name), "Move down");
        // Mirrors the move in the expected order, so that [a, b, c] becomes [b, a, c].
        order.add(1, order.remove(0));
        assertEquals(order, ids(list.maps));
        // Reopening the list proves that the new order was stored and did not only change on
        // screen.
        assertEquals(order, ids(openList().maps));
        MorseMapListFragment reopened = openList();
        String last = reopened.maps.get(order.size() - 1).name;
        // For a built-in map the items are Copy, Move up and Move down, so index 2 is the
        // move-down item.
        assertEquals("the last map can't move down", "Move down (off)", items(menu(reopened, last)).get(2));
        choose(menu(reopened, first.name), "Move up");
        // Moving the map back up restores it as the first stored map.
        assertEquals(first.id, repository().getAvailableMaps().get(0).id);

        // a built-in map tapped opens a copy: the save adds a user map and the built-in one keeps its entries
        MorseMapListFragment again = openList();
        row(again, first.name).performClick();
        StartApp.idle();
        MorseMapEditorFragment editor = (MorseMapEditorFragment) SettingsRulesTest.shown(again.requireActivity());
        assertEquals(first.name + " · Copy", editor.name.getText().toString());
        // The first Delete in the editor belongs to the copy's first entry, so the copy ends one
        // entry short.
        StartApp.find(editor.requireView(), "Delete").performClick();   // the copy's first entry
        StartApp.find(editor.requireView(), "Save").performClick();
        StartApp.idle();
        assertEquals(order.size() + 1, repository().getAvailableMaps().size());
        // The built-in map still stores its full entry count after the copy is saved.
        assertEquals(first.entries.size(), stored(first.id).entries.size());
        // This test creates no other custom map, so the first custom map is the copy.
        MorseMap copy = repository().getCustomMaps().get(0);
        assertEquals(first.entries.size() - 1, copy.entries.size());
        assertFalse(copy.builtIn);
    }

    @Test
    public void aUserMapIsEditedInPlaceCopiedAndDeletedOnlyAfterItsConfirm() throws Exception {
        repository().deleteMap(new MorseMap("mine", "Mine", List.of(new MorseEntry(".", new ReadingState("あ"))), false));   // the editor's save
        MorseMapListFragment list = openList();
        int count = list.maps.size();
        // Mine is listed last, so Move down is disabled, and only a user map offers Edit and
        // Delete.
        assertEquals(List.of("Edit", "Copy", "Move up", "Move down (off)", "Delete"),
                items(menu(list, "Mine")));

        choose(menu(list, "Mine"), "Edit");
        MorseMapEditorFragment editor = (MorseMapEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        editor.name.setText("Mine 2");
        StartApp.find(editor.requireView(), "Save").performClick();
        StartApp.idle();
        // The map count is unchanged and the new name sits under the same id, so the edit was done
        // in place.
        assertEquals(count, repository().getAvailableMaps().size());
        assertEquals("Mine 2", stored("mine").name);

        MorseMapListFragment back = openList();
        choose(menu(back, "Mine 2"), "Copy");
        editor = (MorseMapEditorFragment) SettingsRulesTest.shown(back.requireActivity());
        assertEquals("Mine 2 · Copy", editor.name.getText().toString());
        StartApp.find(editor.requireView(), "Save").performClick();
        StartApp.idle();
        assertEquals(count + 1, repository().getAvailableMaps().size());

        MorseMapListFragment shown = openList();
        choose(menu(shown, "Mine 2"), "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the delete.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        assertNotNull("cancel keeps the map", stored("mine"));
        choose(menu(shown, "Mine 2"), "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(null, stored("mine"));
        // The count was count+1 after the copy, and the delete brings it back to count, with the
        // shown fragment's list updated without a reopen.
        assertEquals(count, shown.maps.size());
        assertFalse(ids(shown.maps).contains("mine"));
        assertFalse(ids(openList().maps).contains("mine"));
    }

    /**
     * Shorthand for a reading entry, output type 0.
     */
    static void add(MorseMapEditorFragment editor, String signal, String reading) {
        add(editor, signal, 0, reading);
    }

    /** An entry of the editor's output type (0 a reading, 1 romaji). */
    static void add(MorseMapEditorFragment editor, String signal, int type, String value) {
        editor.signal.setText(signal);
        editor.type.setSelection(type);
        editor.value.setText(value);
        StartApp.find(editor.requireView(), "Add entry").performClick();
    }

    @Test
    public void theEditorRefusesBadEntriesAndReplacesATappedOne() throws Exception {
        MorseMapListFragment list = openList();
        StartApp.find(list.requireView(), "New map").performClick();
        pick(0);   // an empty map
        MorseMapEditorFragment editor = (MorseMapEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        // the signal keys: dot, dash, and back
        StartApp.findKeyLabelled(editor.requireView(), "・").performClick();
        StartApp.findKeyLabelled(editor.requireView(), "－").performClick();
        StartApp.findKeyLabelled(editor.requireView(), "－").performClick();
        StartApp.findKeyLabelled(editor.requireView(), "⌫").performClick();
        assertEquals(".-", editor.signal.getText().toString());
        editor.value.setText("あ");
        StartApp.find(editor.requireView(), "Add entry").performClick();
        assertEquals(1, editor.entries.size());

        // Each row holds a signal, a value and the toast expected: a duplicate signal, an empty
        // signal, a mark other than dot or dash, 65 marks, and an empty value.
        String[][] refused = {{".-", "い", "This signal is already in the map"}, {"", "い", "Invalid signal or value"}, {".x", "い", "Invalid signal or value"},
                {".".repeat(65), "い", "Invalid signal or value"}, {"..", "", "Invalid signal or value"}};
        for (String[] entry : refused) {
            ShadowToast.reset();
            add(editor, entry[0], entry[1]);
            assertEquals(entry[0], entry[2], toast());
            // A refused entry adds nothing, so the map keeps its one entry.
            assertEquals(entry[0], 1, editor.entries.size());
            assertEquals("the fields stay for a fix", entry[0], editor.signal.getText().toString());
        }

        // a tapped entry fills the fields; added again it replaces itself, also under another signal
        StartApp.findKeyLabelled(editor.requireView(), ".- → Reading: あ").performClick();
        assertEquals(".-", editor.signal.getText().toString());
        assertEquals("あ", editor.value.getText().toString());
        // Re-adding the tapped entry replaces it rather than adding a second entry.
        add(editor, ".-", "う");
        assertEquals(List.of(new MorseEntry(".-", new ReadingState("う"))), editor.entries);
        add(editor, "-", "え");
        StartApp.findKeyLabelled(editor.requireView(), ".- → Reading: う").performClick();
        ShadowToast.reset();
        // With .- tapped, a signal that another entry already holds is still refused.
        add(editor, "-", "お");
        assertEquals("This signal is already in the map", toast());
        // The tapped .- entry is replaced by one under "--", leaving the - and -- entries.
        add(editor, "--", "う");
        assertEquals(List.of(new MorseEntry("-", new ReadingState("え")), new MorseEntry("--", new ReadingState("う"))), editor.entries);
        // The entry list is the grandparent of an entry's label, and it holds one child per entry.
        ViewGroup rows = (ViewGroup) ((ViewGroup) StartApp.findKeyLabelled(editor.requireView(), "-- → Reading: う").getParent()).getParent();
        assertEquals(2, rows.getChildCount());
        // The Delete button is looked up inside the - entry's own row, so only that entry goes.
        StartApp.find((View) StartApp.findKeyLabelled(rows, "- → Reading: え").getParent(), "Delete").performClick();
        assertEquals(List.of(new MorseEntry("--", new ReadingState("う"))), editor.entries);
        assertEquals(1, rows.getChildCount());
    }

    /**
     * The total number of side keys stored across all rows.
     */
    static int keys() {
        return repository().readMorseSettings().sideKeys.rows.stream().mapToInt(List::size).sum();
    }

    @Test
    public void theKeyLayoutFillsRowsOfSixUpToTwelveKeys() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("morseLayoutFragment");
        View add = StartApp.find(screen.requireView(), screen.getString(R.string.morse_add_key));
        // Adds keys from the current count up to twelve. Each dialog offers only the symbols not
        // yet placed, so with i keys placed it lists the symbol count minus i, and pick(0) takes
        // the first of them.
        for (int i = keys(); i < 12; i++) {
            add.performClick();
            ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("keys not placed yet", MorseSymbol.values().length - i, offered.getAdapter().getCount());
            pick(0);
        }
        List<List<MorseSymbol>> rows = repository().readMorseSettings().sideKeys.rows;
        // Twelve keys fill two rows of six.
        assertEquals(List.of(6, 6), List.of(rows.get(0).size(), rows.get(1).size()));
        assertEquals(List.of(MorseSymbol.BACKSPACE, MorseSymbol.SPACE, MorseSymbol.ENTER, MorseSymbol.SIGNAL, MorseSymbol.CONVERT, MorseSymbol.COMMIT),
                rows.get(0));
        ShadowToast.reset();
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        add.performClick();
        assertEquals("No more keys can be placed", toast());
        // At the limit the add shows only a toast, and the latest dialog is still the earlier one.
        assertTrue("no key dialog", before == ShadowDialog.getLatestDialog());
        assertEquals(12, keys());
    }

    /** Picks item position in the list of the dialog shown last (these screens' jobs run on the main thread). */
    static void pick(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the item with its child view, so the dialog's click listener runs as it would for
        // a tap.
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        StartApp.idle();
    }

    /** Picks label in the list of the dialog shown last. */
    static void pickLabelled(String label) throws Exception {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matches on the adapter item's toString, so label must equal the shown text exactly.
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                pick(i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    @Test
    public void theKeyPlacementPickedIsTheOneStored() throws Exception {
        Fragment screen = SettingsRulesTest.openScreen("morseLayoutFragment");
        StartApp.find(screen.requireView(), screen.getString(R.string.morse_side_location)).performClick();
        pickLabelled("Both sides");
        // both sides split the one row in two
        assertEquals(MorseSideLocation.BOTH_SIDES, repository().readMorseSettings().sideKeys.location);
        // The side keys that were placed become a row of two and a row of one.
        assertEquals(List.of(List.of(MorseSymbol.BACKSPACE, MorseSymbol.SPACE), List.of(MorseSymbol.ENTER)),
                repository().readMorseSettings().sideKeys.rows);
        String[][] placements = {{"Left", "LEFT"}, {"Top", "TOP"}, {"Right", "RIGHT"}, {"Bottom", "BOTTOM"}};
        for (String[] placement : placements) {
            StartApp.find(screen.requireView(), screen.getString(R.string.morse_control_placement)).performClick();
            ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            String current = repository().readMorseSettings().sideKeys.location.name();
            // The stored name is turned into the label form, so BOTH_SIDES reads "both sides".
            // Each pass therefore checks that the previous pick is the one marked in the dialog.
            assertEquals("the current placement is checked", current.replace('_', ' ').toLowerCase(),
                    offered.getAdapter().getItem(offered.getCheckedItemPosition()).toString().toLowerCase());
            pickLabelled(placement[0]);
            assertEquals(placement[1], repository().readMorseSettings().sideKeys.location.name());
        }
    }
}
