package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.qwerty_keyboard.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Glide typing on the English QWERTY keyboard (qwerty_glide_input_preference): a drag over a word's keys commits the
 * glide index's best word and offers the others as suggestions; a drag that stays on one key types it; with glide off
 * a drag is the tap of its first key.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideTypingTest {

    /** Drags one finger through the centres of the keys of letters, in steps, over the window as on a device. */
    static void glide(View qwerty, String letters) {
        List<float[]> path = new java.util.ArrayList<>();
        for (char letter : letters.toCharArray()) {
            View key = qwerty.findViewById(qwerty.getResources().getIdentifier("key_" + letter, "id", qwerty.getContext().getPackageName()));
            int[] at = new int[2];
            key.getLocationInWindow(at);
            path.add(new float[] {at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f});
        }
        View root = qwerty.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, path.get(0)[0], path.get(0)[1], 0));
        for (int i = 1; i < path.size(); i++) {
            for (int step = 1; step <= 8; step++) {
                float x = path.get(i - 1)[0] + (path.get(i)[0] - path.get(i - 1)[0]) * step / 8f;
                float y = path.get(i - 1)[1] + (path.get(i)[1] - path.get(i - 1)[1]) * step / 8f;
                root.dispatchTouchEvent(MotionEvent.obtain(now, now += 10, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        float[] last = path.get(path.size() - 1);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, last[0], last[1], 0));
        StartApp.idle();
    }

    private IMEService ime;
    private EditText editor;
    private View qwerty;

    /** The QWERTY keyboard as the stored keyboard (glide input switched on on its screen, or not), started on a new editor and switched to English by its key. */
    private void startOnQwerty(boolean glide) throws Exception {
        if (glide) {
            EditorRulesTest.switchOn("qwertyPreferenceFragment", "qwerty_glide_input_preference");
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putInt("keyboard_selected_index", 0).commit();
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = EditorRulesTest.startOn(ime, input, android.text.InputType.TYPE_CLASS_TEXT);
        qwerty = ime.imeWindowBinding.qwertyView;
        StartApp.tap(qwerty.findViewById(R.id.switch_romaji_english));
        StartApp.idle();
    }

    @Test
    public void dragsOverHelloAndWorldCommitThemAndOfferOtherWords() throws Exception {
        startOnQwerty(true);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;

        glide(qwerty, "helo");
        SettingsRulesTest.settle(() -> editor.getText().toString().equals("hello"));
        assertEquals("hello", editor.getText().toString());
        List<String> others = SuggestionRulesTest.shown(suggestions);
        assertFalse("other words of the index are offered", others.isEmpty());
        assertFalse(others.contains("hello"));

        StartApp.tap(qwerty.findViewById(R.id.key_space));
        StartApp.idle();
        glide(qwerty, "world");
        SettingsRulesTest.settle(() -> editor.getText().toString().equals("hello world"));
        assertEquals("hello world", editor.getText().toString());

        // a tapped other word takes the glided word's place
        View other = suggestions.getChildAt(0);
        String word = ((android.widget.TextView) other).getText().toString();
        other.performClick();
        StartApp.idle();
        assertEquals("hello " + word, editor.getText().toString());
    }

    @Test
    public void aOneWordGlideTakesTheEarlierWordsOffTheBar() throws Exception {
        startOnQwerty(true);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        glide(qwerty, "helo");
        SettingsRulesTest.settle(() -> editor.getText().toString().equals("hello"));
        String other = SuggestionRulesTest.shown(suggestions).get(0);

        // only "only" of the glide index lies under the ends of a stroke from i to u
        glide(qwerty, "iu");
        SettingsRulesTest.settle(() -> editor.getText().toString().equals("helloonly"));
        assertNull("hello's other words are gone", StartApp.find(suggestions, other));
    }

    @Test
    public void aShortDragOverOneKeyTypesThatKey() throws Exception {
        startOnQwerty(true);
        View h = qwerty.findViewById(R.id.key_h);
        int[] at = new int[2];
        h.getLocationInWindow(at);
        float y = at[1] + h.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = qwerty.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + h.getWidth() * 0.2f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, at[0] + h.getWidth() * 0.5f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, at[0] + h.getWidth() * 0.8f, y, 0));
        StartApp.idle();
        SettingsRulesTest.settle();
        assertEquals("h", editor.getText().toString());
    }

    @Test
    public void withGlideOffADragIsATapOfItsFirstKey() throws Exception {
        startOnQwerty(false);
        assertNull("no glide decoder", ime.imeWindowBinding.qwertyView.decoder);
        glide(qwerty, "helo");
        SettingsRulesTest.settle();
        assertEquals("h", editor.getText().toString());
    }
}
