package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom keyboard with no stored custom layout: the IME shows the first keyboard of the keyboard order that
 * isn't CUSTOM instead (TenKeyModeContinuation and LayoutUpdateContinuation call handleEmptyCustomLayouts), at
 * start-up, when the user switches to it, and when its last layout is deleted while it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFallbackRulesTest {

    private static void order(String types, int selected) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", types).putInt("keyboard_selected_index", selected).commit();
    }

    /** The gojuon keyboard shows alone and its あ key types into editor. */
    private static void gojuonShowsAndTypes(IMEService ime, View input, EditText editor, String before) throws Exception {
        KeyboardListTest.waitFor(() -> ime.imeWindowBinding.gojuonView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ime.imeWindowBinding.customKeyboardView.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());
        input.requestLayout();
        StartApp.idle();
        View a = StartApp.findKeyLabelled(ime.imeWindowBinding.gojuonView, "あ");
        assertNotNull("the あ key", a);
        StartApp.tap(a);
        StartApp.idle();
        assertEquals(before + "あ", editor.getText().toString());
    }

    @Test
    public void customWithNoStoredLayoutShowsTheFirstOtherKeyboardOfTheOrder() throws Exception {
        // stored as the keyboard on show: the first non-CUSTOM keyboard of the order (gojuon, not the ten-key) shows
        order("CUSTOM,GOJUON,TENKEY", 0);
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        gojuonShowsAndTypes(ime, input, editor, "");

        // picked from the keyboard list while the ten-key shows: the same
        ime.switchKeyboard(KeyboardType.TENKEY, "test");
        StartApp.idle();
        assertEquals(View.VISIBLE, ime.imeWindowBinding.keyboardView.getVisibility());
        ime.switchKeyboard(KeyboardType.CUSTOM, "test");
        StartApp.idle();
        gojuonShowsAndTypes(ime, input, editor, "あ");
    }

    @Test
    public void deletingTheLastLayoutWhileCustomShowsFallsBack() throws Exception {
        KeyboardListFragment screen = KeyboardListTest.open();
        KeyboardListTest.importFile(screen, CustomKeyRulesTest.BACKUP);
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(screen).contains("Rules"));
        order("TENKEY,CUSTOM,GOJUON", 1);
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ViewGroup custom = (ViewGroup) ime.imeWindowBinding.customKeyboardView;
        KeyboardListTest.waitFor(() -> StartApp.findKeyLabelled(custom, "か") != null);
        assertEquals(View.VISIBLE, custom.getVisibility());

        // the keyboard list's delete button on its only row: the ten-key (first of the order that isn't CUSTOM) shows
        KeyboardListFragment again = KeyboardListTest.open();
        KeyboardListTest.waitFor(() -> KeyboardListTest.names(again).equals(java.util.List.of("Rules")));
        ((ViewGroup) KeyboardListTest.layOut(again).findViewHolderForAdapterPosition(0).itemView).getChildAt(2).performClick();
        KeyboardListTest.waitFor(() -> ime.imeWindowBinding.keyboardView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.gojuonView.getVisibility());
    }
}
