package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.obvino.gojuon_keyboard.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KeyId;
import unnamed.SlotConfig;

/**
 * The gojuon keyboard stored as the keyboard: each key of the eleven columns composes the kana (or mark) that
 * setGojuonKeyTextJapanese gives its id, and the ya row's two blank slots type nothing; a key whose English or number
 * label isn't one character (全角) types nothing, the 小 key keeps its label in every mode and the mode key shows the
 * mode's icon; the keys stand in eleven columns of five (あ's at the right) above the mode and cursor keys; the cursor
 * keys send the editor their D-pad moves; the floating gojuon keyboard's keys type through its own (floating) handler.
 */
@RunWith(RobolectricTestRunner.class)
public class GojuonRulesTest {
    private IMEService ime;
    private EditText editor;
    private View gojuon;

    private void start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "GOJUON").putInt("keyboard_selected_index", 0).commit();
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        gojuon = ime.imeWindowBinding.gojuonView;
        assertEquals(View.VISIBLE, gojuon.getVisibility());
    }

    private void tap(int id) {
        tap(gojuon.findViewById(id));
    }

    private static void tap(View key) {
        StartApp.tap(key);
        StartApp.idle();
    }

    /** The drawable that the mode key shows (its resource id). */
    private static int icon(View mode) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) mode).getDrawable()).getCreatedFromResId();
    }

    private String label(int id) {
        return ((TextView) gojuon.findViewById(id)).getText().toString();
    }

    @Test
    public void eachColumnsKeysComposeTheirKanaAndTheYaRowsGapsTypeNothing() {
        start();
        // わ column: わ, ん, ー; ya column: や, a blank, ゆ, a blank, よ; the ra, ha and ta columns' last kana; お; the
        // punctuation column's 、 and 。
        int[] keys = {R.id.key_6, R.id.key_8, R.id.key_9, R.id.key_16, R.id.key_17, R.id.key_18, R.id.key_19, R.id.key_20,
                R.id.key_15, R.id.key_30, R.id.key_40, R.id.key_55, R.id.key_4, R.id.key_5};
        for (int key : keys) tap(key);
        assertEquals("", label(R.id.key_17));
        assertEquals("わんーやゆよろほとお、。", ime.inputStringFlow.getValue());
        assertEquals("わんーやゆよろほとお、。", editor.getText().toString());
        assertEquals("composing, not committed", 0, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }

    @Test
    public void theKeysStandInElevenColumnsOfFiveFromThePunctuationToTheAColumnAboveTheModeAndCursorRow() {
        start();
        int width = gojuon.getWidth(), height = gojuon.getHeight();
        for (int column = 0; column < 11; column++) {
            for (int row = 0; row < 5; row++) {
                View key = gojuon.findViewById(key(column * 5 + row + 1));
                String at = "key_" + (column * 5 + row + 1);
                // key_1..5 at the left, あ's column (key_51..55) at the right; each column's kana top to bottom
                assertEquals(at + " column", column * width / 11f, key.getLeft(), width / 11f / 4);
                assertEquals(at + " row", row * height / 6f, key.getTop(), height / 6f / 4);
                assertEquals(at + " width", width / 11f, key.getWidth(), width / 11f / 4);
            }
        }
        assertEquals("あ", label(R.id.key_51));
        assertEquals("お", label(R.id.key_55));
        assertEquals("わ", label(R.id.key_6));
        // the mode key at the bottom left, the cursor keys at the bottom right, below the grid
        View mode = gojuon.findViewById(R.id.key_switch_key_mode);
        View cursorKeys = gojuon.findViewById(R.id.cursor_keys_container);
        View lastRow = gojuon.findViewById(R.id.key_5);
        assertEquals(0, mode.getLeft(), width / 20f);
        assertEquals(width, cursorKeys.getRight(), width / 20f);
        assertEquals(height, mode.getBottom(), height / 24f);
        // (their centres: the keys' margins let the edges meet within a pixel)
        assertTrue("below the grid", (mode.getTop() + mode.getBottom()) / 2 > lastRow.getBottom()
                && (cursorKeys.getTop() + cursorKeys.getBottom()) / 2 > lastRow.getBottom());
    }

    private int key(int number) {
        return gojuon.getResources().getIdentifier("key_" + number, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void aLabelOfMoreThanOneCharacterTypesNothingAndTheSmallKeyStaysInEveryMode() {
        start();
        View mode = gojuon.findViewById(R.id.key_switch_key_mode);
        // English: key_55 is 全角, key_1 a; the 小 key keeps its label
        tap(mode);
        assertEquals(com.obvino.core.R.drawable.input_mode_english_select_gojuon, icon(mode));
        assertEquals("全角", label(R.id.key_55));
        assertEquals("小", label(R.id.key_10));
        tap(R.id.key_55);
        tap(R.id.key_1);
        assertEquals("a", editor.getText().toString());
        // number: key_55 is 全角 too, key_49 0; still 小
        tap(mode);
        assertEquals(com.obvino.core.R.drawable.input_mode_number_select_gojuon, icon(mode));
        assertEquals("全角", label(R.id.key_55));
        assertEquals("小", label(R.id.key_10));
        tap(R.id.key_55);
        tap(R.id.key_49);
        assertEquals("a0", editor.getText().toString());
        // Japanese again: key_55 is お and types it
        tap(mode);
        assertEquals(com.obvino.core.R.drawable.input_mode_japanese_select_gojuon, icon(mode));
        tap(R.id.key_55);
        assertEquals("a0お", editor.getText().toString());
    }

    @Test
    public void theCursorKeysSendTheirMovesAndTypeNothing() {
        start();
        List<Integer> moves = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) moves.add(keyCode);
            return false;
        });
        ime.commitText("あい", 1);
        StartApp.idle();
        ViewGroup cursorKeys = gojuon.findViewById(R.id.cursor_keys_container);
        tap(cursorKeys.getChildAt(0));
        tap(cursorKeys.getChildAt(1));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT), moves);
        assertEquals("あい", editor.getText().toString());
        assertEquals("", ime.inputStringFlow.getValue());
    }

    @Test
    public void theFloatingGojuonKeyboardsKeysType() throws Exception {
        // the main slot saved as the gojuon keyboard, floated (as FloatingRulesTest.floatWith)
        ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.GOJUON, null));
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        View floating = FloatingKeyboardTest.floatKeyboard(ime).views.gojuonViewFloating;
        assertEquals(View.VISIBLE, floating.getVisibility());
        tap(floating.findViewById(R.id.key_46));
        tap(StartApp.findKeyLabelled(floating, "小"));
        tap(floating.findViewById(R.id.key_51));
        assertEquals("があ", editor.getText().toString());
    }
}
