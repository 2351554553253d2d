package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.GridPlacement;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyTextInputBehavior;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.EditorUiState;

/**
 * The custom keyboard editor's rules, reached as a user reaches them (keyboard list, a layout, a key tapped
 * twice): a flick output typed into its grid cell, a toggle key's one-character outputs, a special key's action
 * and the key's size are what a save puts on the key, and what the save refuses keeps the key editor open; rows
 * and columns are added and removed; leaving the key editor or the keyboard editor without saving keeps the
 * layout as it was (the first commit has no step that stores an edited layout); the list's new keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyEditorRulesTest {
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Rules\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":5,"
            + "\"stableId\":\"e-1\",\"isFlexiblePlacementLayout\":true,\"usageMode\":\"Normal\"},\"keysWithFlicks\":["
            + KeyEditorTest.key(1, "ぬ", 0) + "," + KeyEditorTest.key(2, "ね", 1) + "],\"spacers\":[]},"
            + "{\"layout\":{\"name\":\"Other\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":1,\"stableId\":\"e-2\",\"usageMode\":\"Normal\"}}]}";

    static KeyboardEditorFragment openEditor() throws Exception {
        return openEditor(BACKUP, "Rules", 2);
    }

    /** Imports the backup through the keyboard list and opens its layout of that name in the editor, with its keys shown. */
    static KeyboardEditorFragment openEditor(String backup, String name, int keys) throws Exception {
        KeyboardListFragment list = KeyboardListTest.open();
        KeyboardListTest.importFile(list, backup);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(list).contains(name));
        FragmentActivity activity = list.requireActivity();
        KeyboardListTest.layOut(list).findViewHolderForAdapterPosition(KeyboardListTest.names(list).indexOf(name)).itemView.performClick();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == keys);
        return (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
    }

    /** Taps the key twice, as the editor wants, and waits for the key editor to load it. */
    static KeyEditorFragment openKey(KeyboardEditorFragment editor, String label) throws Exception {
        FragmentActivity activity = editor.requireActivity();
        ViewGroup keys = editor.binding.flickKeyboardView;
        ((View) StartApp.findKeyLabelled(keys, label).getParent()).performClick();
        StartApp.idle();
        ((View) StartApp.findKeyLabelled(keys, label).getParent()).performClick();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyEditorFragment
                && ((KeyEditorFragment) SettingsRulesTest.shown(activity)).editingKey != null);
        return (KeyEditorFragment) SettingsRulesTest.shown(activity);
    }

    /** A touch lifted on the flick grid's cell (row, column). */
    static void tapCell(KeyEditorFragment keyEditor, int row, int column) {
        View grid = keyEditor.binding.flickGrid;
        grid.layout(0, 0, 300, 300);
        StartApp.touch(grid, column * 100 + 50, row * 100 + 50);
    }

    static void click(KeyEditorFragment keyEditor, int id) {
        keyEditor.requireView().findViewById(id).performClick();
        StartApp.idle();
    }

    static int destination(androidx.fragment.app.Fragment screen) {
        return NavHostFragment.findNavController(screen).getCurrentDestination().getId();
    }

    static EditorUiState state(KeyboardEditorFragment editor) {
        return (EditorUiState) editor.getEditorViewModel().stateFlow.getValue();
    }

    static KeyData key(KeyboardEditorFragment editor, String keyId) {
        for (KeyData data : state(editor).layout.getKeys()) if (keyId.equals(data.getKeyId())) return data;
        return null;
    }

    @Test
    public void flickOutputsTypedIntoTheirCellsAreSavedAndAToggleKeyWantsOneCharacterOutputs() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        KeyEditorFragment keyEditor = openKey(editor, "ぬ");
        // the up cell (row 0, column 1) takes ぶ; the tap cell shows the key's own ぬ
        tapCell(keyEditor, 0, 1);
        assertEquals(View.VISIBLE, keyEditor.binding.outputInputLayout.getVisibility());
        keyEditor.binding.outputInput.setText("ぶ");
        tapCell(keyEditor, 1, 1);
        assertEquals("ぬ", keyEditor.binding.outputInput.getText().toString());
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, destination(editor));
        KeyData nu = key(editor, "k1");
        assertEquals(KeyType.PETAL_FLICK, nu.getKeyType());
        assertEquals(new KeyAction.Text("ぬ"), nu.getAction());
        assertEquals(Map.of(FlickDirection.TAP, new FlickAction.Input("ぬ", null), FlickDirection.UP, new FlickAction.Input("ぶ", null)),
                state(editor).layout.getFlickKeyMaps().get("k1").get(0));

        keyEditor = openKey(editor, "ね");
        keyEditor.binding.outputModeChipGroup.check(R.id.chip_toggle_output);
        // no tap output: refused, the key editor stays
        tapCell(keyEditor, 0, 1);
        keyEditor.binding.outputInput.setText("の");
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyEditorFragment, destination(editor));
        // a tap output of two characters: refused
        tapCell(keyEditor, 1, 1);
        keyEditor.binding.outputInput.setText("なに");
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyEditorFragment, destination(editor));
        assertEquals(KeyType.NORMAL, key(editor, "k2").getKeyType());
        // one character: saved as a toggle key
        keyEditor.binding.outputInput.setText("な");
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, destination(editor));
        KeyData ne = key(editor, "k2");
        assertEquals(KeyType.PETAL_FLICK, ne.getKeyType());
        assertEquals(KeyTextInputBehavior.TOGGLE, ne.getTextInputBehavior());
        assertEquals(Map.of(FlickDirection.TAP, new FlickAction.Input("な", null), FlickDirection.UP, new FlickAction.Input("の", null)),
                state(editor).layout.getFlickKeyMaps().get("k2").get(0));
    }

    static int optionIndex(KeyEditorFragment keyEditor, Class<?> action) {
        for (int i = 0; i < keyEditor.keyActionOptions.size(); i++) if (action.isInstance(keyEditor.keyActionOptions.get(i).result.action)) return i;
        throw new AssertionError("no option " + action);
    }

    /** Picks from a dropdown as its popup does: the text of the item, then the item click. */
    static void pick(android.widget.AutoCompleteTextView dropdown, String text, int position) {
        dropdown.setText(text, false);
        dropdown.getOnItemClickListener().onItemClick(null, null, position, 0);
        StartApp.idle();
    }

    @Test
    public void aSpecialKeyMovesOnlyToAPickedKeyboardAndAWiderKeyCoversItsNeighbour() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        KeyEditorFragment keyEditor = openKey(editor, "ぬ");
        keyEditor.binding.chipKeyType.check(R.id.chip_special);
        keyEditor.binding.specialActionChipGroup.check(R.id.chip_special_single);
        // a move to another keyboard shows the keyboard dropdown; with no keyboard picked the save is refused
        int option = optionIndex(keyEditor, KeyAction.MoveToCustomKeyboard.class);
        String move = keyEditor.keyActionOptions.get(option).result.label;
        assertEquals(View.GONE, keyEditor.binding.keyboardDropdown.getVisibility());
        pick(keyEditor.binding.actionDropdown, move, option);
        assertEquals(View.VISIBLE, keyEditor.binding.keyboardDropdown.getVisibility());
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyEditorFragment, destination(editor));
        // the other keyboard picked: saved as a special key that moves to it
        int other = -1;
        for (int i = 0; i < keyEditor.keyboardChoices.size(); i++) if ("Other".equals(keyEditor.keyboardChoices.get(i).name)) other = i;
        pick(keyEditor.binding.keyboardDropdown, "Other", other);
        // in units: the key grows to the layout's right edge and no further
        assertEquals("2 x 2", keyEditor.binding.spanText.getText().toString());
        click(keyEditor, R.id.button_column_span_plus);
        click(keyEditor, R.id.button_column_span_plus);
        click(keyEditor, R.id.button_column_span_plus);
        assertEquals("2 x 4", keyEditor.binding.spanText.getText().toString());
        click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, destination(editor));
        KeyData nu = key(editor, "k1");
        assertTrue(nu.isSpecialKey());
        assertEquals(new KeyAction.MoveToCustomKeyboard("e-2"), nu.getAction());
        assertEquals(move, nu.getLabel());
        // the wider key takes its neighbour's place
        assertEquals(2, nu.getColSpan());
        assertNull(key(editor, "k2"));
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == 1);
    }

    @Test
    public void rowsComeAndGoAndLeavingWithoutSavingKeepsTheLayout() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        FragmentActivity activity = editor.requireActivity();
        // a changed label, left by back: the layout keeps ぬ
        KeyEditorFragment keyEditor = openKey(editor, "ぬ");
        keyEditor.binding.editTextKeyLabel.setText("む");
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();
        assertEquals(R.id.keyboardEditorFragment, destination(editor));
        assertEquals("ぬ", key(editor, "k1").getLabel());
        assertEquals(List.of("ぬ", "ね"), KeyEditorTest.labels(editor.binding.flickKeyboardView));

        int rows = state(editor).layout.getRowUnitCount(), columns = state(editor).layout.getColumnUnitCount();
        editor.requireView().findViewById(R.id.button_add_row).performClick();
        editor.requireView().findViewById(R.id.button_add_col).performClick();
        StartApp.idle();
        assertEquals(rows + 2, state(editor).layout.getRowUnitCount());
        assertEquals(columns + 2, state(editor).layout.getColumnUnitCount());
        // the first row, picked and confirmed, goes with its keys
        editor.requireView().findViewById(R.id.button_remove_row).performClick();
        StartApp.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        org.robolectric.Shadows.shadowOf(picker.getListView()).performItemClick(0);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(rows, state(editor).layout.getRowUnitCount());
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == 0);

        // back asks first; continuing keeps the editor, discarding leaves it
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        assertEquals(R.id.keyboardEditorFragment, destination(editor));
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertTrue(SettingsRulesTest.shown(activity) instanceof KeyboardListFragment);
        // opened again, the layout is read anew: both keys are back
        KeyboardListFragment list = (KeyboardListFragment) SettingsRulesTest.shown(activity);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(list).contains("Rules"));
        KeyboardListTest.layOut(list).findViewHolderForAdapterPosition(KeyboardListTest.names(list).indexOf("Rules")).itemView.performClick();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 2);
        assertEquals(rows, state((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).layout.getRowUnitCount());
    }

    @Test
    public void aKeyDraggedOntoAnotherSwapsPlacesWithItAndATapStillSelects() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        View grid = editor.binding.flickKeyboardView;
        GridPlacement left = state(editor).layout.getItems().get(0).getPlacement(), right = state(editor).layout.getItems().get(1).getPlacement();
        // ぬ (left) dragged onto ね (right)
        StartApp.drag(grid, grid.getWidth() / 4f, grid.getHeight() / 2f, grid.getWidth() * 3 / 4f, grid.getHeight() / 2f);
        StartApp.idle();
        assertEquals(right, state(editor).layout.getItems().get(0).getPlacement());
        assertEquals(left, state(editor).layout.getItems().get(1).getPlacement());
        // a drag lifted off every key swaps nothing, and the next tap, on another key, only selects it
        StartApp.drag(grid, grid.getWidth() / 4f, grid.getHeight() / 2f, -50, -50);
        StartApp.idle();
        StartApp.touch(grid, grid.getWidth() * 3 / 4f, grid.getHeight() / 2f);
        StartApp.idle();
        assertEquals(left, state(editor).layout.getItems().get(1).getPlacement());
        assertEquals(state(editor).layout.getItems().get(0).getId(), state(editor).selectedItemId);
    }

    @Test
    public void aDragFromOffTheKeysSwapsNothingAfterADragLiftedOffThem() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        pickTemplate(editor, 4);
        editor.binding.actionButton13.performClick();
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == 30);
        List<KeyboardLayoutItem> qwerty = state(editor).layout.getItems();
        // on QWERTY's grid of 20 by 8 units: m dragged onto the empty space after it, then a drag from the gap left of a onto o
        View grid = editor.binding.flickKeyboardView;
        float unitWidth = grid.getWidth() / 20f, unitHeight = grid.getHeight() / 8f;
        StartApp.drag(grid, 14 * unitWidth, 5 * unitHeight, 18 * unitWidth, 5 * unitHeight);
        StartApp.idle();
        StartApp.drag(grid, unitWidth / 2, 3 * unitHeight, 17 * unitWidth, unitHeight);
        StartApp.idle();
        org.robolectric.Shadows.shadowOf(editor.requireActivity()).clickMenuItem(R.string.action_save);
        KeyboardListTest.waitFor(() -> editor.getEditorViewModel().stateStore.layout.getItems().size() == 30);
        assertEquals(qwerty, editor.getEditorViewModel().stateStore.layout.getItems());
    }

    @Test
    public void aPickedTemplateWaitsAsAPreviewThatCancelDropsAndConfirmTakes() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        com.obvino.custom_keyboard.data.KeyboardLayout number = editor.getEditorViewModel().getTemplateLayouts().get(6).layout;
        for (boolean confirm : new boolean[] {false, true}) {
            pickTemplate(editor, 6);
            // its cell grid's keys as items, as the editor selects and edits them
            assertEquals(com.obvino.custom_keyboard.data.KeyModelsKt.withKeyItems(number), state(editor).previewLayout);
            assertEquals(View.VISIBLE, editor.binding.editModePanel.getVisibility());
            assertEquals("the layout waits for the choice", List.of("ぬ", "ね"), KeyEditorTest.labels(editor.binding.flickKeyboardView));
            (confirm ? editor.binding.actionButton13 : editor.binding.actionButton14).performClick();
            StartApp.idle();
            assertNull(state(editor).previewLayout);
            assertEquals(View.GONE, editor.binding.editModePanel.getVisibility());
        }
        assertEquals(number.getKeys().size(), state(editor).layout.getKeys().size());
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == number.getKeys().size());
        // a key of the template opens in the key editor
        assertEquals("1", openKey(editor, "1").editingKey.getLabel());
    }

    @Test
    public void aKeyDeletedThroughThePickerLeavesASlotWhoseTapMakesANewKeyThere() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        GridPlacement at = state(editor).layout.getItems().get(0).getPlacement();
        // while a picked template waits, Delete shows: the selected ぬ goes, confirmed, and the template is dropped
        pickTemplate(editor, 6);
        ((View) StartApp.findKeyLabelled(editor.binding.flickKeyboardView, "ぬ").getParent()).performClick();
        StartApp.idle();
        assertTrue(editor.binding.actionButton15.isShown());
        editor.binding.actionButton15.performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        editor.binding.actionButton14.performClick();
        StartApp.idle();
        // its slot shows as a cell; a tap makes a new key there
        View slot = editor.binding.flickKeyboardView.getChildAt(0);
        assertEquals(at, slot.getTag());
        slot.performClick();
        StartApp.idle();
        KeyboardLayoutItem made = state(editor).layout.getItems().get(0);
        assertTrue(made instanceof com.obvino.custom_keyboard.data.KeyItem && !made.getId().equals("k1"));
        assertEquals(at, made.getPlacement());
        assertTrue(editor.binding.flickKeyboardView.getChildAt(0) instanceof unnamed.EditableFlickKeyView);
    }

    @Test
    public void theInsertDirectionPickedIsTheOneAKeyBeingAddedTakes() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        editor.binding.toggleGroup0.check(R.id.button_insert_direction_column);
        StartApp.idle();
        editor.binding.actionButton9.performClick();
        StartApp.idle();
        assertEquals(unnamed.InsertPreference.PreferVertical, ((unnamed.PlacingNewKey) state(editor).editorMode).policy);
        // changed while the key is being added, the key takes the new direction
        editor.binding.toggleGroup0.check(R.id.button_insert_direction_row);
        StartApp.idle();
        assertEquals(unnamed.InsertPreference.PreferHorizontal, ((unnamed.PlacingNewKey) state(editor).editorMode).policy);
        assertEquals(unnamed.InsertPreference.PreferHorizontal, state(editor).insertionPolicy);
    }

    @Test
    public void aNewKeyboardStartsAsABlankGridAndIsLeftAtOnceWhenUnchanged() throws Exception {
        KeyboardListFragment list = KeyboardListTest.open();
        FragmentActivity activity = list.requireActivity();
        StartApp.find(list.requireView(), "追加").performClick();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 20);
        KeyboardEditorFragment editor = (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
        assertEquals("新しいキーボード", editor.binding.keyboardNameEditText.getText().toString());
        assertEquals(5, state(editor).layout.getColumnCount());
        assertEquals(4, state(editor).layout.getRowCount());
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(SettingsRulesTest.shown(activity) instanceof KeyboardListFragment);
    }

    @Test
    public void keyShowsInTheDefaultModeAndATouchedEmptyCellOfTheEmptyTemplateTakesTheKey() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        pickTemplate(editor, 5);
        editor.binding.actionButton13.performClick();
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == 0);
        assertTrue("Key shows in the default mode", editor.binding.actionButton10.isShown());
        editor.binding.actionButton10.performClick();
        StartApp.idle();
        // a tap on the empty 5 × 4 grid's second row, fourth column: that cell, in units, then Confirm
        View grid = editor.binding.flickKeyboardView;
        StartApp.touch(grid, 3.5f / 5 * grid.getWidth(), 1.5f / 4 * grid.getHeight());
        editor.binding.actionButton13.performClick();
        StartApp.idle();
        assertEquals(new GridPlacement(2, 6, 2, 2), state(editor).layout.getItems().get(0).getPlacement());
        KeyboardListTest.waitFor(() -> editor.binding.flickKeyboardView.getChildCount() == 1);
    }

    @Test
    public void aSpacerPlacedOnTheNewGridIsThereWhenTheSavedLayoutOpensAgain() throws Exception {
        KeyboardListFragment list = KeyboardListTest.open();
        FragmentActivity activity = list.requireActivity();
        StartApp.find(list.requireView(), "追加").performClick();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 20);
        KeyboardEditorFragment editor = (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
        editor.requireView().findViewById(R.id.button_add_row).performClick();
        editor.requireView().findViewById(R.id.button_place_one_spacer).performClick();
        StartApp.idle();
        // a spacer in the added fifth row's first cell, confirmed and saved
        View grid = editor.binding.flickKeyboardView;
        StartApp.touch(grid, 0.5f / 5 * grid.getWidth(), 4.5f / 5 * grid.getHeight());
        editor.binding.actionButton13.performClick();
        StartApp.idle();
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.string.action_save);
        KeyboardListTest.waitFor(() -> editor.getEditorViewModel().stateStore != null);
        editor.confirmExit();
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardListFragment
                && KeyboardListTest.names((KeyboardListFragment) SettingsRulesTest.shown(activity)).contains("新しいキーボード"));
        KeyboardListTest.layOut((KeyboardListFragment) SettingsRulesTest.shown(activity)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // opened again: the 20 keys and the spacer in its cell
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 21);
        KeyboardLayoutItem spacer = state((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).layout.getItems().get(20);
        assertTrue(spacer instanceof com.obvino.custom_keyboard.data.SpacerItem);
        assertEquals(new GridPlacement(8, 0, 2, 2), spacer.getPlacement());
    }

    /** The placement of the key in layout that isn't one of the layout's own keys k1 and k2 (the key being added). */
    private static GridPlacement newKeyPlacement(KeyboardLayout layout) {
        for (KeyboardLayoutItem item : layout.getItems()) if (!item.getId().equals("k1") && !item.getId().equals("k2")) return item.getPlacement();
        return null;
    }

    @Test
    public void theCycleButtonMovesTheKeyBeingAddedBelowTheRowsWhereConfirmPutsIt() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        editor.binding.actionButton10.performClick();
        StartApp.idle();
        ((View) StartApp.findKeyLabelled(editor.binding.flickKeyboardView, "ね").getParent()).performClick();
        StartApp.idle();
        assertEquals("the tapped key's place", 0, newKeyPlacement(state(editor).previewLayout).getRowUnits());
        editor.binding.actionButton3.performClick();
        StartApp.idle();
        GridPlacement below = newKeyPlacement(state(editor).previewLayout);
        assertEquals("below the rows, in the same column", new GridPlacement(2, 2, 2, 2), below);
        editor.binding.actionButton13.performClick();
        StartApp.idle();
        assertEquals(below, newKeyPlacement(state(editor).layout));
        assertEquals(3, editor.binding.flickKeyboardView.getChildCount());
    }

    /** Asserts that the editor's view shows the preview's items at their places, and gives the key being added's. */
    private static GridPlacement shownNewKey(KeyboardEditorFragment editor) {
        ViewGroup view = editor.binding.flickKeyboardView;
        List<KeyboardLayoutItem> items = state(editor).previewLayout.getItems();
        assertEquals(items.size(), view.getChildCount());
        for (int i = 0; i < items.size(); i++) assertEquals(items.get(i).getPlacement(), view.getChildAt(i).getTag());
        return newKeyPlacement(state(editor).previewLayout);
    }

    @Test
    public void theKeyBeingAddedShowsAtTheTouchedPlaceAndWhereANudgeMovesItBeforeConfirm() throws Exception {
        KeyboardEditorFragment editor = openEditor();
        editor.binding.actionButton10.performClick();
        StartApp.idle();
        View grid = editor.binding.flickKeyboardView;
        StartApp.touch(grid, 0.75f * grid.getWidth(), grid.getHeight() / 2f);
        StartApp.idle();
        assertEquals("ね's place", new GridPlacement(0, 2, 2, 2), shownNewKey(editor));
        editor.binding.actionButton2.performClick();
        StartApp.idle();
        assertEquals("moved before ぬ", new GridPlacement(0, 0, 2, 2), shownNewKey(editor));
    }

    /** Opens the editor's template picker and picks the template at that row; Confirm is left to the caller. */
    private static void pickTemplate(KeyboardEditorFragment editor, int row) {
        editor.binding.actionButton4.performClick();
        StartApp.idle();
        org.robolectric.Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(row);
        StartApp.idle();
    }
}
