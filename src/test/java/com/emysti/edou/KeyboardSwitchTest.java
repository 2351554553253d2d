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

}
