package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KeyboardLayoutView;

/**
 * The keyboard size screen for custom layouts (custom keyboard settings > keyboard size) lists the saved custom layouts,
 * picks the first, and lets its size be edited once it has loaded; the size is the custom keyboards' shared one
 * (keyboard_bounds_custom_*); another layout picked is drawn in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLayoutSizeRulesTest {
    static final String TWO = "{\"schemaVersion\":1,\"layouts\":[" + layout("Low", 1, "s-low", "x") + "," + layout("Top", 5, "s-top", "y") + "]}";

    static String layout(String name, int sortOrder, String stableId, String label) {
        return "{\"layout\":{\"name\":\"" + name + "\",\"columnCount\":1,\"rowCount\":1,\"sortOrder\":" + sortOrder + ",\"stableId\":\""
                + stableId + "\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[{\"key\":{\"keyId\":" + (label.charAt(0) + 0) + ",\"label\":\"" + label + "\",\"row\":0,"
                + "\"column\":0,\"rowSpan\":1,\"colSpan\":1,\"keyType\":\"NORMAL\",\"keyIdentifier\":\"k-" + label + "\","
                + "\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"},\"flicks\":[]}],\"spacers\":[]}";
    }

    @Test
    public void savedLayoutsAreListedTheFirstIsEditedAndAnotherPickSwitchesThePreview() throws Exception {
        KeyboardListFragment list = KeyboardListTest.open();
        KeyboardListTest.importFile(list, TWO);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(list).size() == 2);

        PreferenceFragmentCompat page = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("customKeyboardPreferenceFragment");
        page.findPreference("custom_geometry_preference").performClick();
        SettingsRulesTest.settle();
        Fragment screen = SettingsRulesTest.shown(page.requireActivity());
        View root = screen.requireView();
        SettingsRulesTest.settle(() -> KeyboardPreviewRulesTest.keys(KeyboardPreviewRulesTest.previewIn(root)).containsKey("y"));

        // both layouts listed by name, highest sort order first and picked; its key drawn in the preview
        Spinner spinner = AppearanceSettingsTest.viewsOf(root, Spinner.class, new ArrayList<>()).get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) names.add(spinner.getItemAtPosition(i).toString());
        assertEquals(List.of("Top", "Low"), names);
        assertEquals(0, spinner.getSelectedItemPosition());
        assertTrue(KeyboardPreviewRulesTest.keys(KeyboardPreviewRulesTest.previewIn(root)).containsKey("y"));

        // the edit card is enabled; its handles drag the top edge up 40 dp: the custom keyboards' height is 260 dp
        View card = root.findViewById(R.id.keyboard_layout_edit_size);
        assertTrue(card.isEnabled());
        card.performClick();
        SettingsRulesTest.settle();
        KeyboardLayoutView handles = root.getRootView().findViewById(R.id.keyboard_layout_handles);
        assertEquals(View.VISIBLE, handles.getVisibility());
        KeyboardSizeTypeRulesTest.drag(handles, 2, -40 * root.getResources().getDisplayMetrics().density, MotionEvent.ACTION_UP);
        root.getRootView().findViewById(R.id.keyboard_layout_edit_done).performClick();
        StartApp.idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(260, prefs.getInt("keyboard_bounds_custom_portrait_height", 0));
        assertFalse("the ten-key's size is left", prefs.contains("keyboard_height_portrait_dp"));
        String shown = screen.getString(R.string.keyboard_layout_size_value, 260, 100);
        assertTrue("the screen shows " + shown, StartApp.findKeyLabelled(root, shown) != null);

        // the second layout picked: the preview draws its key instead
        spinner.setSelection(1);
        SettingsRulesTest.settle(() -> KeyboardPreviewRulesTest.keys(KeyboardPreviewRulesTest.previewIn(root)).containsKey("x"));
        assertFalse(KeyboardPreviewRulesTest.keys(KeyboardPreviewRulesTest.previewIn(root)).containsKey("y"));
        assertTrue(root.findViewById(R.id.keyboard_layout_edit_size).isEnabled());
    }
}
