package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyId;
import unnamed.KeyboardState;
import unnamed.SlotConfig;

/**
 * Rules of the floating keyboards (the keyboard slots' keyboards, KeyboardSetupCoroutine): the floating ten-key's mode
 * key switches what its keys type (PreferenceAction kind 2); each slot's floating keyboard is the one its saved config
 * names, sized for it (a custom layout from its grid), and a slot whose custom layout is gone falls back to the ten-key
 * and is stored so; docking hides the floating keyboard and floating again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingRulesTest {

    @Test
    public void theFloatingTenKeysModeKeySwitchesWhatItsKeysType() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View tenKey = FloatingKeyboardTest.floatKeyboard(ime).views.keyboardViewFloating;
        View modeKey = tenKey.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode);
        View key1 = tenKey.findViewById(com.obvino.tenkey.R.id.key_1);

        // each press moves to the next mode (English, number, Japanese), and key 1 types in it
        String[] typed = {"@", "@1", "@1あ"};
        for (String text : typed) {
            StartApp.tap(modeKey);
            StartApp.idle();
            StartApp.tap(key1);
            StartApp.idle();
            assertEquals(text, editor.getText().toString());
        }
    }

    /** Starts the IME with the main slot saved as config and floats it; returns the slot's floating keyboard. */
    static KeyboardState floatWith(SlotConfig config) throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, config);
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        return FloatingKeyboardTest.floatKeyboard(ime);
    }

    static void assertShown(String what, KeyboardState state, View shown, int widthDp, int heightDp) {
        ViewGroup.LayoutParams size = state.views.rootView.getLayoutParams();
        float density = state.views.rootView.getResources().getDisplayMetrics().density;
        assertEquals(what + " width", Math.round(widthDp * density), size.width);
        assertEquals(what + " height", Math.round(heightDp * density), size.height);
        assertEquals(what + " shows", View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void eachSlotFloatsTheKeyboardItsConfigNamesAtItsSize() throws Exception {
        KeyboardState gojuon = floatWith(new SlotConfig(KeyboardType.GOJUON, null));
        assertShown("gojuon", gojuon, gojuon.views.gojuonViewFloating, 360, 180);
        assertEquals(View.GONE, gojuon.views.keyboardViewFloating.getVisibility());
        KeyboardState sumire = floatWith(new SlotConfig(KeyboardType.SUMIRE, null));
        assertShown("sumire", sumire, sumire.views.customLayoutFloating, 200, 180);
        KeyboardState qwerty = floatWith(new SlotConfig(KeyboardType.QWERTY, null));
        assertShown("qwerty", qwerty, qwerty.views.qwertyViewFloating, 240, 180);

        // a custom layout sizes the keyboard from its grid: 24 dp a column, 32 dp a row
        KeyboardListFragment list = KeyboardListTest.open();
        KeyboardListTest.importFile(list, "{\"schemaVersion\":2,\"layouts\":[{\"layout\":{\"name\":\"Wide\",\"columnCount\":12,"
                + "\"rowCount\":7,\"stableId\":\"w-1\"},\"spacers\":[]}]}");
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(list).contains("Wide"));
        KeyboardState custom = floatWith(new SlotConfig(KeyboardType.CUSTOM, "w-1"));
        assertShown("custom", custom, custom.views.customLayoutFloating, 288, 224);

        // a slot whose custom layout is gone floats the ten-key, and the ten-key is stored for it
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.CUSTOM, "deleted"));
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        KeyboardState gone = FloatingKeyboardTest.floatKeyboard(ime);
        assertShown("fallback", gone, gone.views.keyboardViewFloating, 240, 180);
        assertEquals(new SlotConfig(KeyboardType.TENKEY, null), ime.slotConfigStore.getValue().configFor(KeyId.MAIN));

        // docked, the floating keyboard hides; floated again, it shows
        ime.applyFloating(false);
        StartApp.idle();
        assertEquals(View.GONE, gone.views.rootView.getVisibility());
        ime.applyFloating(true);
        StartApp.idle();
        assertEquals(View.VISIBLE, gone.views.rootView.getVisibility());
    }
}
