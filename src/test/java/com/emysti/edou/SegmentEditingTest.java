/*
 * Robolectric tests for the ten-key convert path, with segment editing through the running IME.
 * `convert` types a reading, waits for suggestions and presses space. The other helpers press
 * keys, send hardware key events, and read back the editor's composing span and the candidate
 * list's segment readings. All helpers share ConversionTest's static ime and editor, so `convert`
 * (through ConversionTest.start) must run before them. The tests check segment boundaries, focus,
 * candidate switching, committing, a one-segment reading cycling its candidates, and a segment
 * target committing part of the text.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.BunsetsuSegmentState;
import unnamed.BunsetsuZenzTarget;

/** The convert key splits a longer reading into the best path's segments, which are moved, resized, switched and committed. */
@RunWith(RobolectricTestRunner.class)
public class SegmentEditingTest {

    /** Types reading on the ten-key and presses its convert (space) key; returns the input view. */
    static View convert(String reading) throws Exception {
        View input = ConversionTest.start();
        ConversionTest.type(input, reading);
        // Space is pressed only after the suggestion strip shows at least one entry.
        SettingsRulesTest.settle(() -> !SuggestionRulesTest.shown(UserDictionarySuggestionTest.suggestions).isEmpty());
        press(input, com.obvino.tenkey.R.id.key_space);
        return input;
    }

    static void press(View input, int key) throws Exception {
        StartApp.tap(input.findViewById(key));
        SettingsRulesTest.settle();
    }

    static void hardware(int keyCode, int meta) throws Exception {
        // The event has zero down and event times, no repeat and the given meta state, and is
        // passed straight to the service's onKeyDown without going through any view.
        ConversionTest.ime.onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
        SettingsRulesTest.settle();
    }

    static String composing() {
        CharSequence text = ConversionTest.editor.getText();
        // A negative span start means nothing is composing; the empty string then lets tests
        // assert that a commit ended the composition.
        int start = BaseInputConnection.getComposingSpanStart((android.text.Spannable) text);
        return start < 0 ? "" : text.subSequence(start, BaseInputConnection.getComposingSpanEnd((android.text.Spannable) text)).toString();
    }

    static List<String> readings() {
        List<String> readings = new ArrayList<>();
        // List order is segment order, so index 0 is the leftmost segment and focusedIndex points
        // into the same list.
        for (Object segment : ConversionTest.ime.candidateList.segments) readings.add(((BunsetsuSegmentState) segment).reading);
        return readings;
    }

    @Test
    public void segmentsMoveResizeSwitchAndCommit() throws Exception {
        View input = convert("わたしはがくせいです");
        IMEService ime = ConversionTest.ime;
        assertTrue(ime.isSegmentEditing());
        assertEquals(Arrays.asList("わたし", "は", "がくせい", "です"), readings());
        assertEquals("私は学生です", composing());
        assertEquals("私", SuggestionRulesTest.shown(UserDictionarySuggestionTest.suggestions).get(0));

        // shift+left gives the focused segment's last character to the next one, shift+right takes it back
        hardware(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_SHIFT_ON);
        // The focused first segment "わたし" gives its last character "し" to the next one, which
        // becomes "しは"; the two later segments are untouched.
        assertEquals(Arrays.asList("わた", "しは", "がくせい", "です"), readings());
        hardware(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON);
        assertEquals(Arrays.asList("わたし", "は", "がくせい", "です"), readings());
        assertEquals("私は学生です", composing());

        // the cursor keys move the focus; a picked candidate switches the focused segment only
        press(input, com.obvino.tenkey.R.id.key_move_cursor_right);
        press(input, com.obvino.tenkey.R.id.key_move_cursor_right);
        // Two right moves from the initial focus at index 0 land on "がくせい" at index 2.
        assertEquals(2, ime.candidateList.focusedIndex);
        List<String> shown = SuggestionRulesTest.shown(UserDictionarySuggestionTest.suggestions);
        assertEquals(shown.toString(), "学生", shown.get(0));
        // Picking the kana candidate replaces only segment 2, so 学生 becomes がくせい while 私, は and です
        // stay.
        ConversionTest.pick(shown, "がくせい");
        SettingsRulesTest.settle();
        assertEquals("私はがくせいです", composing());

        press(input, com.obvino.tenkey.R.id.key_enter);
        assertFalse(ime.isSegmentEditing());
        assertEquals("私はがくせいです", ConversionTest.editor.getText().toString());
        assertEquals("", composing());
    }

    @Test
    public void theConvertKeyStepsThroughAOneSegmentReadingsCandidatesAndEnterCommitsTheHighlightedOne() throws Exception {
        View input = convert("きょう");
        IMEService ime = ConversionTest.ime;
        // A reading that stays one segment does not enter segment editing, and the first candidate
        // is already composed.
        assertFalse(ime.isSegmentEditing());
        assertEquals("今日", composing());
        assertEquals(0, ime.suggestionAdapter.selectedIndex);
        // A second space moves the highlight from index 0 to 1 and composes that candidate.
        press(input, com.obvino.tenkey.R.id.key_space);
        assertEquals("京", composing());
        assertEquals(1, ime.suggestionAdapter.selectedIndex);

        // committed and learnt as a tapped candidate
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();
        press(input, com.obvino.tenkey.R.id.key_enter);
        assertEquals("京", ConversionTest.editor.getText().toString());
        assertEquals("", composing());
        assertEquals("京", ConversionTest.type(input, "きょう").get(0));
    }

    @Test
    public void aSegmentTargetCommitsUpToItsSegmentOnceTheFocusPassedIt() throws Exception {
        View input = convert("わたしはがくせいです");
        IMEService ime = ConversionTest.ime;
        // The target points at segment 1, whose reading は matches the split that `convert`
        // produced.
        BunsetsuZenzTarget target = new BunsetsuZenzTarget(1, "わたしはがくせいです", "は", "");
        assertTrue(ime.isTargetValid(target));
        // With focus still on segment 0, the target's segment has not been passed yet.
        assertFalse(ime.shouldCommitTarget(target));
        press(input, com.obvino.tenkey.R.id.key_move_cursor_right);
        press(input, com.obvino.tenkey.R.id.key_move_cursor_right);
        assertTrue(ime.shouldCommitTarget(target));
        ime.commitTarget(target);
        SettingsRulesTest.settle();
        assertEquals("私は学生です", ConversionTest.editor.getText().toString());
        // Segments 0 and 1 (私は) are committed, and the remaining segments are re-indexed from 0
        // while still composing.
        assertEquals("学生です", composing());
        assertEquals(Arrays.asList("がくせい", "です"), readings());
        assertEquals(0, ime.candidateList.focusedIndex);
        // the segment at its index now has another reading
        assertFalse(ime.isTargetValid(target));
    }
}
