/*
 * Robolectric tests that build the input method service, start it on an editor through StartApp,
 * make one keyboard visible and check that tapping its keys puts the expected text in the editor.
 * The show helper switches the visible keyboard through applyKeyboardDisplay after startup. The
 * Sumire test instead stores the keyboard list in preferences before the service is created, so
 * the service starts on that keyboard. The custom key test first stores a layout through the
 * keyboard list screen's import and only then builds the service.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.view.ViewGroup;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

/** The other keyboards type through the service as the ten-key does: QWERTY romaji, a custom layout, gojuon, Sumire as the stored keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTypesTest {
    /** Shows the keyboard of type in the running input view, laid out again. */
    static void show(IMEService ime, View input, KeyboardType type) {
        ime.applyKeyboardDisplay(type, "test");
        // The new layout pass and the idle run the main looper, so the keyboard just made visible
        // is measured and laid out before any tap reaches it.
        input.requestLayout();
        StartApp.idle();
    }

    @Test
    public void tappingKThenAComposesKa() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);

        show(ime, input, KeyboardType.ROMAJI);
        // the romaji table comes from the stored maps' flow, on a background dispatcher
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.qwertyView.getVisibility());

        // Both keys are looked up before either tap, and only k is checked for null before it is
        // tapped.
        View k = ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_k);
        View a = ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_a);
        assertNotNull(k);
        StartApp.tap(k);
        StartApp.idle();
        StartApp.tap(a);
        StartApp.idle();
        // k then a goes through the romaji table to one kana, and the same か appears both in the
        // service's input string and in the editor.
        assertEquals("か", ime.inputStringFlow.getValue());
        assertEquals("か", editor.getText().toString());
        // getComposingSpanStart returns -1 when the text has no composing span, so a start of 0
        // shows that か is still composing from the start of the text.
        assertEquals("composing, not committed", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }

    @Test
    public void tappingACustomKeyTypesItsText() throws Exception {
        // a one-key layout stored through the keyboard list's import, as the app stores one
        KeyboardListFragment screen = KeyboardListTest.open();
        // One layout with one column and one row, holding a single key whose only flick is a TAP
        // that types "1".
        KeyboardListTest.importFile(screen, "{\"schemaVersion\":1,\"layouts\":[{\"layout\":{\"name\":\"One\",\"columnCount\":1,\"rowCount\":1,"
                + "\"sortOrder\":1,\"stableId\":\"n-1\",\"usageMode\":\"Normal\"},\"keysWithFlicks\":[{\"key\":" + CustomKeyRulesTest.key(1, "1", 0, "one")
                + ",\"flicks\":[" + CustomKeyRulesTest.flick(1, 0, "TAP", "1") + "]}],\"spacers\":[]}]}");
        // The import is awaited until the list shows "One", so the layout is stored before the
        // service that reads it is built.
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("One"));
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);

        FlickKeyboardView custom = (FlickKeyboardView) ime.imeWindowBinding.customKeyboardView;
        show(ime, input, KeyboardType.CUSTOM);
        assertEquals(View.VISIBLE, custom.getVisibility());
        // The custom keys appear after the keyboard is shown, so the test waits for the key
        // labelled "1" and then lays the view out again for that key.
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "1") != null);
        input.requestLayout();
        StartApp.idle();

        View one = StartApp.findKeyLabelled(custom, "1");
        // A key with zero width or height could not be tapped at its centre, so its size is
        // checked before the tap.
        assertTrue("key laid out", one.getWidth() > 0 && one.getHeight() > 0);
        StartApp.tap(one);
        StartApp.idle();
        assertEquals("1", editor.getText().toString());
    }

    @Test
    public void tappingTheAKeyTypesA() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);

        show(ime, input, KeyboardType.GOJUON);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.gojuonView.getVisibility());

        View a = StartApp.findKeyLabelled(ime.imeWindowBinding.gojuonView, "あ");
        assertNotNull("the あ key", a);
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void theStoredSumireKeyboardTypesItsKana() {
        // Index 0 selects the only stored type, so the service starts on Sumire without any call
        // to show.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "SUMIRE").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.sumireKeyboardView.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());

        View a = StartApp.findKeyLabelled((ViewGroup) ime.imeWindowBinding.sumireKeyboardView, "あ");
        assertNotNull("the Sumire keyboard's あ key", a);
        StartApp.tap(a);
        StartApp.idle();
        // あ then か gives "あか": a tap on a different key adds a second kana instead of changing the
        // first.
        StartApp.tap(StartApp.findKeyLabelled((ViewGroup) ime.imeWindowBinding.sumireKeyboardView, "か"));
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
    }

}
