package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ContextHelper;

/** The learned dictionary: the order of a reading's learnt words after a commit, forgetting one from its menu, the learnt words screen's reset. */
@RunWith(RobolectricTestRunner.class)
public class LearningRulesTest {

    static final String LEARNT_FOR_A = "SELECT out FROM learn_table WHERE input = 'あ' ORDER BY id";

    /** The learn_table rows of sql, once they differ from before (the learn writes run on a background thread). */
    static String changed(IMEService ime, String sql, String before) throws Exception {
        String rows = before;
        for (int i = 0; i < 300 && rows.equals(before); i++) {
            Thread.sleep(100);
            StartApp.idle();
            rows = ImeStartTest.rows(ime.keyboardLayoutManager.themeDao.database, sql);
        }
        return rows;
    }

    static TextView suggestion(RecyclerView suggestions, String text) {
        return (TextView) AppStartTest.withText(suggestions, text);
    }

    @Test
    public void aNewlyCommittedWordLeadsItsReadingsLearntWordsInBothSearches() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // a word learnt earlier for あ, which the table's unique index (input, out) would put before あ
        SuggestionRulesTest.learn(ime, new LearnEntity("あ", "A", 0, null, null, 1, 0L, false, null));

        // the plain kana, below the learnt A, is committed and learnt
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals(Arrays.asList("A", "あ"), SuggestionRulesTest.shown(suggestions));
        suggestions.getChildAt(1).performClick();
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
        assertEquals("A;あ;", changed(ime, LEARNT_FOR_A, "A;"));

        // the learnt words of あ itself (the default search): the word used last leads
        SuggestionRulesTest.retypeA(input);
        assertEquals(Arrays.asList("あ", "A"), SuggestionRulesTest.shown(suggestions).subList(0, 2));
        // the prediction search over the learn dictionary orders them alike
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("enable_prediction_search_learn_dictionary_preference", true).commit();
        SuggestionRulesTest.retypeA(input);
        assertEquals(Arrays.asList("あ", "A"), SuggestionRulesTest.shown(suggestions).subList(0, 2));
    }

    @Test
    public void forgettingALearntCandidateFromItsMenuDropsItFromTheSuggestions() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        SuggestionRulesTest.learn(ime, new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あ", "阿", 0, null, null, 1, 0L, false, null));
        String forget = ime.getString(R.string.candidate_action_forget_learning);

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        // room above the keyboard for the menu, as the keyboard's own window has on a device
        editor.setHeight(240);
        StartApp.idle();
        // the plain kana's menu offers no forgetting; the learnt 亜's does
        suggestion(suggestions, "あ").performLongClick();
        StartApp.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) labels.add(items.getAdapter().getItem(i));
        assertFalse(labels.toString(), labels.contains(forget));
        menu.dismiss();
        suggestion(suggestions, "亜").performLongClick();
        StartApp.idle();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        items = (ListView) menu.getContentView();
        assertEquals(forget, items.getAdapter().getItem(0));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        StartApp.idle();

        // that word alone is forgotten, and no longer suggested
        assertEquals("阿;", changed(ime, LEARNT_FOR_A, "亜;阿;"));
        SuggestionRulesTest.retypeA(input);
        List<String> shown = SuggestionRulesTest.shown(suggestions);
        assertTrue(shown.toString(), shown.contains("阿"));
        assertFalse(shown.toString(), shown.contains("亜"));
    }

    @Test
    public void theLearntWordsScreensResetForgetsEveryWord() throws Exception {
        DictionaryLearnFragment screen = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> screen.learnRepository.insertAll(Arrays.asList(
                new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("かき", "柿", 0, null, null, 1, 0L, false, null)), continuation));
        DictionaryLearnFragment shown = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        RecyclerView list = SettingsRulesTest.listIn(shown.getView());
        SettingsRulesTest.settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // the reset asks first; Cancel keeps the words, Delete forgets them all and empties the list
        View reset = AppStartTest.withText(shown.requireView(), shown.getString(R.string.reset_learn_dictionary));
        reset.performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsRulesTest.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        reset.performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("[]", ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> shown.learnRepository.loadPairs(continuation)).toString());
    }
}
