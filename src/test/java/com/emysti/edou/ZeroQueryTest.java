/*
 * Drives the keyboard service and the settings screens together under Robolectric. addCandidate
 * stores a candidate for a word through the group screen's edit dialog, and storedFor counts what
 * the service's DAO holds for that word. The test fills a group for あ, switches the zero-query
 * preference on, commits あ from the suggestion row and checks that the stored candidates follow
 * it. addCandidate waits until the stored count grows by one before it returns, so two calls in a
 * row each see the previous candidate already stored.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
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

/** The custom zero-query dictionary's words for a committed word are suggested after it, and a tap commits one. */
@RunWith(RobolectricTestRunner.class)
public class ZeroQueryTest {

    /** Adds candidate to the group of word through the group screen's edit dialog, opened as a group row's tap opens it. */
    static void addCandidate(IMEService ime, String word, String candidate) throws Exception {
        // Each call opens a new settings activity and sends every NavHostFragment in it to the
        // group screen, with the word as lookupKey.
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        Bundle args = new Bundle();
        args.putString("lookupKey", word);
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                ((NavHostFragment) host).getNavController().navigate(R.id.customZeroQueryGroupFragment, args);
            }
        }
        // Idling lets the navigation finish before the shown fragment is read and cast.
        StartApp.idle();
        CustomZeroQueryGroupFragment screen = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(activity);
        // The view model fills its state asynchronously; waiting until groupId equals the word
        // keeps the dialog from saving into a group that has not loaded yet.
        SettingsRulesTest.settle(() -> word.equals(((unnamed.CustomZeroQueryGroupState) screen.getViewModel().uiState.getValue()).groupId));
        // The count taken before the dialog is the baseline for the final wait: with one candidate
        // already stored for the word it is 1, and the wait ends at 2.
        int stored = storedFor(ime, word);
        screen.showEditDialog(null);
        // ShadowDialog hands back the most recently shown dialog; idling afterwards lets its views
        // be built before they are searched.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StartApp.idle();
        // the dialog's candidate field, above its switch
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(candidate);
        // Saving is awaited by polling storedFor until it reports exactly one row more than the
        // baseline.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> storedFor(ime, word) == stored + 1);
    }

    /**
     * Runs the suspend DAO query blocking on the IO dispatcher and keeps only the size of the
     * returned list.
     */
    static int storedFor(IMEService ime, String word) {
        return ((List) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                ime.entrySyncer.getDao().getEntries(word, continuation))).size();
    }

    @Test
    public void theWordsStoredForACommittedWordAreSuggestedAfterIt() throws Exception {
        // The service is created directly and its input view built by hand, so the editor from
        // startOnEditor is the one the keys commit into.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        addCandidate(ime, "あ", "い");
        addCandidate(ime, "あ", "う");
        // the candidate conversion screen's switch (off until set)
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateConversionPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("zero_query_suggestion_preference") != null);
        SwitchPreferenceCompat zeroQuery = screen.findPreference("zero_query_suggestion_preference");
        // The switch has to start off, so the suggestions seen later come from this click turning
        // it on and not from a default.
        assertFalse(zeroQuery.isChecked());
        zeroQuery.performClick();

        // One press of key_1 puts あ among the suggestions; tapping that suggestion commits the
        // word whose group was filled above.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        ((TextView) suggestions.getChildAt(SuggestionRulesTest.shown(suggestions).indexOf("あ"))).performClick();
        // After the commit the row holds the stored candidates in the order they were added, い
        // before う.
        SettingsRulesTest.settle(() -> SuggestionRulesTest.shown(suggestions).equals(Arrays.asList("い", "う")));
        assertEquals(Arrays.asList("い", "う"), SuggestionRulesTest.shown(suggestions));
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        ((TextView) suggestions.getChildAt(0)).performClick();
        StartApp.idle();
        // Tapping the first zero-query suggestion appends い after the committed あ, giving あい in
        // the editor.
        assertEquals("あい", editor.getText().toString());
    }
}
