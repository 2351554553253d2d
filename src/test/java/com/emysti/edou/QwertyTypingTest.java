package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QWERTY keyboard: shown in place of the ten-key, its k and a keys compose the kana か. */
@RunWith(RobolectricTestRunner.class)
public class QwertyTypingTest {

    @Test
    public void tappingKThenAComposesKa() {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);

        ime.applyKeyboardDisplay(KeyboardType.ROMAJI, "test");
        input.requestLayout();
        StartApp.idle();
        assertEquals(View.VISIBLE, ime.imeWindowBinding.qwertyView.getVisibility());

        View k = ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_k);
        View a = ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_a);
        assertNotNull(k);
        StartApp.tap(k);
        StartApp.idle();
        StartApp.tap(a);
        StartApp.idle();
        assertEquals("か", ime.inputStringFlow.getValue());
        assertEquals("か", editor.getText().toString());
        assertEquals("composing, not committed", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
