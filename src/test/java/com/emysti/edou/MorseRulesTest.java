package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.KeyId;
import unnamed.ModifierKind;
import unnamed.SlotConfig;

/**
 * Rules of the Morse keyboard, typed on its floating key: a signal is looked up when the boundary time passes, an
 * unknown one types nothing; the wabun map's dakuten and handakuten signals mark the kana before them; the map left
 * switched on in the Morse map settings is the one the keyboard reads; a saved map's command entries (delete, space)
 * run their key action.
 */
@RunWith(RobolectricTestRunner.class)
public class MorseRulesTest {
    private EditText editor;
    private MorseKeyboardView morse;

    private void startMorse() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.MORSE, null));
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        morse = FloatingKeyboardTest.floatKeyboard(ime).views.morseViewFloating;
    }

    /** Keys signal (. a tap, - a hold) on the signal key, then lets the boundary time pass. */
    private void signal(String signal) {
        for (char mark : signal.toCharArray()) {
            // a dash's mark comes when the hold turns long; the next one follows within the boundary time
            MorseTest.press(morse.keyArea, mark == '-' ? ViewConfiguration.getLongPressTimeout() + 10 : 50, 20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }


    @Test
    public void theWabunMapLooksUpSignalsAndMarksKana() throws Exception {
        startMorse();
        signal(".......");   // no entry: nothing is typed and the signal is dropped
        assertEquals("", editor.getText().toString());
        assertEquals("", morse.getSignal());
        signal("....");      // ぬ (a prefix of 5, whose code is one dot longer)
        assertEquals("ぬ", editor.getText().toString());
        signal("-.-..");     // き
        signal("..");        // dakuten: ぎ
        assertEquals("ぬぎ", editor.getText().toString());
        signal("-...");      // は
        signal("..--.");     // handakuten: ぱ
        assertEquals("ぬぎぱ", editor.getText().toString());
    }

    /** Switches on the map id and off every other on the Morse map list, as a user does. */
    private static void leaveOnly(String id) throws Exception {
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        SettingsRulesTest.settle();
        RecyclerView rows = SettingsRulesTest.listIn(list.requireView());
        // room for every row
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
        List<MaterialSwitch> switches = MorseAndListSettingsTest.all(rows, MaterialSwitch.class, new ArrayList<>());
        int keep = -1;
        for (int i = 0; i < list.maps.size(); i++) if (list.maps.get(i).id.equals(id)) keep = i;
        switches.get(keep).setChecked(true);
        for (int i = 0; i < switches.size(); i++) {
            if (i != keep && switches.get(i).isChecked()) switches.get(i).performClick();
        }
        SettingsRulesTest.settle();
    }

    @Test
    public void theMapLeftOnInTheSettingsIsTheOneTyped() throws Exception {
        leaveOnly("builtin_english");
        startMorse();
        signal(".-");        // a, committed as English
        signal("-...");      // b
        assertEquals("ab", editor.getText().toString());
    }

    /** Adds an entry on the map editor: output type (0 reading, 3 command) with the reading or the command. */
    private static void addEntry(MorseMapEditorFragment editor, String signal, int type, String reading, ModifierKind command) {
        editor.signal.setText(signal);
        editor.type.setSelection(type);
        if (reading != null) editor.value.setText(reading);
        if (command != null) editor.command.setSelection(command.ordinal());
        StartApp.find(editor.requireView(), "Add entry").performClick();
    }

    @Test
    public void aUserMapsCommandEntriesRunTheirKeyActions() throws Exception {
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        StartApp.find(list.requireView(), "New map").performClick();
        MorseAndListSettingsTest.pick(0);   // an empty map
        MorseMapEditorFragment screen = (MorseMapEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        screen.name.setText("Commands");
        addEntry(screen, ".", 0, "あ", null);
        addEntry(screen, "..", 3, null, ModifierKind.DELETE);
        addEntry(screen, "-", 3, null, ModifierKind.SPACE);
        addEntry(screen, "--", 3, null, ModifierKind.COMMIT);
        StartApp.find(screen.requireView(), "Save").performClick();
        SettingsRulesTest.settle();

        startMorse();   // the saved map is the current one
        signal(".");
        signal(".");
        signal("..");   // delete: the last kana of the composition
        assertEquals("あ", editor.getText().toString());
        assertTrue("composing", BaseInputConnection.getComposingSpanStart(editor.getText()) >= 0);
        signal("-");    // space: converts the composition, which the commit entry commits
        signal("--");
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(editor.getText()));
        signal("-");    // space: with nothing composed, a space
        assertEquals("あ ", editor.getText().toString());
        signal("..");   // delete: with nothing composed, the character before the cursor
        assertEquals("あ", editor.getText().toString());
    }
}
