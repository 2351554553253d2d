package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyIconRef;
import com.obvino.custom_keyboard.data.KeyIconType;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.GridCell;

/**
 * The key editor's flick grid for a special key: a normal key switched to a special flick key takes an action
 * a grid cell (the tap cell's action is the key's action, a keyboard move goes to a keyboard that can be picked,
 * "do nothing" blanks its cell), a save without a tap action is refused, and the key opens again with its
 * actions; a special key's built-in icon is picked from a searchable list, cleared, and saved with the key; a
 * double tap that moves to a keyboard needs a picked keyboard and opens again with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlickGridEditorRulesTest {
    /** Taps the grid cell (row, column) and picks the action of the given kind from the cell's action dropdown. */
    static void pickAt(KeyEditorFragment keyEditor, int row, int column, Class<?> action) {
        KeyEditorRulesTest.tapCell(keyEditor, row, column);
        int option = KeyEditorRulesTest.optionIndex(keyEditor, action);
        KeyEditorRulesTest.pick(keyEditor.binding.specialActionDropdown, keyEditor.specialFlickActionOptions.get(option).result.label, option);
    }

    static Object cellLabel(KeyEditorFragment keyEditor, int row, int column) {
        return keyEditor.binding.flickGrid.keyLabels.get(new GridCell(row, column));
    }

    @Test
    public void aKeySwitchedToASpecialFlickKeyTakesAnActionACellAndNeedsATapAction() throws Exception {
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor();
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        keyEditor.binding.chipKeyType.check(R.id.chip_special);
        keyEditor.binding.specialActionChipGroup.check(R.id.chip_special_flick);
        assertEquals(View.VISIBLE, keyEditor.binding.flickGrid.getVisibility());
        // a cell of a special flick key edits an action, not a text
        pickAt(keyEditor, 0, 1, KeyAction.Backspace.class);
        assertEquals(View.VISIBLE, keyEditor.binding.specialActionInputLayout.getVisibility());
        assertEquals(View.GONE, keyEditor.binding.outputInputLayout.getVisibility());
        assertEquals("Backspace", cellLabel(keyEditor, 0, 1));
        // no tap action yet: the save is refused
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyEditorFragment, KeyEditorRulesTest.destination(editor));
        // the tap cell's action is the key's action
        pickAt(keyEditor, 1, 1, KeyAction.Space.class);
        assertEquals("Space", keyEditor.binding.actionDropdown.getText().toString());
        // a keyboard move goes to the keyboard that can be picked; "do nothing" blanks its cell
        pickAt(keyEditor, 2, 1, KeyAction.MoveToCustomKeyboard.class);
        pickAt(keyEditor, 0, 2, KeyAction.Copy.class);
        assertEquals("Copy", cellLabel(keyEditor, 0, 2));
        pickAt(keyEditor, 0, 2, KeyAction.DoNothing.class);
        assertEquals("", cellLabel(keyEditor, 0, 2));
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, KeyEditorRulesTest.destination(editor));
        KeyData nu = KeyEditorRulesTest.key(editor, "k1");
        assertEquals(KeyType.CROSS_FLICK, nu.getKeyType());
        assertTrue(nu.isSpecialKey());
        assertEquals(KeyAction.Space.INSTANCE, nu.getAction());
        Map<FlickDirection, FlickAction> flicks = KeyEditorRulesTest.state(editor).layout.getFlickKeyMaps().get("k1").get(0);
        assertEquals(KeyAction.Space.INSTANCE, ((FlickAction.Action) flicks.get(FlickDirection.TAP)).getAction());
        assertEquals(KeyAction.Backspace.INSTANCE, ((FlickAction.Action) flicks.get(FlickDirection.UP)).getAction());
        assertEquals(new KeyAction.MoveToCustomKeyboard("e-2"), ((FlickAction.Action) flicks.get(FlickDirection.DOWN)).getAction());

        // opened again: a special flick key whose cells show their actions
        keyEditor = KeyEditorRulesTest.openKey(editor, "Space");
        assertEquals(R.id.chip_special_flick, keyEditor.binding.specialActionChipGroup.getCheckedChipId());
        assertEquals("Backspace", cellLabel(keyEditor, 0, 1));
        KeyEditorRulesTest.tapCell(keyEditor, 2, 1);
        assertEquals("MoveToCustomKeyboard", keyEditor.binding.specialActionDropdown.getText().toString());
    }

    static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSpecialKeysBuiltInIconIsPickedFromASearchedListClearedAndSaved() throws Exception {
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor();
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ぬ");
        keyEditor.binding.chipKeyType.check(R.id.chip_special);
        keyEditor.binding.specialActionChipGroup.check(R.id.chip_special_single);
        int option = KeyEditorRulesTest.optionIndex(keyEditor, KeyAction.Copy.class);
        KeyEditorRulesTest.pick(keyEditor.binding.actionDropdown, "Copy", option);

        KeyEditorRulesTest.click(keyEditor, R.id.button_icon_builtin);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
        EditText search = first(dialog.getWindow().getDecorView(), EditText.class);
        // the search keeps the icons whose name holds the query, ignoring case
        int all = list.getAdapter().getCount();
        search.setText("CONTENT_");
        StartApp.idle();
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(all > 2);
        assertEquals("content_copy_24dp", list.getAdapter().getItem(0).toString());
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        StartApp.idle();
        assertTrue(!dialog.isShowing());
        assertNotNull(keyEditor.binding.iconPreview.getDrawable());
        // cleared: no icon shown
        KeyEditorRulesTest.click(keyEditor, R.id.button_icon_clear);
        assertNull(keyEditor.binding.iconPreview.getDrawable());

        // picked again and saved: the key carries it
        KeyEditorRulesTest.click(keyEditor, R.id.button_icon_builtin);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        list = first(dialog.getWindow().getDecorView(), ListView.class);
        org.robolectric.Shadows.shadowOf(list).performItemClick(1);
        StartApp.idle();
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, KeyEditorRulesTest.destination(editor));
        KeyData nu = KeyEditorRulesTest.key(editor, "k1");
        assertEquals(KeyAction.Copy.INSTANCE, nu.getAction());
        assertEquals(new KeyIconRef(KeyIconType.BUILT_IN, "shift_24px", true), nu.getIconRef());
    }

    @Test
    public void aDoubleTapMoveNeedsAPickedKeyboardAndOpensAgainWithIt() throws Exception {
        KeyboardEditorFragment editor = KeyEditorRulesTest.openEditor();
        KeyEditorFragment keyEditor = KeyEditorRulesTest.openKey(editor, "ね");
        keyEditor.binding.chipKeyType.check(R.id.chip_special);
        keyEditor.binding.specialActionChipGroup.check(R.id.chip_special_single);
        KeyEditorRulesTest.pick(keyEditor.binding.actionDropdown, "Copy", KeyEditorRulesTest.optionIndex(keyEditor, KeyAction.Copy.class));
        assertEquals(View.GONE, keyEditor.binding.doubleTapKeyboardInput.getVisibility());
        int move = KeyEditorRulesTest.optionIndex(keyEditor, KeyAction.MoveToCustomKeyboard.class);
        KeyEditorRulesTest.pick(keyEditor.binding.doubleTapActionInput, keyEditor.keyActionOptions.get(move).result.label, move);
        assertEquals(View.VISIBLE, keyEditor.binding.doubleTapKeyboardInput.getVisibility());
        // no keyboard picked for the double tap: the whole save is refused
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyEditorFragment, KeyEditorRulesTest.destination(editor));
        int other = -1;
        for (int i = 0; i < keyEditor.keyboardChoices.size(); i++) if ("Other".equals(keyEditor.keyboardChoices.get(i).name)) other = i;
        KeyEditorRulesTest.pick(keyEditor.binding.doubleTapKeyboardInput, "Other", other);
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, KeyEditorRulesTest.destination(editor));
        KeyData ne = KeyEditorRulesTest.key(editor, "k2");
        assertEquals(KeyAction.Copy.INSTANCE, ne.getAction());
        assertEquals(new KeyAction.MoveToCustomKeyboard("e-2"), ne.getDoubleTapBinding().getAction());

        // opened again, the double tap shows its keyboard, and a save unchanged keeps it
        keyEditor = KeyEditorRulesTest.openKey(editor, "Copy");
        assertEquals("Other", keyEditor.binding.doubleTapKeyboardInput.getText().toString());
        assertEquals(View.VISIBLE, keyEditor.binding.doubleTapKeyboardInput.getVisibility());
        KeyEditorRulesTest.click(keyEditor, R.id.button_save_key);
        assertEquals(R.id.keyboardEditorFragment, KeyEditorRulesTest.destination(editor));
        assertEquals(new KeyAction.MoveToCustomKeyboard("e-2"), KeyEditorRulesTest.key(editor, "k2").getDoubleTapBinding().getAction());
    }
}
