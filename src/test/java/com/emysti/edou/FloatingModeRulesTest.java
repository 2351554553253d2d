package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.Button;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KeyId;
import unnamed.RomajiMatch;

/**
 * The IME's two floating flags: the floating cursor pad's select button switches the pad's selection mode (ReceiverActionFunction
 * kind 3), which is not the floating keyboard (floatingState, which the toolbar's floating toggle switches).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingModeRulesTest {

    static void assertSelection(String what, Button select, boolean on) {
        assertEquals(what, on, select.isSelected());
        assertEquals(what, RuntimeEnvironment.getApplication().getString(on ? R.string.floating_cursor_selection_on
                : R.string.floating_cursor_selection_off), select.getContentDescription());
    }

    @Test
    public void thePadsSelectButtonSwitchesItsSelectionModeAndLeavesTheKeyboardAsItIs() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("floating_cursor_enabled", true).commit();
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);
        ToolbarActionsTest.tapAction(input, RomajiMatch.FLOATING_CURSOR);
        Button select = ime.floatingController.controlsView.selectButton;
        assertSelection("the pad opens with selection off", select, false);

        // docked: each tap switches the selection mode; the keyboard stays docked
        StartApp.tap(select);
        StartApp.idle();
        assertSelection("first tap", select, true);
        assertFalse("the keyboard stays docked", ime.isFloatingMode());
        StartApp.tap(select);
        StartApp.idle();
        assertSelection("second tap", select, false);

        // floating: a tap switches the selection mode and the keyboard keeps floating
        ToolbarActionsTest.tapAction(input, RomajiMatch.KEYBOARD_FLOATING_TOGGLE);
        SettingsRulesTest.settle(() -> ime.keyboardStates.get(KeyId.MAIN) != null);
        View floating = ime.keyboardStates.get(KeyId.MAIN).views.rootView;
        assertEquals(View.VISIBLE, floating.getVisibility());
        StartApp.tap(select);
        StartApp.idle();
        assertSelection("tap while floating", select, true);
        assertTrue("the keyboard keeps floating", ime.isFloatingMode());
        assertEquals(View.VISIBLE, floating.getVisibility());
        StartApp.tap(select);
        StartApp.idle();
        assertSelection("off again", select, false);

        // while a kana is composed, the select button changes nothing and the kana stays composed
        StartApp.tap(ime.keyboardStates.get(KeyId.MAIN).views.keyboardViewFloating.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        StartApp.tap(select);
        StartApp.idle();
        assertSelection("tap while composing", select, false);
        assertEquals("あ", editor.getText().toString());
        assertTrue("still composing", BaseInputConnection.getComposingSpanStart(editor.getText()) >= 0);
    }
}
