package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Sumire keyboard's rules through the running IME (keyboard_types SUMIRE): a flick on a kana key types the
 * kana that the key's map (KanaKeyTables) names for its direction; the special keys of the action column delete,
 * space and enter as the service's key commands do, and the dakuten key voices the last kana or makes it small.
 */
@RunWith(RobolectricTestRunner.class)
public class SumireRulesTest {
    private IMEService ime;
    private FlickKeyboardView sumire;
    private EditText editor;

    private void start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "SUMIRE").putInt("keyboard_selected_index", 0).commit();
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        sumire = (FlickKeyboardView) ime.imeWindowBinding.sumireKeyboardView;
        assertEquals(View.VISIBLE, sumire.getVisibility());
    }

    /** The key whose layout id is keyId (the view's buttons stand in the layout's key order). */
    private View key(String keyId) {
        List<KeyData> keys = sumire.getKeyboardLayout().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            if (keyId.equals(keys.get(i).getKeyId())) return ((ViewGroup) sumire).getChildAt(i);
        }
        throw new AssertionError("no key " + keyId);
    }

    private void tap(String keyId) {
        StartApp.tap(key(keyId));
        StartApp.idle();
    }

    private void flick(String keyId, float dx, float dy) {
        DeleteFlickTest.flick(key(keyId), dx, dy);
    }

    @Test
    public void aFlickTypesTheKanaThatTheKeysMapNamesForItsDirection() {
        start();
        // the か key: tap, left, up, right, down
        tap("flick_kana_ka");
        flick("flick_kana_ka", -150, 0);
        flick("flick_kana_ka", 0, -150);
        flick("flick_kana_ka", 150, 0);
        flick("flick_kana_ka", 0, 150);
        // the や key's brackets and the わ key's ん, ー and wave dash
        flick("flick_kana_ya", -150, 0);
        flick("flick_kana_ya", 150, 0);
        flick("flick_kana_wa", 0, -150);
        flick("flick_kana_wa", 150, 0);
        flick("flick_kana_wa", 0, 150);
        assertEquals("かきくけこ（）んー〜", ime.inputStringFlow.getValue());
        assertEquals("かきくけこ（）んー〜", editor.getText().toString());
    }

    @Test
    public void aFlickHeldPastTheLongPressTimeoutTypesItsDirectionsKana() {
        start();
        View key = key("flick_kana_ka");
        int[] at = new int[2];
        key.getLocationInWindow(at);
        float x = at[0] + key.getWidth() / 2f, y = at[1] + key.getHeight() / 2f;
        View root = key.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 150, y, 0));
        StartApp.idle();
        assertEquals("き", ime.inputStringFlow.getValue());
    }

    @Test
    public void theSpecialKeysDeleteVoiceSpaceAndEnterAsTheirCommandsDo() {
        start();
        // dakuten: か voices to が; あ has no voiced form and becomes small; な has neither and stays
        tap("flick_kana_ka");
        tap("flick_kana_dakuten");
        tap("flick_kana_a");
        tap("flick_kana_dakuten");
        tap("flick_kana_na");
        tap("flick_kana_dakuten");
        assertEquals("がぁな", ime.inputStringFlow.getValue());
        // delete: the composition's last kana
        tap("flick_kana_action_0");
        assertEquals("がぁ", ime.inputStringFlow.getValue());
        // space: converts the composition, which enter commits; then, with none, space types a space
        tap("flick_kana_action_1");
        assertEquals(0, ime.suggestionAdapter.selectedIndex);
        tap("flick_kana_action_3");
        assertEquals("", ime.inputStringFlow.getValue());
        tap("flick_kana_action_1");
        assertEquals("がぁ ", editor.getText().toString());
        // enter commits a composition; delete with none deletes the editor's last character
        tap("flick_kana_sa");
        tap("flick_kana_action_3");
        assertEquals("", ime.inputStringFlow.getValue());
        tap("flick_kana_action_0");
        tap("flick_kana_action_0");
        assertEquals("がぁ", editor.getText().toString());
    }
}
