package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keys of a custom layout imported through the keyboard list, on the running IME: a flick types the
 * flick_mappings row of its direction (the first state's), a tap without a TAP row types the key's label, a
 * direction without a row types nothing; the circular, two-step and long-press rows reach the layout that the
 * custom keyboard view holds, under the key and directions that they were stored with.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyRulesTest {

    static String flick(int key, int state, String direction, String value) {
        return "{\"ownerKeyId\":" + key + ",\"stateIndex\":" + state + ",\"flickDirection\":\"" + direction
                + "\",\"actionType\":\"INPUT\",\"actionValue\":\"" + value + "\"}";
    }

    static String key(int id, String label, int column, String identifier) {
        return "{\"keyId\":" + id + ",\"label\":\"" + label + "\",\"row\":0,\"column\":" + column + ",\"rowSpan\":1,\"colSpan\":1,"
                + "\"keyType\":\"NORMAL\",\"keyIdentifier\":\"" + identifier + "\",\"specialKeyColorStyle\":\"SPECIAL\",\"textInputBehavior\":\"NORMAL\"}";
    }

    static final String BACKUP = "{\"schemaVersion\":1,\"layouts\":["
            + "{\"layout\":{\"name\":\"Rules\",\"columnCount\":2,\"rowCount\":1,\"sortOrder\":5,\"stableId\":\"r-1\",\"usageMode\":\"Normal\"},"
            + "\"keysWithFlicks\":["
            + "{\"key\":" + key(1, "か", 0, "ka") + ",\"flicks\":["
            + flick(1, 0, "TAP", "か") + "," + flick(1, 0, "UP_LEFT", "き") + "," + flick(1, 0, "UP", "く") + ","
            + flick(1, 0, "UP_RIGHT", "け") + "," + flick(1, 0, "DOWN", "こ") + "," + flick(1, 1, "UP", "ぐ") + "],"
            + "\"circularFlicks\":[{\"ownerKeyId\":1,\"stateIndex\":0,\"circularDirection\":\"SLOT_2\",\"actionType\":\"INPUT\",\"actionValue\":\"丸\"},"
            + "{\"ownerKeyId\":1,\"stateIndex\":1,\"circularDirection\":\"SLOT_0\",\"actionType\":\"INPUT\",\"actionValue\":\"輪\"}],"
            + "\"twoStepFlicks\":[{\"ownerKeyId\":1,\"firstDirection\":\"UP\",\"secondDirection\":\"RIGHT\",\"output\":\"二\"}],"
            + "\"longPressFlicks\":[{\"ownerKeyId\":1,\"flickDirection\":\"DOWN\",\"output\":\"長\"}],"
            + "\"twoStepLongPressFlicks\":[{\"ownerKeyId\":1,\"firstDirection\":\"LEFT\",\"secondDirection\":\"DOWN_LEFT\",\"output\":\"押\"}]},"
            + "{\"key\":" + key(2, "ら", 1, "ra") + ",\"flicks\":[" + flick(2, 0, "UP_LEFT", "り") + "]}],"
            + "\"spacers\":[]}]}";

    private static void storeLayout() throws Exception {
        storeLayout(BACKUP, "Rules");
    }

    /** Imports the backup through the keyboard list and puts the custom keyboard on show. */
    static void storeLayout(String backup, String name) throws Exception {
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, backup);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains(name));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,CUSTOM").putInt("keyboard_selected_index", 1).commit();
    }

    @Test
    public void aKeysFlicksTypeTheirMappingsAndAMissingDirectionTypesNothing() throws Exception {
        storeLayout();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "ら") != null);
        input.requestLayout();
        StartApp.idle();
        View ka = StartApp.findKeyLabelled(custom, "か");
        View ra = StartApp.findKeyLabelled(custom, "ら");

        // each direction types its row of the first state (up: く, not the second state's ぐ)
        StartApp.tap(ka);
        StartApp.idle();
        DeleteFlickTest.flick(ka, -150, 0);
        DeleteFlickTest.flick(ka, 0, -150);
        DeleteFlickTest.flick(ka, 150, 0);
        DeleteFlickTest.flick(ka, 0, 150);
        assertEquals("かきくけこ", editor.getText().toString());

        // a key with no TAP row types its label on a tap; its left flick types its row; a down flick, with no row, nothing
        StartApp.tap(ra);
        StartApp.idle();
        DeleteFlickTest.flick(ra, -150, 0);
        DeleteFlickTest.flick(ra, 0, 150);
        DeleteFlickTest.flick(ra, 150, 0);
        assertEquals("かきくけこらり", editor.getText().toString());
    }

    @Test
    public void circularTwoStepAndLongPressRowsReachTheShownLayout() throws Exception {
        storeLayout();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        FlickKeyboardView custom = (FlickKeyboardView) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "ら") != null);
        KeyboardLayout layout = custom.getKeyboardLayout();

        // circular rows: one page per state, each slot under its own direction
        assertEquals(2, layout.getCircularFlickKeyMaps().get("ka").size());
        assertEquals("丸", text(layout.getCircularFlickKeyMaps().get("ka").get(0).get(CircularFlickDirection.SLOT_2)));
        assertEquals("輪", text(layout.getCircularFlickKeyMaps().get("ka").get(1).get(CircularFlickDirection.SLOT_0)));
        // two-step rows: first direction, then second
        assertEquals("二", layout.getTwoStepFlickKeyMaps().get("ka").get(TfbiFlickDirection.UP).get(TfbiFlickDirection.RIGHT));
        assertEquals("押", layout.getTwoStepLongPressKeyMaps().get("ka").get(TfbiFlickDirection.LEFT).get(TfbiFlickDirection.DOWN_LEFT));
        // long-press flick rows by direction
        assertEquals("長", layout.getLongPressFlickKeyMaps().get("ka").get(FlickDirection.DOWN));
        // a key without such rows has none
        assertEquals(null, layout.getCircularFlickKeyMaps().get("ra"));
        assertEquals(null, layout.getLongPressFlickKeyMaps().get("ra"));
    }

    private static String text(Object action) {
        return ((com.obvino.custom_keyboard.data.FlickAction.Input) action).getChar();
    }
}
