/*
 * Checks NG words from the keyboard and from two settings dialogs. Words are added through the
 * candidate popup's hide-word form, or directly with AddNgWordAction on the service's coroutine
 * scope. Stored rows are then polled from Room as "reading:word:mode;" strings, and the suggestion
 * list is read back to see which candidates were hidden. The two dialog tests feed invalid values
 * one row at a time and assert the toast text and an unchanged table, then save a valid edit over
 * the existing row.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AddNgWordAction;

/** The NG words' match modes and the refusals of the NG word and system user dictionary dialogs. */
@RunWith(RobolectricTestRunner.class)
public class NgWordRulesTest {

    /**
     * Only launches AddNgWordAction on ime.serviceScope and returns. The insert finishes later, so
     * callers wait with pollNgWords or settle before reading the table or ime.ngWords.
     */
    static void addNgWord(IMEService ime, String yomi, String tango, NgWord.MatchMode mode) {
        BuildersKt.launch(ime.serviceScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new AddNgWordAction(ime, yomi, tango, mode, null));
    }

    @Test
    public void thePopupRefusesAnEmptyFieldAndEachModeHidesWhatItCompares() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RoomDatabase database = ime.ngWordRepository.dao.database;
        // Three learned candidates share the reading あ, so each hide rule can be seen removing a
        // different one: 阿 by exact match, 亜土 by containing 土, while 亜 stays visible.
        SuggestionRulesTest.learn(ime,
                new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あ", "阿", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あ", "亜土", 0, null, null, 1, 0L, false, null));

        PopupWindow popup = CandidateActionTest.openHideWord(ime, input, editor);
        View content = popup.getContentView();
        EditText reading = content.findViewById(R.id.edit_text_ng_word_yomi_registration);
        EditText word = content.findViewById(R.id.edit_text_ng_word_tango_registration);
        // a reading or a word that is empty once trimmed: a message, the popup stays, nothing stored
        String[][] refused = {{" ", "阿"}, {"あ", "  "}};
        for (String[] entry : refused) {
            // Clearing the toast history makes getTextOfLatestToast report this save's message,
            // not one left from the previous pair.
            ShadowToast.reset();
            reading.setText(entry[0]);
            word.setText(entry[1]);
            content.findViewById(R.id.button_ng_word_registration_save).performClick();
            StartApp.idle();
            // The popup still showing, together with the message, is what marks the save as
            // refused.
            assertTrue(popup.isShowing());
            assertEquals(ime.getString(R.string.ng_word_empty_input_message), ShadowToast.getTextOfLatestToast());
        }
        // the Exact choice stores a complete match
        reading.setText("あ");
        word.setText("阿");
        ((RadioGroup) content.findViewById(R.id.ng_word_match_mode_registration)).check(R.id.ng_word_match_exact);
        content.findViewById(R.id.button_ng_word_registration_save).performClick();
        // The expected string holds exactly one row, so any refused pair that had been stored
        // would make the polled table differ.
        String exact = "あ:阿:" + NgWord.MatchMode.COMPLETE_MATCH.name() + ";";
        assertEquals("only the accepted word is stored", exact, SettingsJobsTest.pollNgWords(database, exact));

        // a complete match needs the reading too; a partial one looks for its word inside the candidate, whatever the reading
        addNgWord(ime, "い", "亜", NgWord.MatchMode.COMPLETE_MATCH);
        addNgWord(ime, "ん", "土", NgWord.MatchMode.CONTAIN);
        // The two inserts run asynchronously. Waiting until ime.ngWords holds all three rules
        // keeps the retyped suggestions from being built with only some of them.
        SettingsRulesTest.settle(() -> ime.ngWords.size() == 3);
        // Typing あ again rebuilds the suggestion list under the new rules.
        SuggestionRulesTest.retypeA(input);
        List<String> texts = SuggestionRulesTest.shown(ime.imeWindowBinding.suggestionRecycler);
        assertTrue(texts.toString(), texts.contains("あ") && texts.contains("亜"));
        assertFalse("reading and word match: hidden " + texts, texts.contains("阿"));
        assertFalse("the word holds 土: hidden " + texts, texts.contains("亜土"));
    }

    @Test
    public void theNgWordScreensDialogRefusesAnEmptyFieldAndAnEditReplacesTheWord() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        RoomDatabase database = ime.ngWordRepository.dao.database;
        addNgWord(ime, "ほげ", "保下", NgWord.MatchMode.COMPLETE_MATCH);
        String stored = "ほげ:保下:" + NgWord.MatchMode.COMPLETE_MATCH.name() + ";";
        // Polling until the row appears makes sure the word exists before the screen opens and
        // lists it.
        assertEquals(stored, SettingsJobsTest.pollNgWords(database, stored));

        NgWordFragment screen = (NgWordFragment) SettingsRulesTest.openScreen("ngWordFragment");
        RecyclerView list = (RecyclerView) screen.binding.contentView;
        // Each settle pass lays the list out again, because the single stored word only becomes a
        // child view after a layout.
        SettingsRulesTest.settle(() -> { DictionaryToolSettingsTest.layout(list); return list.getChildCount() == 1; });
        // The order matters: an empty reading, a whitespace-only word, then a valid edit. The
        // first two must leave the row unchanged so the third still edits ほげ.
        String[][] edits = {{"", "保毛"}, {"ほげ", " "}, {"ほけ", "保毛"}};
        for (String[] edit : edits) {
            // Every pass reopens the dialog by tapping the list's only row, since a save closes
            // it.
            list.getChildAt(0).performClick();
            StartApp.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_text_yomi_dialog)).setText(edit[0]);
            ((EditText) dialog.findViewById(R.id.edit_text_tango_dialog)).setText(edit[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SettingsRulesTest.settle();
            DictionaryToolSettingsTest.layout(list);
            // Only refused edits are checked inside the loop; the valid last edit is checked after
            // it.
            if (edit[0].trim().isEmpty() || edit[1].trim().isEmpty()) {
                assertEquals("a refused edit stores nothing", stored, SettingsJobsTest.pollNgWords(database, stored));
            }
        }
        // the edit took the word's place and kept its mode
        String edited = "ほけ:保毛:" + NgWord.MatchMode.COMPLETE_MATCH.name() + ";";
        assertEquals(edited, SettingsJobsTest.pollNgWords(database, edited));
        // The row shows the reading and the word separated by two spaces.
        assertEquals("ほけ  保毛", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSystemUserDictionaryDialogRefusesWhatItChecksAndAnEditReplacesTheWord() throws Exception {
        SystemUserDictionaryScreenTest.importIdList();
        SystemUserDictionaryBuilderFragment screen = (SystemUserDictionaryBuilderFragment) SettingsRulesTest.openScreen("systemUserDictionaryBuilderFragment");
        SettingsRulesTest.settle();
        RoomDatabase database = screen.getViewModel().repository.userDictionaryDao.database;
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // ImeStartTest.rows joins a row's columns with ":" and ends each row with ";", as the
        // expected "ねこー:猫又:32767:2:1;" shows. Ordering by id keeps multi-row results stable.
        String table = "SELECT yomi, tango, score, leftId, rightId FROM system_user_dictionary_entry ORDER BY id";

        // Each entry holds reading, word, score, left id, right id, and the name of the string
        // resource whose toast is expected. 32768 is one past the largest score accepted below,
        // and 三 is not a number.
        String[][] refused = {
                {" ", "猫", "300", "1", "2", "enter_word_and_yomi_string"},
                {"ねこ", "", "300", "1", "2", "enter_word_and_yomi_string"},
                {"ネコ", "猫", "300", "1", "2", "system_user_dictionary_invalid_yomi"},
                {"ねこ", "猫", "32768", "1", "2", "system_user_dictionary_invalid_score"},
                {"ねこ", "猫", "三", "1", "2", "system_user_dictionary_invalid_score"},
                {"ねこ", "猫", "300", "3", "2", "system_user_dictionary_invalid_context_id"},
                {"ねこ", "猫", "300", "1", "名詞", "system_user_dictionary_invalid_context_id"},
        };
        for (String[] values : refused) {
            ShadowToast.reset();
            save(StartApp.find(screen.requireView(), "Add"), values);
            // The resource name is turned into an id at run time, so the table can list messages
            // by name.
            String message = screen.getString(screen.getResources().getIdentifier(values[5], "string", screen.requireContext().getPackageName()));
            // The assertion message joins the entry's values, so a failing case names its own row.
            assertEquals(String.join(",", values), message, ShadowToast.getTextOfLatestToast());
        }
        SettingsRulesTest.settle();
        // All seven refusals leave system_user_dictionary_entry empty.
        assertEquals("a refused word stores nothing", "", ImeStartTest.rows(database, table));

        // the ends of the score range are taken; a tapped row's dialog saves over its word
        save(StartApp.find(screen.requireView(), "Add"), new String[]{"ねこ", "猫", "-32768", "1", "2"});
        SettingsRulesTest.settle(() -> SystemUserDictionaryScreenTest.rows(list).equals("ねこ 猫;"));
        // Saving from the tapped row's dialog replaces that entry: both the list and the table end
        // up with a single row.
        save(list.getChildAt(0), new String[]{"ねこー", "猫又", "32767", "2", "1"});
        SettingsRulesTest.settle(() -> SystemUserDictionaryScreenTest.rows(list).equals("ねこー 猫又;"));
        assertEquals("ねこー 猫又;", SystemUserDictionaryScreenTest.rows(list));
        assertEquals("ねこー:猫又:32767:2:1;", ImeStartTest.rows(database, table));
    }

    /** Opens the word dialog with opener, fills its five fields with the first five values and taps Save. */
    private static void save(View opener, String[] values) {
        opener.performClick();
        StartApp.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        SystemUserDictionaryScreenTest.fields(dialog.getWindow().getDecorView(), fields);
        // fields collects EditTexts in view order, matching reading, word, score, left id and
        // right id. values[5], the message name, is not used here.
        for (int i = 0; i < 5; i++) fields.get(i).setText(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idle();
    }
}
