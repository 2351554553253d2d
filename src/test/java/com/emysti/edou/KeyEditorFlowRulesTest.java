/*
 * Robolectric tests that drive the custom keyboard editor through a one-row layout of three keys
 * restored from the BACKUP JSON. Each test opens that layout, opens a key by its label, types
 * outputs into grid cells or presses page buttons, and then saves or goes back. It then checks the
 * layout held in the editor's state, looking keys up by identifiers such as "k1". The keyboard
 * editor's view is rebuilt after the key editor closes, so `back` waits for the new binding before
 * any test touches the editor again.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.custom_keyboard.data.KeyModelsKt;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.SpacerItem;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The custom keyboard editor's flows past the petal and toggle keys: the two-step and flick-long-press key
 * types take the outputs typed into their grid cells (and the long-press output mode its second map) and open
 * again with them; a circular key's pages are copied, removed (never the last) and added, and the save keeps
 * the pages left; the keyboard editor's delete button deletes the selected key after a warning that can be
 * turned off for the layout being edited; the menu's Save stores the renamed layout with its edited key, and it opens
 * again so.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEditorFlowRulesTest {
    /**
     * Builds the JSON for one key in row 0 that is one cell wide, with the identifier "k" plus its
     * id. Column units are twice the column, so column 2 gives columnUnits 4 and the two span
     * units reach unit 6.
     */
    static String key(int id, String label, int column, String type) {
        return "{\"keyId\":" + id + ",\"label\":\"" + label + "\",\"row\":0,\"column\":" + column + ",\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"" + type + "\","
                + "\"keyIdentifier\":\"k" + id + "\",\"rowUnits\":0,\"columnUnits\":" + (column * 2) + ",\"rowSpanUnits\":2,\"columnSpanUnits\":2,"
                + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"}";
    }

    /**
     * Restores one layout named "Flow", 3 columns by 1 row, holding keys 1 and 2 and a circular
     * key 3. Key 3's two circular entries carry state indexes 0 and 1, so the key opens with two
     * pages: "丸" in SLOT_2 on the first and "輪" in SLOT_0 on the second.
     */
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Flow\",\"columnCount\":3,\"rowCount\":1,\"sortOrder\":5,"
            + "\"stableId\":\"w-1\",\"isFlexiblePlacementLayout\":true,\"usageMode\":\"Normal\"},\"keysWithFlicks\":["
            + KeyEditorTest.key(1, "ぬ", 0) + "," + KeyEditorTest.key(2, "ね", 1) + ","
            + "{\"key\":" + key(3, "わ", 2, "CIRCULAR_FLICK") + ",\"flicks\":[],"
            + "\"circularFlicks\":[{\"ownerKeyId\":3,\"stateIndex\":0,\"circularDirection\":\"SLOT_2\",\"actionType\":\"INPUT\",\"actionValue\":\"丸\"},"
            + "{\"ownerKeyId\":3,\"stateIndex\":1,\"circularDirection\":\"SLOT_0\",\"actionType\":\"INPUT\",\"actionValue\":\"輪\"}]}],\"spacers\":[]}]}";

    /**
     * Each test calls this to open a freshly restored "Flow" layout.
     */
    static KeyboardEditorFragment openEditor() throws Exception {
        return KeyEditorRulesTest.openEditor(BACKUP, "Flow", 3);
    }

    /** Taps the grid cell (row, column) and types output into it. */
    static void type(KeyEditorFragment keyEditor, int row, int column, String output) {
        // The tap comes first so that the text goes into the cell at (row, column) and not into
        // the cell selected before.
        KeyEditorRulesTest.tapCell(keyEditor, row, column);
        keyEditor.binding.outputInput.setText(output);
    }

    /** Saves the key (or, with save false, goes back) and returns the keyboard editor shown again (its view is made anew). */
    static KeyboardEditorFragment back(KeyEditorFragment keyEditor, boolean save) throws Exception {
        // The activity is taken before leaving the key editor, because requireActivity throws once
        // the fragment is detached.
        FragmentActivity activity = keyEditor.requireActivity();
        if (save) KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        else activity.getOnBackPressedDispatcher().onBackPressed();
        // Waits until the keyboard editor is on screen and its binding is non-null, so that
        // callers get the rebuilt view and not a fragment whose binding was cleared.
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding != null);
        return (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
    }

    /**
     * Tapping a cell loads its stored output into the output field; a cell without output reads as
     * "", as the check after reopening shows.
     */
    static String shownAt(KeyEditorFragment keyEditor, int row, int column) {
        KeyEditorRulesTest.tapCell(keyEditor, row, column);
        return keyEditor.binding.outputInput.getText().toString();
    }

    @Test
    public void twoStepAndLongPressFlickKeysSaveTheirCellsAndOpenAgainWithThem() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        // The type is switched before typing so that the grid edits two-step cells.
        keyEditor.binding.chipFlickType.check(R.id.chip_two_step_flick);
        // The grid maps to directions as the assertions show: (1,1) is TAP, (0,1) is UP, (1,2) is
        // RIGHT and (2,1) is DOWN.
        type(keyEditor, 1, 1, "か");
        type(keyEditor, 0, 1, "く");
        // the long-press output mode edits the second map; its tap cell is not stored
        keyEditor.binding.outputModeChipGroup.check(R.id.chip_long_press_output);
        type(keyEditor, 1, 2, "け");
        type(keyEditor, 1, 1, "こ");
        editor = back(keyEditor, true);
        assertEquals(KeyType.TWO_STEP_FLICK, KeyEditorRulesTest.key(editor, "k1").getKeyType());
        // The key's own action comes from the TAP cell of the first map, so it is "か".
        assertEquals(new KeyAction.Text("か"), KeyEditorRulesTest.key(editor, "k1").getAction());
        KeyboardLayout layout = KeyEditorRulesTest.state(editor).layout;
        // Each map is keyed by direction and then by direction again; every cell typed here pairs
        // a direction with itself.
        assertEquals(Map.of(TfbiFlickDirection.TAP, Map.of(TfbiFlickDirection.TAP, "か"), TfbiFlickDirection.UP, Map.of(TfbiFlickDirection.UP, "く")),
                layout.getTwoStepFlickKeyMaps().get("k1"));
        assertEquals(Map.of(TfbiFlickDirection.RIGHT, Map.of(TfbiFlickDirection.RIGHT, "け")), layout.getTwoStepLongPressKeyMaps().get("k1"));
        // the key's petal flicks go with its old type
        assertNull(layout.getFlickKeyMaps().get("k1"));
        // opened again, the cells show what was saved
        keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        assertEquals(R.id.chip_two_step_flick, keyEditor.binding.chipFlickType.getCheckedChipId());
        assertEquals("く", shownAt(keyEditor, 0, 1));
        // Reopened, the editor shows the first map, where (1,2) is empty; "け" exists only in the
        // long-press map.
        assertEquals("", shownAt(keyEditor, 1, 2));
        // Going back without saving leaves the editor ready for the next key.
        editor = back(keyEditor, false);

        // a flick-long-press key: its tap cell is also the key's text
        keyEditor = KeyEditorRulesTest.openKey(editor, "ね");
        keyEditor.binding.chipFlickType.check(R.id.chip_flick_long_press);
        // (2,1) is the DOWN cell.
        type(keyEditor, 2, 1, "の");
        type(keyEditor, 1, 1, "な");
        editor = back(keyEditor, true);
        assertEquals(KeyType.FLICK_LONG_PRESS, KeyEditorRulesTest.key(editor, "k2").getKeyType());
        assertEquals(new KeyAction.Text("な"), KeyEditorRulesTest.key(editor, "k2").getAction());
        // "な" is both the TAP entry and, as checked above, the key's Text action.
        assertEquals(Map.of(TfbiFlickDirection.TAP, Map.of(TfbiFlickDirection.TAP, "な"), TfbiFlickDirection.DOWN, Map.of(TfbiFlickDirection.DOWN, "の")),
                KeyEditorRulesTest.state(editor).layout.getTwoStepFlickKeyMaps().get("k2"));
        keyEditor = KeyEditorRulesTest.openKey(editor, "ね");
        assertEquals(R.id.chip_flick_long_press, keyEditor.binding.chipFlickType.getCheckedChipId());
        assertEquals("の", shownAt(keyEditor, 2, 1));
        assertEquals("な", shownAt(keyEditor, 1, 1));
    }

    @Test
    public void circularPagesAreCopiedRemovedButNeverAllAndTheSaveKeepsThoseLeft() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "わ");
        assertEquals(R.id.chip_circular_flick, keyEditor.binding.chipFlickType.getCheckedChipId());
        // The two pages come from state indexes 0 and 1 in the backup.
        assertEquals("1 / 2", keyEditor.binding.circularPageLabel.getText().toString());
        // a copy of the first page comes last and is shown
        KeyEditorRulesTest.click(keyEditor, R.id.button_circular_page_copy);
        // The copy is appended as page 3 and shown, and it holds the first page's "丸".
        assertEquals("3 / 3", keyEditor.binding.circularPageLabel.getText().toString());
        assertTrue(keyEditor.binding.circularSlotsText.getText().toString().contains("丸"));
        // removing the shown page shows the one before it; the last page stays
        KeyEditorRulesTest.click(keyEditor, R.id.button_circular_page_remove);
        // Removing page 3 leaves page 2, "輪", on screen.
        assertEquals("2 / 2", keyEditor.binding.circularPageLabel.getText().toString());
        assertTrue(keyEditor.binding.circularSlotsText.getText().toString().contains("輪"));
        // This removal drops page 2. The next one finds a single page left and keeps it, so the
        // label stays "1 / 1".
        KeyEditorRulesTest.click(keyEditor, R.id.button_circular_page_remove);
        KeyEditorRulesTest.click(keyEditor, R.id.button_circular_page_remove);
        assertEquals("1 / 1", keyEditor.binding.circularPageLabel.getText().toString());
        assertTrue(keyEditor.binding.circularSlotsText.getText().toString().contains("丸"));
        // An added page is empty, which is why the saved list ends with an empty map.
        KeyEditorRulesTest.click(keyEditor, R.id.button_circular_page_add);
        assertEquals("2 / 2", keyEditor.binding.circularPageLabel.getText().toString());
        // Saving from the key editor returns to the keyboard editor, which the destination check
        // confirms.
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, KeyEditorRulesTest.destination(editor));
        assertEquals(KeyType.CIRCULAR_FLICK, KeyEditorRulesTest.key(editor, "k3").getKeyType());
        // Only the first page and the added empty page are saved; the "輪" page is gone. Each entry
        // is an Input with a null second argument.
        assertEquals(List.of(Map.of(CircularFlickDirection.SLOT_2, new FlickAction.Input("丸", null)), Map.of()),
                KeyEditorRulesTest.state(editor).layout.getCircularFlickKeyMaps().get("k3"));
    }

    static void deleteSelected(KeyboardEditorFragment editor) {
        editor.requireView().findViewById(R.id.button_delete_selected_item).performClick();
        StartApp.idle();
    }

    /**
     * The click goes to the label's parent view, which selects the key.
     */
    static void select(KeyboardEditorFragment editor, String label) {
        ((View) StartApp.findKeyLabelled(editor.binding.flickKeyboardView, label).getParent()).performClick();
        StartApp.idle();
    }

    @Test
    public void theSelectedKeyIsDeletedAfterAWarningThatCanBeTurnedOffForTheLayout() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        // nothing selected: no warning, nothing deleted
        int dialogs = ShadowDialog.getShownDialogs().size();
        deleteSelected(editor);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        select(editor, "ぬ");
        deleteSelected(editor);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // cancelled: the key stays
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        // All three keys are still shown, in their original order.
        assertEquals(List.of("ぬ", "ね", "わ"), KeyEditorTest.labels(editor.binding.flickKeyboardView));
        // confirmed with the warning turned off: the key leaves a deleted-key slot behind
        deleteSelected(editor);
        warning = (AlertDialog) ShadowDialog.getLatestDialog();
        ((MaterialCheckBox) warning.getWindow().getDecorView().findViewWithTag("keyboard-editor-button-deletion-warning-opt-out")).setChecked(true);
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // Removal may land after the idle call, so the test polls until the label is gone.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(editor.binding.flickKeyboardView, "ぬ") == null);
        assertNull(KeyEditorRulesTest.key(editor, "k1"));
        // The scan only needs one SpacerItem marked as a deleted-key slot.
        boolean slot = false;
        for (KeyboardLayoutItem item : KeyEditorRulesTest.state(editor).layout.getItems()) {
            if (item instanceof SpacerItem && KeyModelsKt.isDeletedKeySlot((SpacerItem) item)) slot = true;
        }
        assertTrue(slot);
        // the next deletion in this layout asks no more
        dialogs = ShadowDialog.getShownDialogs().size();
        select(editor, "ね");
        deleteSelected(editor);
        // No new dialog appears, and the key is still deleted.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(editor.binding.flickKeyboardView, "ね") == null);
        // Only "わ" is left.
        assertEquals(List.of("わ"), KeyEditorTest.labels(editor.binding.flickKeyboardView));
    }

    @Test
    public void theSavedLayoutOpensAgainWithItsNewNameAndRelabelledKey() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        // The name is changed before the key editor opens; it must survive the round trip for the
        // save to store "Kana Pad 2".
        editor.binding.keyboardNameEditText.setText("Kana Pad 2");
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        keyEditor.binding.editTextKeyLabel.setText("む");
        editor = back(keyEditor, true);
        FragmentActivity activity = editor.requireActivity();
        // Presses Save in the activity's options menu.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.string.action_save);
        // `editor` is reassigned, so the lambda below needs this effectively final copy.
        KeyboardEditorFragment saved = editor;
        // The save finishes asynchronously; the state store's name turning into the new name marks
        // it as done.
        KeyboardListTest.waitFor(() -> saved.getEditorViewModel().stateStore != null
                && "Kana Pad 2".equals(saved.getEditorViewModel().stateStore.name));
        // saved: leaving asks nothing, and the list and the editor show the stored layout
        int dialogs = ShadowDialog.getShownDialogs().size();
        // After the save, leaving raises no discard warning, as the unchanged dialog count shows.
        editor.confirmExit();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardListFragment
                && KeyboardListTest.names((KeyboardListFragment) SettingsRulesTest.shown(activity)).contains("Kana Pad 2"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        KeyboardListFragment list = (KeyboardListFragment) SettingsRulesTest.shown(activity);
        // The old name is gone, so the layout was renamed and not copied.
        assertTrue(!KeyboardListTest.names(list).contains("Flow"));
        // Opens the stored layout by clicking its row at the position of its name.
        KeyboardListTest.layOut(list).findViewHolderForAdapterPosition(KeyboardListTest.names(list).indexOf("Kana Pad 2")).itemView.performClick();
        // The reopened editor is ready once its keyboard view holds three children.
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 3);
        KeyboardEditorFragment reopened = (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
        assertEquals("Kana Pad 2", reopened.binding.keyboardNameEditText.getText().toString());
        assertEquals(List.of("む", "ね", "わ"), KeyEditorTest.labels(reopened.binding.flickKeyboardView));
        // The circular key was not edited in this test, so both backup pages come back as they
        // were.
        assertEquals(List.of(Map.of(CircularFlickDirection.SLOT_2, new FlickAction.Input("丸", null)), Map.of(CircularFlickDirection.SLOT_0, new FlickAction.Input("輪", null))),
                KeyEditorRulesTest.state(reopened).layout.getCircularFlickKeyMaps().get("k3"));
    }
}
