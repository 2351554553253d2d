package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import unnamed.KeyId;
import unnamed.KeyboardState;
import static org.junit.Assert.assertFalse;
import unnamed.RomajiMatch;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

/** The floating keyboard: switched on, the main slot's floating ten-key shows over the input window and types; the shortcut toolbar, switched on, shows the stored actions (the defaults while none is stored) and its floating toggle floats the keyboard and docks it again, as the floating keyboard's hide button docks it; the floating symbol key opens the floating symbol keyboard. */
@RunWith(RobolectricTestRunner.class)
public class FloatingKeyboardTest {

    /** Shows the input method's window (as the system does with the keyboard; the floating keyboards sit on its decor view) and floats the keyboard; returns the main slot's floating keyboard. */
    static KeyboardState floatKeyboard(IMEService ime) throws Exception {
        // the token that the system hands the input method when it attaches it
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.getWindow().show();
        StartApp.idle();
        ime.applyFloating(true);
        StartApp.idle();
        // the set-up job reads the stored layouts on a background dispatcher
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(KeyId.MAIN) != null);
        KeyboardState state = ime.keyboardStates.get(KeyId.MAIN);
        assertNotNull("the set-up job built the main slot's floating keyboard", state);
        return state;
    }

    @Test
    public void aKeyOnTheFloatingTenKeyTypesItsKana() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = floatKeyboard(ime);
        View floating = state.views.rootView;
        assertEquals(View.VISIBLE, floating.getVisibility());
        View tenKey = state.views.keyboardViewFloating;
        assertEquals(View.VISIBLE, tenKey.getVisibility());
        View key = tenKey.findViewById(com.obvino.tenkey.R.id.key_1);
        assertNotNull(key);
        StartApp.tap(key);
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertTrue("composing", BaseInputConnection.getComposingSpanStart(editor.getText()) >= 0);

        // the bottom row lies inside the floating window too: space converts the kana, enter commits it
        View space = tenKey.findViewById(com.obvino.tenkey.R.id.key_space);
        int[] keyAt = new int[2];
        space.getLocationInWindow(keyAt);
        assertTrue("inside the window", keyAt[1] + space.getHeight() <= floating.getHeight());
        StartApp.tap(space);
        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.key_enter));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }

    @Test
    public void theToolbarsFloatingToggleFloatsAndDocksTheKeyboard() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("shortcut_toolbar_visibility_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.getWindow().show();
        RecyclerView toolbar = input.findViewById(R.id.shortcut_toolbar_recycler_view);
        // the stored actions (the defaults while none is stored) load from the database
        SettingsRulesTest.settle(() -> toolbar.getAdapter() != null && toolbar.getAdapter().getItemCount() > 0);
        assertEquals("the toolbar shows", View.VISIBLE, toolbar.getVisibility());

        // the user swipes along the toolbar to the floating toggle and taps it
        View toggle = null;
        for (int i = 0; i < toolbar.getAdapter().getItemCount() && toggle == null; i++) {
            toolbar.scrollToPosition(i);
            StartApp.idle();
            toggle = StartApp.find(toolbar, RomajiMatch.KEYBOARD_FLOATING_TOGGLE.label);
        }
        assertNotNull("the toolbar has the floating toggle", toggle);
        StartApp.tap(toggle);
        StartApp.idle();
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(KeyId.MAIN) != null);

        assertTrue("floating", ime.isFloatingMode());
        KeyboardState state = ime.keyboardStates.get(KeyId.MAIN);
        assertNotNull("the floating keyboard was built", state);
        assertEquals(View.VISIBLE, state.views.rootView.getVisibility());
        assertEquals(View.VISIBLE, state.views.keyboardViewFloating.getVisibility());
        assertFalse("the docked keys hide under it", ime.imeWindowBinding.keyboardView.isShown());

        ime.suggestionAdapter.romajiMatchHandler.invoke(RomajiMatch.KEYBOARD_FLOATING_TOGGLE);
        StartApp.idle();
        assertFalse("docked again", ime.isFloatingMode());
        assertTrue("the docked keys are back", ime.imeWindowBinding.keyboardView.isShown());
    }

    /** The floating keyboard's hide button docks the keyboard as the toolbar's toggle does: the docked keys come back and type. */
    @Test
    public void theHideButtonDocksTheKeyboard() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = floatKeyboard(ime);
        StartApp.tap(StartApp.find(state.views.rootView, "Hide the floating keyboard"));
        StartApp.idle();
        assertFalse("docked", ime.isFloatingMode());
        assertEquals(View.GONE, state.views.rootView.getVisibility());
        StartApp.tap(ime.imeWindowBinding.keyboardView.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    /** The floating ten-key's symbol key opens the floating keyboard's symbol keyboard, which types; its return key brings the ten-key back. */
    @Test
    public void theFloatingSymbolKeyOpensTheFloatingSymbolKeyboard() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = floatKeyboard(ime);
        View tenKey = state.views.keyboardViewFloating;
        CustomSymbolKeyboardView symbols = state.views.floatingSymbolKeyboard;
        assertTrue(tenKey.isShown());
        assertFalse(symbols.isShown());

        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        assertTrue("the floating symbol keyboard shows", symbols.isShown());
        assertFalse("the ten-key hides", tenKey.isShown());

        // a tapped symbol cell hands its symbol to the keyboard (as ImeStartTest taps one)
        CustomSymbolKeyboardView.handleSymbolClick(symbols, "★", symbols);
        StartApp.idle();
        assertEquals("★", editor.getText().toString());

        StartApp.tap(symbols.returnKey);
        StartApp.idle();
        assertTrue("the ten-key is back", tenKey.isShown());
        assertFalse(symbols.isShown());
    }

    @Test
    public void theFloatingQwertyTakesTheNumberRowSetting() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        // off until set, as on the docked QWERTY: no digit keys
        View qwerty = floatKeyboard(ime).views.qwertyViewFloating;
        assertEquals(View.GONE, qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_1).getVisibility());
    }

    /** The floating ten-key's mode key: the slot keeps the mode it switched to, so showing the slot's keyboard again leaves it in that mode. */
    @Test
    public void theFloatingTenKeysModeKeyIsKeptByTheSlot() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        KeyboardState state = floatKeyboard(ime);
        com.obvino.tenkey.TenKey tenKey = state.views.keyboardViewFloating;
        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.key_switch_key_mode));
        StartApp.idle();
        assertEquals(com.obvino.core.domain.state.InputMode.ModeEnglish.INSTANCE, tenKey.getCurrentMode());

        // the slot's keyboard shown again (its ten-key mode redrawn): still English, and it types a letter
        ime.applyTenKeyMode(state.views.rootView, state.currentMode, false);
        assertEquals(com.obvino.core.domain.state.InputMode.ModeEnglish.INSTANCE, tenKey.getCurrentMode());
        StartApp.tap(tenKey.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        assertEquals("a", editor.getText().toString());
    }
}
