/*
 * Starts the IME service under Robolectric on an editor with its default keyboard, then checks
 * that the ten-key is shown and the symbol keyboard hidden. It taps the ten-key's symbol-mode side
 * key, then the symbol keyboard's return key, and checks both views' visibility after each tap.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ten-key's symbol key opens the symbol keyboard in place of the keys; its return key brings the ten-key back. */
@RunWith(RobolectricTestRunner.class)
public class SymbolKeyboardTest {

    @Test
    public void theSymbolKeyOpensTheSymbolKeyboardAndItsReturnKeyBringsTheTenKeyBack() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        View tenKey = input.findViewById(R.id.keyboard_view);
        CustomSymbolKeyboardView symbols = input.findViewById(R.id.symbol_keyboard_view);
        assertTrue(tenKey.isShown());
        assertFalse(symbols.isShown());

        // Each tap is followed by idle so that the view changes posted to the main looper run
        // before visibility is checked.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.sideKey_symbol_mode_container));
        StartApp.idle();
        assertTrue("the symbol keyboard shows", symbols.isShown());
        // GONE rather than INVISIBLE, so the hidden ten-key takes no layout space.
        assertEquals("the ten-key hides", View.GONE, tenKey.getVisibility());

        StartApp.tap(symbols.returnKey);
        StartApp.idle();
        assertTrue("the ten-key is back", tenKey.isShown());
        assertFalse(symbols.isShown());
    }
}
