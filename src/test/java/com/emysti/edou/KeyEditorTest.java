/*
 * Drives the keyboard editor under Robolectric the way a user reaches it. A backup holding one
 * two-key layout is imported through the keyboard list, and the layout is opened. A key is tapped
 * twice to reach the key editor, then its label is changed and saved. key and BACKUP build the
 * backup JSON, and labels reads the text shown on the editor's key views. The test checks the
 * navigation destination after each step, then compares the shown labels and the view model's
 * layout.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.EditorUiState;

/** The keyboard editor as the keyboard list opens it: its preview shows the layout's keys, a key tapped twice opens the key editor, and the saved key is back in the edited layout. */
@RunWith(RobolectricTestRunner.class)
public class KeyEditorTest {
    /**
     * Builds one key with its flicks as backup JSON: one row, one cell wide, each cell two units,
     * so column 1 gives columnUnits 2. The identifier is "k" plus the id, e.g. "k1". Its single
     * TAP flick inputs the label itself.
     */
    static String key(int id, String label, int column) {
        return "{\"key\":{\"keyId\":" + id + ",\"label\":\"" + label + "\",\"row\":0,\"column\":" + column + ",\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\","
                + "\"keyIdentifier\":\"k" + id + "\",\"rowUnits\":0,\"columnUnits\":" + (column * 2) + ",\"rowSpanUnits\":2,\"columnSpanUnits\":2,"
                + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},"
                + "\"flicks\":[{\"ownerKeyId\":" + id + ",\"stateIndex\":0,\"flickDirection\":\"TAP\",\"actionType\":\"INPUT\",\"actionValue\":\"" + label + "\"}]}";
    }

    /**
     * One layout, "Flex", two columns by one row, with ぬ in column 0 and ね in column 1.
     */
    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"Flex\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":5,"
            + "\"stableId\":\"f-1\",\"isFlexiblePlacementLayout\":true,\"usageMode\":\"Normal\"},\"keysWithFlicks\":["
            + key(1, "ぬ", 0) + "," + key(2, "ね", 1) + "],\"spacers\":[]}]}";

    /**
     * Reads the first child of each key view as a TextView, in child order. The result can be
     * shorter than the child count when plain cells are present.
     */
    static List<String> labels(ViewGroup keys) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < keys.getChildCount(); i++) {
            // a plain cell (a spacer or a deleted key's slot) has no label
            if (keys.getChildAt(i) instanceof ViewGroup) labels.add(((android.widget.TextView) ((ViewGroup) keys.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return labels;
    }

    @Test
    public void aKeyTappedInTheEditorIsEditedAndSavedIntoTheLayout() throws Exception {
        KeyboardListFragment list = KeyboardListTest.open();
        KeyboardListTest.importFile(list, BACKUP);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(list).contains("Flex"));
        FragmentActivity activity = list.requireActivity();
        NavController nav = NavHostFragment.findNavController(list);
        KeyboardListTest.layOut(list).findViewHolderForAdapterPosition(KeyboardListTest.names(list).indexOf("Flex")).itemView.performClick();
        // Waits until the editor is the shown screen and both keys are drawn, so the lookups below
        // find them.
        KeyboardListTest.waitFor(() -> SettingsRulesTest.shown(activity) instanceof KeyboardEditorFragment
                && ((KeyboardEditorFragment) SettingsRulesTest.shown(activity)).binding.flickKeyboardView.getChildCount() == 2);
        KeyboardEditorFragment editor = (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
        ViewGroup keys = editor.binding.flickKeyboardView;
        assertEquals(List.of("ぬ", "ね"), labels(keys));

        // the first tap selects the key, the second opens it in the key editor
        View nu = (View) StartApp.findKeyLabelled(keys, "ぬ").getParent();
        nu.performClick();
        SettingsRulesTest.settle();
        // Still on the keyboard editor, because the first tap only selects the key.
        assertEquals(R.id.keyboardEditorFragment, nav.getCurrentDestination().getId());
        ((View) StartApp.findKeyLabelled(keys, "ぬ").getParent()).performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.keyEditorFragment, nav.getCurrentDestination().getId());
        KeyEditorFragment keyEditor = (KeyEditorFragment) SettingsRulesTest.shown(activity);
        // Waits until the key editor has put ぬ into the label field before the label is changed.
        KeyboardListTest.waitFor(() -> "ぬ".equals(String.valueOf(keyEditor.binding.editTextKeyLabel.getText())));

        keyEditor.binding.editTextKeyLabel.setText("む");
        keyEditor.requireView().findViewById(R.id.button_save_key).performClick();
        SettingsRulesTest.settle();
        assertEquals(R.id.keyboardEditorFragment, nav.getCurrentDestination().getId());
        KeyboardEditorFragment back = (KeyboardEditorFragment) SettingsRulesTest.shown(activity);
        // Waits for the preview to show the saved label before asserting the full order.
        KeyboardListTest.waitFor(() -> labels(back.binding.flickKeyboardView).contains("む"));
        assertEquals(List.of("む", "ね"), labels(back.binding.flickKeyboardView));
        // Checks the view model's layout as well as the views, so the save reached the edited
        // layout state, with む in ぬ's place.
        EditorUiState state = (EditorUiState) back.getEditorViewModel().stateFlow.getValue();
        List<String> stored = new ArrayList<>();
        for (KeyData data : state.layout.getKeys()) stored.add(data.getLabel());
        assertEquals(List.of("む", "ね"), stored);
    }
}
