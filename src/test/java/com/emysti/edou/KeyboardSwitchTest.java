package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two keyboards in the keyboard list: holding the ten-key's mode key opens the list, and the picked keyboard shows and types. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSwitchTest {
    @Test
    public void pickingGojuonFromTheKeyboardListShowsIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,GOJUON").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.keyboardView.getVisibility());

        // hold the mode key past the long-press timeout, then let go
        MorseTest.press(input.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode), ViewConfiguration.getLongPressTimeout() + 100, 0);
        StartApp.idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the held mode key opens the keyboard list", popup);
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals("one row a keyboard", 2, list.getAdapter().getCount());
        assertNotNull("named in words", StartApp.findKeyLabelled(list.getAdapter().getView(1, null, list), "Gojuon"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartApp.idle();

        assertTrue("a pick closes the list", !popup.isShowing());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.gojuonView.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());
        View a = StartApp.findKeyLabelled(ime.imeWindowBinding.gojuonView, "あ");
        assertNotNull("the あ key", a);
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());

        // the next editor starts on the keyboard picked last
        StartApp.startOnEditor(ime, input);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.gojuonView.getVisibility());
    }

    /** The split keyboard picked in the keyboard list: the slot's keyboard stands in the docked ten-key's place, the suggestion bar in its overlay, and it types. */
    @Test
    public void pickingTheSplitKeyboardFromTheKeyboardListShowsItAndItTypes() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "TENKEY,SPLIT").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View slot = showWindow(ime);
        assertEquals("docked: the slot's keyboard stays hidden", View.GONE, slot.getVisibility());

        pickSplit(input.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode));

        assertTrue(ime.isSplitModeActive());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("the suggestion bar stands in the overlay", ime.splitOverlay, ime.imeWindowBinding.container.getParent());
        StartApp.tap(ime.keyboardStates.get(unnamed.KeyId.MAIN).views.keyboardViewFloating.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());

        // the slot's held mode key opens the keyboard list again; the ten-key puts the suggestion bar back and hides the slot's keyboard
        MorseTest.press(ime.keyboardStates.get(unnamed.KeyId.MAIN).views.keyboardViewFloating.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode), ViewConfiguration.getLongPressTimeout() + 100, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the held slot's mode key opens the keyboard list", popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        StartApp.idle();
        assertTrue(!ime.isSplitModeActive());
        assertEquals(ime.imeWindowBinding.rootLayout, ime.imeWindowBinding.container.getParent());
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(View.VISIBLE, ime.imeWindowBinding.keyboardView.getVisibility());
    }

    /** The split keyboard on Gojuon: the slot's Gojuon keys lay out beside the docked Gojuon and type. */
    @Test
    public void theSplitKeyboardOnGojuonTypes() throws Exception {
        // a new process's solver pool size (static; an earlier test's layouts may have grown it)
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.constraintlayout.core.LinearSystem.class, "POOL_SIZE", 1000);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "GOJUON,SPLIT").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        EditText editor = StartApp.startOnEditor(ime, ime.onCreateInputView());
        showWindow(ime);
        pickSplit(ime.imeWindowBinding.gojuonView.findViewById(com.obvino.gojuon_keyboard.R.id.key_switch_key_mode));
        View gojuon = ime.keyboardStates.get(unnamed.KeyId.MAIN).views.gojuonViewFloating;
        StartApp.tap(gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_51));
        StartApp.tap(gojuon.findViewById(com.obvino.gojuon_keyboard.R.id.key_46));
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
    }

    /** The system shows the input method's window, on whose decor view the slots' keyboards stand: the main slot's. */
    static View showWindow(IMEService ime) throws Exception {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
        ime.getWindow().show();
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(unnamed.KeyId.MAIN) != null);
        return ime.keyboardStates.get(unnamed.KeyId.MAIN).views.rootView;
    }

    /** Holds the mode key and picks the split keyboard, the list's second row. */
    static void pickSplit(View modeKey) {
        MorseTest.press(modeKey, ViewConfiguration.getLongPressTimeout() + 100, 0);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartApp.idle();
    }
}
