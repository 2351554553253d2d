/*
 * Robolectric tests that drive the keyboard service through its real input view and check what the
 * suggestion bar lists. They cover an NG word saved from a candidate's menu being dropped, the
 * learning preferences changing how many learnt words appear and whether a pick is stored, a Zenz
 * model path reordering candidates once input rests, and an autofill inline response filling the
 * bar until typing replaces it. Each test builds a fresh service, creates its input view and
 * starts it on an editor, then taps keys and idles the main looper before reading the
 * RecyclerView's children.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContextHelper;
import unnamed.RomajiMatch;

/** What the suggestions leave out: words hidden as NG words, and learnt words as the learning settings shape them. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionRulesTest {

    /**
     * Reads the bar as its laid-out rows: a TextView child gives its text, and any other child,
     * such as an inline suggestion's container, becomes the fixed label "inline suggestion". Rows
     * not yet laid out are missed, so callers idle the looper first.
     */
    static List<String> shown(RecyclerView suggestions) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            View row = suggestions.getChildAt(i);
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : "inline suggestion");
        }
        return texts;
    }

    static void learn(IMEService ime, LearnEntity... rows) {
        // The preference is written with commit, so it is stored before the rows go in and before
        // the next keystroke asks for candidates.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("learn_prediction_preference", true).commit();
        // The repository's insert is a suspend call, so it is run through runBlocking on the IO
        // dispatcher with the continuation passed by hand; the method returns only after the rows
        // are in the database.
        ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                ime.learnRepository.insertAll(java.util.Arrays.asList(rows), continuation));
    }

    /** Clears the composition (one kana) and types あ again. */
    static void retypeA(View input) {
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
        // Idling after each tap lets the bar refresh for the delete before the new kana is
        // composed.
        StartApp.idle();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
    }

    @Test
    public void aHiddenWordIsNoLongerSuggested() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // One learnt row maps the reading あ to 亜, so typing あ offers 亜 ahead of the raw kana.
        learn(ime, new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null));

        // あ suggests the learnt 亜 first; its menu's Hide word stores it as an NG word
        PopupWindow popup = CandidateActionTest.openHideWord(ime, input, editor);
        View content = popup.getContentView();
        // The registration dialog opens prefilled with the candidate's word.
        assertEquals("亜", ((EditText) content.findViewById(R.id.edit_text_ng_word_tango_registration)).getText().toString());
        content.findViewById(R.id.button_ng_word_registration_save).performClick();
        // Expected row in the form reading:word:match mode; and saving from this dialog records
        // the CONTAIN mode.
        String stored = "あ:亜:" + NgWord.MatchMode.CONTAIN.name() + ";";
        assertEquals(stored, SettingsJobsTest.pollNgWords(ime.ngWordRepository.dao.database, stored));
        // The database row alone is not enough: the filter reads ime.ngWords, so the test waits
        // for that list to reload, or retyping could still show 亜.
        SettingsRulesTest.settle(() -> !ime.ngWords.isEmpty());

        retypeA(input);
        List<String> texts = shown(suggestions);
        // あ still appearing shows the bar was rebuilt and only 亜 was removed.
        assertTrue(texts.toString(), texts.contains("あ"));
        assertFalse("the hidden word is left out: " + texts, texts.contains("亜"));
    }

    @Test
    public void learningSettingsShapeTheLearntSuggestions() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // Three learnt words share the prefix あ, but only 亜 has the reading あ exactly, which lets
        // the prediction search setting show its effect.
        learn(ime, new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あい", "愛", 1, null, null, 1, 0L, false, null),
                new LearnEntity("あお", "青", 2, null, null, 1, 0L, false, null));

        // the learn dictionary's prediction search off (its default): only the words learnt for あ itself
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        // With prediction search off, only 亜 (reading exactly あ) is offered, ahead of the raw あ.
        assertEquals(java.util.Arrays.asList("亜", "あ"), shown(suggestions));

        // on the conversion engine screen: prediction search on, at most 2 learnt candidates
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("conversionEnginePreferenceFragment");
        // settle waits until the screen has inflated its preferences, since findPreference returns
        // null before that.
        SettingsRulesTest.settle(() -> screen.findPreference("learn_dictionary_prediction_candidate_limit_preference") != null);
        SwitchPreferenceCompat search = screen.findPreference("enable_prediction_search_learn_dictionary_preference");
        assertFalse(search.isChecked());
        search.performClick();
        SeekBarPreference limit = screen.findPreference("learn_dictionary_prediction_candidate_limit_preference");
        // Worked case: three learnt words match the prefix あ and the limit goes from 4 to 2, so 亜
        // and 愛 are kept and 青 is cut before the raw あ.
        assertEquals(4, limit.getValue());
        limit.setValue(2);
        retypeA(input);
        assertEquals(java.util.Arrays.asList("亜", "愛", "あ"), shown(suggestions));

        // the toolbar's learning pause: a tapped candidate is not learnt until the pause ends
        ime.suggestionAdapter.romajiMatchHandler.invoke(RomajiMatch.LEARNING_PAUSE);
        suggestions.getChildAt(2).performClick();
        StartApp.idle();
        ime.suggestionAdapter.romajiMatchHandler.invoke(RomajiMatch.LEARNING_PAUSE);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        suggestions.getChildAt(0).performClick();
        StartApp.idle();
        // Both commits reach the editor, so only learning was paused, not input.
        assertEquals("あか", editor.getText().toString());
        // Rows whose output is あ or か; the expected single か:か; row proves the paused pick was not
        // stored while the later one was.
        String sql = "SELECT input, out FROM learn_table WHERE out IN ('あ', 'か') ORDER BY id";
        String learnt = "";
        // Learning writes run off the main thread, so this polls up to 300 times at 100 ms (about
        // 30 s) and stops at the first row found.
        for (int i = 0; i < 300 && learnt.isEmpty(); i++) {
            Thread.sleep(100);
            StartApp.idle();
            learnt = ImeStartTest.rows(ime.keyboardLayoutManager.themeDao.database, sql);
        }
        assertEquals("か:か;", learnt);
    }

    @Test
    public void withAZenzModelTheCandidatesFollowTheZenzRuntimesScores() throws Exception {
        // the Zenz screen's model entry holds a model: Zenz rescoring is on
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("zenz_model_path", "content://models/zenz.gguf").commit();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        learn(ime, new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null));
        // The editor already holds あ with the cursor after it, so the text before the next
        // composition contains あ.
        editor.setText("あ");
        editor.setSelection(1);
        StartApp.idle();
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        // Straight after the keystroke the bar keeps the plain order, learnt 亜 first.
        assertEquals(java.util.Arrays.asList("亜", "あ"), shown(suggestions));
        // once the input rests, the runtime stand-in scores あ higher, as the text before it holds it
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        EdouErrorRulesTest.await(() -> shown(suggestions).get(0).equals("あ"));
        assertEquals(java.util.Arrays.asList("あ", "亜"), shown(suggestions));
    }

    /** The system's autofill response to request: one suggestion for each hint, whose content provider hands its chip's surface. */
    static android.view.inputmethod.InlineSuggestionsResponse inlineResponse(android.view.inputmethod.InlineSuggestionsRequest request, String... hints) {
        // One provider serves every suggestion. provideContent answers with a SurfacePackage made
        // through its hidden constructor around a fresh SurfaceControl, so each chip gets a
        // surface to attach; the other two callbacks do nothing.
        com.android.internal.view.inline.IInlineContentProvider provider = new com.android.internal.view.inline.IInlineContentProvider.Stub() {
            @Override
            public void provideContent(int width, int height, com.android.internal.view.inline.IInlineContentCallback callback) throws android.os.RemoteException {
                callback.onContent(org.robolectric.util.ReflectionHelpers.callConstructor(android.view.SurfaceControlViewHost.SurfacePackage.class,
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.view.SurfaceControl.class, new android.view.SurfaceControl()),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.view.accessibility.IAccessibilityEmbeddedConnection.class, null),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.window.InputTransferToken.class, null),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.view.ISurfaceControlViewHost.class, new android.view.ISurfaceControlViewHost.Default())), width, height);
            }

            @Override
            public void requestSurfacePackage() {
            }

            @Override
            public void onSurfacePackageReleased() {
            }
        };
        List<android.view.inputmethod.InlineSuggestion> offered = new ArrayList<>();
        for (String hint : hints) {
            // Each hint becomes one suggestion using the request's first presentation spec,
            // sourced from autofill, typed as a suggestion and not pinned.
            offered.add(new android.view.inputmethod.InlineSuggestion(android.view.inputmethod.InlineSuggestionInfo.newInlineSuggestionInfo(
                    request.getInlinePresentationSpecs().get(0), android.view.inputmethod.InlineSuggestionInfo.SOURCE_AUTOFILL,
                    new String[]{hint}, android.view.inputmethod.InlineSuggestionInfo.TYPE_SUGGESTION, false), provider));
        }
        return android.view.inputmethod.InlineSuggestionsResponse.newInlineSuggestionsResponse(offered);
    }

    @Test
    public void anInlineSuggestionsResponseShowsItsSuggestionsInTheBar() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        android.view.inputmethod.InlineSuggestionsRequest request = ime.onCreateInlineSuggestionsRequest(new android.os.Bundle());
        // The service asks the system for at most 4 inline suggestions.
        assertEquals(4, request.getMaxSuggestionCount());
        // A true return means the service took the response; the bar updates later, hence the
        // await on the adapter count.
        assertTrue(ime.onInlineSuggestionsResponse(inlineResponse(request, "emailAddress", "password")));
        EdouErrorRulesTest.await(() -> suggestions.getAdapter().getItemCount() == 2);
        StartApp.idle();
        assertEquals("the bar shows them", View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Inline rows are ViewGroups wrapping an InlineContentView rather than TextViews.
            assertTrue(((ViewGroup) suggestions.getChildAt(i)).getChildAt(0) instanceof android.widget.inline.InlineContentView);
        }
        // typing's suggestions take their place, and the bar hides once nothing is composing
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", shown(suggestions).get(0));
        // Enter commits the composition, leaving nothing composing, so the bar is set GONE.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_enter));
        StartApp.idle();
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
