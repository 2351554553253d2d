/*
 * Robolectric tests of the candidate order screen and of how its saved orders reach the keyboard's
 * suggestions. The first test starts an IME service on an editor, imports two user words and types
 * a reading. It then opens the screen, looks the reading up, saves its order and types again to
 * see the saved word move to the front. The other two tests open the screen on its own, look up a
 * reading, then either check the listed candidates and row layout or drag a row and save. After
 * each click the tests poll adapter and savedOrderAdapter counts through SettingsRulesTest.settle
 * rather than asserting at once.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order saved on the candidate order screen leads the IME's suggestions for its reading. */
@RunWith(RobolectricTestRunner.class)
public class CandidateOrderTest {

    @Test
    public void aSavedOrderLeadsTheSuggestionsOfItsReading() throws Exception {
        // Builds and creates the service through Robolectric, so its onCreate runs inside the
        // test's shadowed Android environment.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        // Points the shared static field of UserDictionarySuggestionTest at this IME's suggestion
        // bar before that class's type helper is used here.
        UserDictionarySuggestionTest.suggestions = ime.imeWindowBinding.suggestionRecycler;
        // Each string is a tab-separated reading and word pair.
        UserDictionarySuggestionTest.importWords(2, "あか\t赤", "あかい\t赤い");
        List<String> shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        // 赤い is listed for the reading あか as well, because its reading begins with あか.
        assertEquals("the user's words, then the reading itself", Arrays.asList("赤", "赤い", "あか"), shown);

        // the screen: type the reading, look up its candidates (the reading alone here) and save their order
        CandidateOrderOverrideFragment screen = (CandidateOrderOverrideFragment) SettingsRulesTest.openScreen("candidateOrderOverrideFragment");
        // The screen's reading must be the same one typed on the keyboard, or the saved order
        // would not touch these suggestions.
        screen.binding.candidateInput.setText("あか");
        // the lookup button (CandidateOrderClickListener kind 0)
        screen.binding.clearButton.performClick();
        // Settle polls until the condition holds, so an unexpected candidate count leaves the test
        // waiting here rather than failing at an assertion.
        SettingsRulesTest.settle(() -> screen.adapter.getItemCount() == 1);
        screen.binding.addButton.performClick();
        SettingsRulesTest.settle(() -> screen.savedOrderAdapter.getItemCount() == 1);
        assertEquals(1, screen.savedOrderAdapter.getItemCount());

        // The same two keys as before, so the two lists can be compared directly.
        shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        // Worked case: before the save the list was 赤, 赤い, あか. The saved order holds only あか, so
        // あか moves to the front, and 赤 and 赤い keep their earlier relative order behind it.
        assertEquals("the saved word first, the others as they came", Arrays.asList("あか", "赤", "赤い"), shown);
    }

    @Test
    public void theScreenListsTheConversionsCandidates() throws Exception {
        // No IME is started here; the screen does the lookup by itself.
        CandidateOrderOverrideFragment screen = (CandidateOrderOverrideFragment) SettingsRulesTest.openScreen("candidateOrderOverrideFragment");
        screen.binding.candidateInput.setText("きょう");
        screen.binding.clearButton.performClick();
        // The reading きょう yields five candidates on this screen.
        SettingsRulesTest.settle(() -> screen.adapter.getItemCount() == 5);
        List<String> words = new java.util.ArrayList<>();
        // The adapter's items are read as plain objects and cast to CandidateOrderItem to reach
        // each word.
        for (Object item : screen.adapter.items) words.add(((unnamed.CandidateOrderItem) item).word);
        assertEquals(Arrays.asList("今日", "京", "強", "教", "きょう"), words);

        // the screen reorders only: its rows show a drag handle and no delete button
        android.view.ViewGroup row = (android.view.ViewGroup) candidates(screen).getChildAt(0);
        // The row's children are picked by position, so a reordered row layout would break these
        // two checks.
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        assertEquals("no delete button", View.GONE, row.getChildAt(2).getVisibility());
    }

    /**
     * The tall screen qualifier lets all five rows be laid out at once, so the fourth row exists
     * as a child view.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp") // a screen tall enough for all the rows
    public void aCandidateDraggedFromTheFourthRowToTheTopLandsThereInOneDrag() throws Exception {
        CandidateOrderOverrideFragment screen = (CandidateOrderOverrideFragment) SettingsRulesTest.openScreen("candidateOrderOverrideFragment");
        screen.binding.candidateInput.setText("きょう");
        screen.binding.clearButton.performClick();
        SettingsRulesTest.settle(() -> screen.adapter.getItemCount() == 5);
        // the fourth row (教) dragged by its handle past the top in one gesture
        StartApp.dragRow(candidates(screen).getChildAt(3), -3);
        screen.binding.addButton.performClick();
        SettingsRulesTest.settle(() -> screen.savedOrderAdapter.getItemCount() == 1);
        // Worked case: the looked-up order 今日, 京, 強, 教, きょう with 教 moved from index 3 to index 0
        // gives 教, 今日, 京, 強, きょう. The saved order keeps the whole list, not just the moved word.
        assertEquals(Arrays.asList("教", "今日", "京", "強", "きょう"), ((unnamed.SavedCandidateOrder) screen.savedOrderAdapter.getCurrentList().get(0)).candidates);
    }

    /** The screen's list of candidates, laid out. */
    private static android.view.ViewGroup candidates(CandidateOrderOverrideFragment screen) {
        // Scans only the root's direct children and picks the RecyclerView whose adapter is the
        // screen's candidate adapter, telling it apart from the saved-order list.
        android.view.ViewGroup root = (android.view.ViewGroup) screen.requireView();
        android.view.ViewGroup list = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof androidx.recyclerview.widget.RecyclerView
                    && ((androidx.recyclerview.widget.RecyclerView) root.getChildAt(i)).getAdapter() == screen.adapter) list = (android.view.ViewGroup) root.getChildAt(i);
        }
        // A RecyclerView creates no child rows until it is measured and laid out. A fixed 1000 by
        // 2000 pixel size makes getChildAt return real rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
