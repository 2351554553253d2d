package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CandidateOrderItem;

/** Rules of the candidate settings as the keyboard follows them: follow-up (zero-query) words after a commit, and
 * the saved candidate orders of the candidate order screen. */
@RunWith(RobolectricTestRunner.class)
public class CandidateSettingsRulesTest {

    private static final int KEY_A = UserDictionarySuggestionTest.KEY_A, KEY_KA = UserDictionarySuggestionTest.KEY_KA;

    /** Types the keys after clearing, then taps the shown suggestion word: the commit. */
    private static void commit(View input, RecyclerView suggestions, String word, int... keys) throws Exception {
        List<String> shown = UserDictionarySuggestionTest.type(input, keys);
        suggestions.getChildAt(shown.indexOf(word)).performClick();
        StartApp.idle();
        SettingsRulesTest.settle();
    }

    @Test
    public void followUpWordsComeOnlyAfterACommitOfTheirWordWhileSwitchedOn() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        UserDictionarySuggestionTest.suggestions = suggestions;
        ZeroQueryTest.addCandidate(ime, "あ", "い");
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateConversionPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("zero_query_suggestion_preference") != null);
        SwitchPreferenceCompat zeroQuery = screen.findPreference("zero_query_suggestion_preference");
        zeroQuery.performClick();

        // a committed word without follow-ups leaves none
        commit(input, suggestions, "か", KEY_KA);
        assertFalse(SuggestionRulesTest.shown(suggestions).contains("い"));
        // the word that has them: they show
        commit(input, suggestions, "あ", KEY_A);
        assertEquals(Arrays.asList("い"), SuggestionRulesTest.shown(suggestions));
        // typing starts: the typed reading's candidates take their place
        StartApp.tap(input.findViewById(KEY_KA));
        StartApp.idle();
        List<String> typed = SuggestionRulesTest.shown(suggestions);
        assertTrue(typed.toString(), typed.contains("か") && !typed.contains("い"));

        // switched off: the word's commit shows none
        zeroQuery.performClick();
        assertFalse(zeroQuery.isChecked());
        commit(input, suggestions, "あ", KEY_A);
        assertFalse(SuggestionRulesTest.shown(suggestions).contains("い"));
    }

    /** Looks the screen's reading up and saves its order; waits until count orders are listed. */
    private static void saveOrder(CandidateOrderOverrideFragment screen, String reading, int count) throws Exception {
        screen.binding.candidateInput.setText(reading);
        screen.binding.clearButton.performClick();
        SettingsRulesTest.settle(() -> screen.adapter.getItemCount() == 1);
        screen.binding.addButton.performClick();
        SettingsRulesTest.settle(() -> screen.savedOrderAdapter.getItemCount() == count);
        assertEquals(count, screen.savedOrderAdapter.getItemCount());
    }

    /** Taps the first listed saved order and confirms its delete; waits until count orders are left. */
    private static void deleteFirstOrder(CandidateOrderOverrideFragment screen, int count) throws Exception {
        RecyclerView saved = screen.binding.savedList;
        SettingsRulesTest.settle(() -> {
            DictionaryToolSettingsTest.layout(saved);
            return saved.getChildCount() == count + 1;
        });
        ((TextView) saved.getChildAt(0)).performClick();
        StartApp.idle();
        assertTrue("a tapped order asks to be deleted", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> screen.savedOrderAdapter.getItemCount() == count);
        assertEquals(count, screen.savedOrderAdapter.getItemCount());
    }

    @Test
    public void savedOrdersLeadTheirOwnReadingUntilTheLastIsDeleted() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;
        // あか is also a word of the reading あかあ, a dearer one (a reading's user words come cheapest first), shown once with
        // the reading あか itself (the same word merges)
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserDictionaryFragment words = new UserDictionaryFragment();
        LinearLayout rows = ConversionRulesTest.rowsOf(activity, words, 2);
        words.saveWord(new UserWord(0, "赤亜", "あかあ", 0, 1000));
        SettingsRulesTest.settle(() -> rows.getChildCount() == 1);
        words.saveWord(new UserWord(0, "あか", "あかあ", 0, 3000));
        SettingsRulesTest.settle(() -> rows.getChildCount() == 2);
        List<String> ofAka = UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA);
        List<String> ofAkaa = UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA, KEY_A);
        assertEquals(Arrays.asList("赤亜", "あか"), ofAka);
        assertEquals(Arrays.asList("赤亜", "あか", "あかあ"), ofAkaa);

        // two orders for あか, one of each scope
        CandidateOrderOverrideFragment screen = (CandidateOrderOverrideFragment) SettingsRulesTest.openScreen("candidateOrderOverrideFragment");
        saveOrder(screen, "あか", 1);
        screen.binding.scopeGroup.findViewById(R.id.radio_candidate_order_scope_lexical).performClick();
        saveOrder(screen, "あか", 2);

        assertEquals("あか's order leads あか", Arrays.asList("あか", "赤亜"), UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA));
        assertEquals("and leaves あかあ's words as they came", ofAkaa, UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA, KEY_A));

        // one deleted: the other still leads; both deleted: the words come as before
        deleteFirstOrder(screen, 1);
        assertEquals("あか", UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA).get(0));
        deleteFirstOrder(screen, 0);
        assertEquals(ofAka, UserDictionarySuggestionTest.type(input, KEY_A, KEY_KA));
    }

    @Test
    public void aLongPressedSavedOrderIsLoadedBackForEditing() throws Exception {
        CandidateOrderOverrideFragment screen = (CandidateOrderOverrideFragment) SettingsRulesTest.openScreen("candidateOrderOverrideFragment");
        screen.binding.scopeGroup.findViewById(R.id.radio_candidate_order_scope_lexical).performClick();
        saveOrder(screen, "あか", 1);
        // another reading and scope on the screen, its candidates not looked up
        screen.binding.scopeGroup.findViewById(R.id.radio_candidate_order_scope_exact).performClick();
        screen.binding.candidateInput.setText("いろ");
        RecyclerView saved = screen.binding.savedList;
        SettingsRulesTest.settle(() -> {
            DictionaryToolSettingsTest.layout(saved);
            return saved.getChildCount() == 1;
        });
        assertTrue(saved.getChildAt(0).performLongClick());
        SettingsRulesTest.settle(() -> "あか".equals(screen.binding.candidateInput.getText().toString()) && screen.adapter.getItemCount() == 1);
        assertEquals("あか", screen.binding.candidateInput.getText().toString());
        assertEquals(R.id.radio_candidate_order_scope_lexical, screen.binding.scopeGroup.getCheckedRadioButtonId());
        assertEquals("あか", ((CandidateOrderItem) screen.adapter.items.get(0)).word);
    }
}
