/*
 * Robolectric tests of the candidate tab bar and its order. The first test turns the tabs on
 * before building the IME, types a key and learns a word off the main thread. It then taps a tab
 * and checks that the conversion is redone with the new word. The second drags a row on the tab
 * order screen and reads the order stored in shared preferences. The third opens the tab order
 * screen from the conversion settings entry and reads a row's title.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ContextHelper;

/** With the candidate tabs switched on, the keyboard shows them, and a tapped tab converts the composing text again for that tab. */
@RunWith(RobolectricTestRunner.class)
public class CandidateTabTest {

    @Test
    public void aTappedCandidateTabShowsTheComposingTextsCandidatesAgain() {
        // Written before the service is built so the keyboard reads it at creation.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("candidate_tab_visibility_preference", true).commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        TabLayout tabs = ime.imeWindowBinding.tabs;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("one tab a conversion mode, in the stored order", 3, tabs.getTabCount());
        assertEquals("Conversion", tabs.getTabAt(1).getText().toString());

        // On this keypad, key_1 composes the reading あ.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // The first suggestion is not 亜 yet, so a later 亜 can only come from redoing the
        // conversion.
        assertNotEquals("亜", ((TextView) suggestions.getChildAt(0)).getText().toString());
        // a word for the composing reading is learnt meanwhile (off the main thread, as Room wants)
        ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                ime.learnRepository.insert(new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null), continuation));

        // Tab 1 is Conversion in the stored order; tapping it converts あ again, and the newly
        // learnt 亜 now comes first.
        StartApp.tap(tabs.getTabAt(1).view);
        StartApp.idle();
        assertEquals("the picked tab's candidates of あ", "亜", ((TextView) suggestions.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTabDraggedToTheTopOnTheTabOrderScreenIsStoredThere() throws Exception {
        com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment screen =
                (com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment) SettingsRulesTest.openScreen("candidateTabOrderFragment");
        // The tab list is the first child of the screen's root view.
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) screen.requireView()).getChildAt(0);
        // the third row (EISU_KANA) dragged by its handle past the top in one gesture
        StartApp.dragRow(list.getChildAt(2), -2);
        // Worked case: the stored order PREDICTION, CONVERSION, EISU_KANA with the third row moved
        // to index 0 gives EISU_KANA, PREDICTION, CONVERSION, saved as comma-joined names.
        assertEquals("EISU_KANA,PREDICTION,CONVERSION", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("candidate_tab_order", null));
    }

    @Test
    public void theCandidateConversionScreensTabOrderEntryOpensTheTabsByTheirTitles() throws Exception {
        androidx.preference.PreferenceFragmentCompat screen = (androidx.preference.PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateConversionPreferenceFragment");
        // Scrolling binds the entry's row, so it can be found by its label.
        screen.scrollToPreference("candidate_tab_order_preference");
        SettingsRulesTest.settle();
        StartApp.tap(StartApp.findKeyLabelled(screen.getListView(), "Candidate tab order"));
        SettingsRulesTest.settle();
        // After the tap the activity shows the tab order screen, reached here through the
        // activity.
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) SettingsRulesTest.shown(screen.requireActivity()).requireView()).getChildAt(0);
        // Child 1 of a row holds its title; the third row, EISU_KANA in the stored order, is
        // titled Alphanumeric.
        assertEquals("Alphanumeric", ((TextView) ((android.view.ViewGroup) list.getChildAt(2)).getChildAt(1)).getText().toString());
    }
}
