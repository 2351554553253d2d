/*
 * Robolectric tests of where the suggestion bar's words come from for a typed reading. A shared
 * start method builds the IME service, creates its input view, starts it on an editor and points
 * the typing helper at the suggestion bar, keeping the service and view in fields for the test.
 * One test seeds a text macro, one seeds a learnt word alongside user words, and each then types
 * keys and reads the bar or the editor. The live conversion test writes its preference first and
 * rebuilds the whole setup for each value, so each new service starts with that value.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.preference.PreferenceManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.TextMacro;

/** The suggestion bar's sources for a reading: text macros, learnt and user words merged, and the live conversion of a hardware keyboard's composition. */
@RunWith(RobolectricTestRunner.class)
public class CandidateSourcesTest {
    /**
     * Set by start, or by each round of the live conversion loop, and read by the test afterwards.
     */
    private IMEService ime;
    private View input;

    /**
     * Returns the editor the IME was started on, so tests can check the committed or composing
     * text.
     */
    private android.widget.EditText start() {
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        android.widget.EditText editor = StartApp.startOnEditor(ime, input);
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;
        return editor;
    }

    /** Picked, it replaces the reading, which ends: the next key starts a new one. */
    @Test
    public void aSavedMacroComesUpForItsReadingAndReplacesIt() throws Exception {
        android.widget.EditText editor = start();
        // The import runs on a separate thread and the test waits for it, since Room refuses
        // main-thread queries.
        ClipboardHistoryScreenTest.offMain(() -> {
            // The macro is shown as 挨拶 for the reading あか and inserts こんにちは.
            ime.textMacroRepository.importMacros(Collections.singletonList(new TextMacro(0L, "挨拶", "あか", "こんにちは", true)));
            return null;
        });
        List<String> shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        assertTrue(shown.toString(), shown.contains("挨拶"));
        StartApp.tap(StartApp.find(ime.imeWindowBinding.suggestionRecycler, "挨拶"));
        // Only the start is checked here; the exact text is checked once the next key shows
        // whether the reading ended.
        SettingsRulesTest.settle(() -> editor.getText().toString().startsWith("こんにちは"));
        StartApp.tap(input.findViewById(UserDictionarySuggestionTest.KEY_A));
        StartApp.idle();
        // Worked case: had the reading gone on, あ would have joined it. Because it ended, the
        // editor holds こんにちは followed by a fresh あ.
        assertEquals("こんにちはあ", editor.getText().toString());
    }

    @Test
    public void aLearntWordThatIsAlsoAUserWordShowsOnce() throws Exception {
        start();
        // 赤 is learnt for あか, then imported again as a user word of the same reading, next to the
        // user-only 垢.
        SuggestionRulesTest.learn(ime, new LearnEntity("あか", "赤", 0, null, null, 1, 0L, false, null));
        UserDictionarySuggestionTest.importWords(2, "あか\t赤", "あか\t垢");
        List<String> shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        // The duplicated 赤 is counted across the whole bar and must appear once, while the
        // user-only 垢 still shows.
        assertEquals(shown.toString(), 1, Collections.frequency(ConversionRulesTest.bar(ime), "赤"));
        assertTrue(shown.toString(), shown.contains("垢"));
    }

    /** On a connected hardware keyboard (qwerty), with live conversion on, the composing text is the reading's conversion and enter commits it; off, the reading. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "qwerty")
    public void liveConversionShowsAndCommitsTheConversionOfAHardwareComposition() throws Exception {
        // The same steps run twice, first with live conversion on and then off.
        for (boolean live : new boolean[] {true, false}) {
            // commit writes synchronously, and it runs before the service is built so the new
            // service reads the value.
            PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("live_conversion_preference", live).commit();
            ime = Robolectric.buildService(IMEService.class).create().get();
            input = ime.onCreateInputView();
            android.widget.EditText editor = StartApp.startOnEditor(ime, input);
            KeyboardTypesTest.show(ime, input, com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.ROMAJI);
            // Key presses are sent only after the romaji converter exists.
            SettingsRulesTest.settle(() -> ime.romajiConverter != null);
            // Under romaji, K, Y, O and U spell the reading きょう.
            PhysicalRomajiTest.press(ime, editor, android.view.KeyEvent.KEYCODE_K, android.view.KeyEvent.KEYCODE_Y, android.view.KeyEvent.KEYCODE_O, android.view.KeyEvent.KEYCODE_U);
            String word = live ? "今日" : "きょう";
            // 今日 reaches the bar in both rounds; only the composing text differs between them.
            SettingsRulesTest.settle(() -> ConversionRulesTest.bar(ime).contains("今日"));
            assertEquals(word, editor.getText().toString());
            // A composing span starting at 0 shows the whole text is still uncommitted.
            assertEquals("composing", 0, android.view.inputmethod.BaseInputConnection.getComposingSpanStart(editor.getText()));
            // Whatever the editor shows, the input flow holds the reading.
            assertEquals("きょう", ime.inputStringFlow.getValue());
            PhysicalRomajiTest.press(ime, editor, android.view.KeyEvent.KEYCODE_ENTER);
            assertEquals(word, editor.getText().toString());
            // -1 means no composing span is left: enter committed the text unchanged.
            assertEquals("committed", -1, android.view.inputmethod.BaseInputConnection.getComposingSpanStart(editor.getText()));
        }
    }
}
