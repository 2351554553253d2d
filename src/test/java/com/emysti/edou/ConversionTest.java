/*
 * Tests kana-kanji conversion on a running keyboard service under Robolectric. `start` builds the
 * service, attaches its input view to an editor and points the shared
 * `UserDictionarySuggestionTest.suggestions` at its suggestion bar. `type` clears the composition
 * with delete taps, then enters each kana by tapping or flicking its ten-key, and returns the
 * shown words. `pick` clicks one of them. These helpers share static state (`ime`, `editor` and
 * that recycler), so `start` must run before `type` or `pick`.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BestPath;

/** Kana-kanji conversion from the bundled dictionary: a typed reading offers its words, a longer one converts in segments. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /** The ten-key rows: a kana's key, and its flick (0 tap, 1 left, 2 up, 3 right, 4 down). */
    static final String[] ROWS = {"あいうえお", "かきくけこ", "さしすせそ", "たちつてと", "なにぬねの", "はひふへほ", "まみむめも", "や.ゆ.よ", "らりるれろ", "わをんー"};
    /**
     * Parallel to `ROWS`: the kana row at index i sits on `KEYS[i]`, and the tenth row (わ…) uses
     * `key_11`.
     */
    static final int[] KEYS = {com.obvino.tenkey.R.id.key_1, com.obvino.tenkey.R.id.key_2, com.obvino.tenkey.R.id.key_3, com.obvino.tenkey.R.id.key_4,
            com.obvino.tenkey.R.id.key_5, com.obvino.tenkey.R.id.key_6, com.obvino.tenkey.R.id.key_7, com.obvino.tenkey.R.id.key_8,
            com.obvino.tenkey.R.id.key_9, com.obvino.tenkey.R.id.key_11};
    /**
     * `SMALL`/`LARGE` and `VOICED`/`PLAIN` are index-aligned pairs, e.g. ょ at index 7 of `SMALL`
     * maps to よ at index 7 of `LARGE`.
     */
    static final String SMALL = "ぁぃぅぇぉゃゅょっ", LARGE = "あいうえおやゆよつ", VOICED = "がぎぐげござじずぜぞだぢづでどばびぶべぼ", PLAIN = "かきくけこさしすせそたちつてとはひふへほ";

    /** Clears the composition and flicks reading on the ten-key (the small key makes a kana small or voiced); returns the suggestions. */
    static List<String> type(View input, String reading) {
        // Presses delete reading.length() + 4 times (7 for きょう) to clear what earlier calls left,
        // including a word picked into the editor.
        for (int i = 0; i < reading.length() + 4; i++) {
            StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
            StartApp.idle();
        }
        for (char c : reading.toCharArray()) {
            boolean small = SMALL.indexOf(c) >= 0, voiced = VOICED.indexOf(c) >= 0;
            // Reduces a small or voiced kana to its plain key kana, e.g. ぎ (index 1 of `VOICED`)
            // becomes き; the small-letter tap below then restores it.
            char kana = small ? LARGE.charAt(SMALL.indexOf(c)) : voiced ? PLAIN.charAt(VOICED.indexOf(c)) : c;
            for (int row = 0; row < ROWS.length; row++) {
                // The kana's index in its row is the flick; the dots in "や.ゆ.よ" keep ゆ at up (2)
                // and よ at down (4).
                int flick = ROWS[row].indexOf(kana);
                if (flick < 0) continue;
                View key = input.findViewById(KEYS[row]);
                if (flick == 0) StartApp.tap(key);
                else DeleteFlickTest.flick(key, flick == 1 ? -150 : flick == 3 ? 150 : 0, flick == 2 ? -150 : flick == 4 ? 150 : 0);
                StartApp.idle();
                break;
            }
            if (small || voiced) {
                StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_small_letter));
                StartApp.idle();
            }
        }
        // Reads the recycler set by `start`, so `start` must have run first.
        return SuggestionRulesTest.shown(UserDictionarySuggestionTest.suggestions);
    }

    static IMEService ime;
    static EditText editor;

    static View start() {
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;
        return input;
    }

    static void pick(List<String> shown, String word) {
        ((TextView) UserDictionarySuggestionTest.suggestions.getChildAt(shown.indexOf(word))).performClick();
        StartApp.idle();
    }

    @Test
    public void aReadingOffersItsWords() {
        View input = start();
        List<String> shown = type(input, "きょう");
        assertEquals("きょう", editor.getText().toString());
        assertEquals(shown.toString(), "今日", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("京", "強", "きょう")));
        pick(shown, "今日");
        assertEquals("今日", editor.getText().toString());
    }

    @Test
    public void aLongerReadingConvertsInSegments() {
        View input = start();
        List<String> shown = type(input, "わたしはがくせいです");
        assertEquals(shown.toString(), "私は学生です", shown.get(0));
        // Asks the engine directly for the best path so that the segmentation itself is checked,
        // not only the joined suggestion.
        BestPath path = ime.conversionEngine.standardBestPath("わたしはがくせいです", -1, null, null, null, false, false, false, 1, 0, 0, null, null, null, null);
        assertEquals(Arrays.asList("私", "は", "学生", "です"), path.getPath());
        pick(shown, "私は学生です");
        assertEquals("私は学生です", editor.getText().toString());
    }

    @Test
    public void aPickedWordLeadsNextTimeOnlyWithLearning() {
        View input = start();
        // learning off (its default): the picked word is not learnt
        pick(type(input, "きょう"), "京");
        assertEquals("京", editor.getText().toString());
        // With learning off, the earlier pick of 京 leaves 今日 first.
        assertEquals("今日", type(input, "きょう").get(0));

        // `commit()` writes the preference synchronously, so the next pick already sees learning
        // on.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();
        pick(type(input, "きょう"), "京");
        assertEquals("京", type(input, "きょう").get(0));
    }
}
