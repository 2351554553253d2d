package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.preference.PreferenceManager;
import com.obvino.gojuon_keyboard.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KeyId;
import unnamed.SlotConfig;

/**
 * Long presses on the gojuon keyboard (ImeKeyHandler.onLongPress): a held gojuon key does what the held ten-key does
 * (handleLongPress), in the input view (onLongPressDefault) and on the floating keyboard (onLongPressWithPopup); a held
 * cursor key repeats its move until released or its touch is cancelled, and a held mode key opens the keyboard list
 * without changing the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class LongPressRulesTest {

    /** The D-pad keys that reach the editor (as CursorRepeatRulesTest counts the moves). */
    private static List<Integer> moves(EditText editor) {
        editor.setId(View.generateViewId());
        editor.setNextFocusRightId(editor.getId());
        editor.setNextFocusLeftId(editor.getId());
        List<Integer> keys = new ArrayList<>();
        editor.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
            return false;
        });
        return keys;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aHeldGojuonKeyRepeatsItsCursorMoveOrOpensTheKeyboardList() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "GOJUON").putInt("keyboard_selected_index", 0).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View gojuon = ime.imeWindowBinding.gojuonView;
        assertEquals(View.VISIBLE, gojuon.getVisibility());
        List<Integer> keys = moves(editor);
        ime.commitText("あいうえお", 1);
        editor.setSelection(0);
        StartApp.idle();
        ViewGroup cursorKeys = gojuon.findViewById(R.id.cursor_keys_container);

        // the right key held 300 ms past the long-press timeout: several moves right, none after the release
        MorseTest.press(cursorKeys.getChildAt(1), ViewConfiguration.getLongPressTimeout() + 300, 0);
        int right = keys.size();
        assertTrue("a held right key moves several times: " + keys, right >= 3);
        assertEquals(Collections.nCopies(right, KeyEvent.KEYCODE_DPAD_RIGHT), keys);
        idleFor(500);
        assertEquals(right, keys.size());

        // the left key held, then its touch cancelled: the repeat ends
        keys.clear();
        View left = cursorKeys.getChildAt(0);
        int[] at = new int[2];
        left.getLocationInWindow(at);
        float x = at[0] + left.getWidth() / 2f, y = at[1] + left.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        left.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 300);
        left.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        int leftMoves = keys.size();
        assertTrue("a held left key moves several times: " + keys, leftMoves >= 3);
        assertEquals(Collections.nCopies(leftMoves, KeyEvent.KEYCODE_DPAD_LEFT), keys);
        idleFor(500);
        assertEquals("a cancelled touch ends the repeat", leftMoves, keys.size());

        // the mode key held: the keyboard list opens and the mode stays Japanese
        View mode = gojuon.findViewById(R.id.key_switch_key_mode);
        MorseTest.press(mode, ViewConfiguration.getLongPressTimeout() + 100, 0);
        StartApp.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the held mode key opens the keyboard list", popup);
        assertTrue(popup.isShowing());
        assertEquals(com.obvino.core.R.drawable.input_mode_japanese_select_gojuon,
                shadowOf(((ImageView) mode).getDrawable()).getCreatedFromResId());
        popup.dismiss();
        assertEquals("あいうえお", editor.getText().toString());
    }

    @Test
    public void aHeldKeyOnTheFloatingGojuonKeyboardRepeatsItsCursorMove() throws Exception {
        // the main slot saved as the gojuon keyboard, floated (as GojuonRulesTest's floating keyboard)
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        ime.slotConfigStore.getValue().save(KeyId.MAIN, new SlotConfig(KeyboardType.GOJUON, null));
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        View floating = FloatingKeyboardTest.floatKeyboard(ime).views.gojuonViewFloating;
        assertEquals(View.VISIBLE, floating.getVisibility());
        List<Integer> keys = moves(editor);
        ime.commitText("あいうえお", 1);
        editor.setSelection(5);
        StartApp.idle();

        ViewGroup cursorKeys = floating.findViewById(R.id.cursor_keys_container);
        MorseTest.press(cursorKeys.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 300, 0);
        int left = keys.size();
        assertTrue("a held left key moves several times: " + keys, left >= 3);
        assertEquals(Collections.nCopies(left, KeyEvent.KEYCODE_DPAD_LEFT), keys);
        idleFor(500);
        assertEquals("the release ends the repeat", left, keys.size());
    }
}
