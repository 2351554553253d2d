/*
 * Types on the QWERTY keyboard by key name in romaji mode with the built-in map. It checks the
 * composition the service exposes through inputStringFlow and what reaches the editor. start
 * builds the service, starts it on an editor, shows the romaji keyboard and waits for the
 * converter; every test calls it first and uses the ime and editor fields it sets. type turns each
 * name into a view id, taps it and returns the composition left afterwards.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The QWERTY keyboard's romaji rules with the built-in map: keystrokes compose kana through the romaji converter
 * (n, doubled consonants, small kana, letters with no entry), delete, space and enter, the suggestion bar; English letters.
 */
@RunWith(RobolectricTestRunner.class)
public class QwertyRomajiRulesTest {
    private IMEService ime;
    private EditText editor;

    private void start() throws Exception {
        ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
    }

    /** Taps the QWERTY keys named (a letter, or a key's id name such as key_return) and returns the composition. */
    private String type(String... keys) {
        View qwerty = ime.imeWindowBinding.qwertyView;
        for (String key : keys) {
            // One-character names become ids such as key_k. Longer names are taken as the full id
            // name, for example key_return or switch_romaji_english.
            String name = key.length() == 1 ? "key_" + key : key;
            // The id is looked up by name at run time in the keyboard context's package;
            // getIdentifier returns 0 for a name it does not know.
            StartApp.tap(qwerty.findViewById(qwerty.getResources().getIdentifier(name, "id", qwerty.getContext().getPackageName())));
            StartApp.idle();
        }
        return (String) ime.inputStringFlow.getValue();
    }

    private String typeWord(String letters) {
        // split("") gives one string per character, so "kaki" becomes k, a, k, i, each tapped as
        // key_<letter>.
        return type(letters.split(""));
    }

    @Test
    public void keystrokesComposeKanaByTheRomajiRules() throws Exception {
        start();
        assertEquals("kana typed earlier stay as they are", "かき", typeWord("kaki"));
        // Enter commits the composition, so the next word starts a new composition instead of
        // adding to the last one.
        type("key_return");
        assertEquals("n before a consonant", "かんじ", typeWord("kanji"));
        type("key_return");
        assertEquals("nn", "かんじ", typeWord("kannji"));
        type("key_return");
        // An n before a vowel or y joins the next syllable: n a gives な, and n y a gives にゃ.
        assertEquals("n before a vowel or y", "なにゃ", typeWord("nanya"));
        type("key_return");
        // A doubled t gives っ before te. In matchi, the t before ch gives っ as well.
        assertEquals("a doubled consonant", "きって", typeWord("kitte"));
        type("key_return");
        assertEquals("tch", "まっち", typeWord("matchi"));
        type("key_return");
        // x a gives ぁ, l t u gives っ, and x t s u gives っ.
        assertEquals("x and l give small kana", "ぁっっ", typeWord("xaltuxtsu"));
        type("key_return");
        // letters that start no entry stay composing, as the converter shows them (full-width, as the built-in map's keys)
        assertEquals("ｑ", typeWord("q"));
        assertEquals("ｑｋｑ", typeWord("kq"));
        assertEquals("ｑｋｑあ", typeWord("a"));
        // The editor's composing span covers exactly the same text as inputStringFlow.
        assertEquals("composing", "ｑｋｑあ", editor.getText().subSequence(BaseInputConnection.getComposingSpanStart(editor.getText()),
                BaseInputConnection.getComposingSpanEnd(editor.getText())).toString());
    }

    @Test
    public void deleteTakesThePendingLetterOrTheLastKana() throws Exception {
        start();
        // In kak, ka gives か and the last k waits as ｋ. The first delete drops that letter, and
        // the second removes か.
        assertEquals("かｋ", typeWord("kak"));
        assertEquals("the pending letter", "か", type("key_delete"));
        assertEquals("then the last kana", "", type("key_delete"));
        // a letter deleted from two pending ones: the other still composes
        assertEquals("ｋｙ", typeWord("ky"));
        assertEquals("ｋ", type("key_delete"));
        assertEquals("か", typeWord("a"));
    }

    @Test
    public void spaceAndEnterCommitWithATrailingNAsN() throws Exception {
        start();
        // The trailing n stays ｎ while composing; enter turns it into ん before committing.
        assertEquals("かｎ", typeWord("kan"));
        type("key_return");
        assertEquals("かん", editor.getText().toString());
        assertEquals("committed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
        typeWord("hon");
        // Space on hon first resolves the trailing n, so the composition reads ほん before enter
        // commits it.
        assertEquals("space (convert) takes the n first", "ほん", type("key_space"));
        type("key_return");
        assertEquals("かんほん", editor.getText().toString());
        assertEquals("", ime.inputStringFlow.getValue());
        // after the commit, new letters start a new word
        assertEquals("あ", typeWord("a"));
    }

    @Test
    public void theRomajiEnglishKeyTakesATrailingNAsN() throws Exception {
        start();
        typeWord("kan");
        // Switching to English resolves the pending n to ん in the composition, and the English a
        // that follows is committed after it.
        assertEquals("leaving Japanese takes the n first", "かん", type("switch_romaji_english"));
        type("a");
        assertEquals("かんa", editor.getText().toString());
    }

    @Test
    public void aRomajiReadingIsSuggestedFromTheDictionary() throws Exception {
        start();
        // The learned entry maps the reading かんじ to 漢字. settle polls until the suggestion bar
        // lists 漢字, and the assert message prints what is shown if it fails.
        SuggestionRulesTest.learn(ime, new LearnEntity("かんじ", "漢字", 0, null, null, 1, 0L, false, null));
        typeWord("kanji");
        SettingsRulesTest.settle(() -> SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).contains("漢字"));
        assertTrue(SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).toString(),
                SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler).contains("漢字"));
    }

    @Test
    public void englishLettersFollowShift() throws Exception {
        start();
        // Shift then a a gives Aa, so one tap lasts one letter.
        type("switch_romaji_english", "key_shift", "a", "a");
        assertEquals("shift for one letter", "Aa", editor.getText().toString());
        // Two taps lock shift, so w o give WO. A third tap releases it, and a is lower case.
        type("key_shift", "key_shift", "w", "o", "key_shift", "a");
        assertEquals("locked until the third tap", "AaWOa", editor.getText().toString());
        assertEquals("committed as typed", -1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
