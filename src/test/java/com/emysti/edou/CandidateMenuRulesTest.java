/*
 * Drives the keyboard service under Robolectric through the long-press menu of suggestions.
 * openMenu, labels and pick take the menu as the application's latest popup window, whose content
 * is a ListView with the labels as its adapter items; pick clicks an item by its label. Before
 * typing, the tests seed learnt words, a user dictionary word, templates or an imported model.
 * They then check the items shown for each candidate kind, that Close and a stale pick change
 * nothing, and that forgetting removes the predicted word's own row. They also check the room
 * check and Cancel of the NG word popup and the translate and prompt actions. Database state is
 * read back with SQL through helpers of other tests.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The suggestion bar's long-press menu: its items by the candidate's kind, Close, forgetting a predicted word, a stale pick, the NG word popup's room and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class CandidateMenuRulesTest {

    /** Long-presses the suggestion showing text; returns the menu that opens. */
    static PopupWindow openMenu(RecyclerView suggestions, String text) {
        LearningRulesTest.suggestion(suggestions, text).performLongClick();
        StartApp.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The message names the text long-pressed; a null menu fails here instead of in a later
        // call.
        assertTrue("the long press on " + text + " opens its menu", menu != null && menu.isShowing());
        return menu;
    }

    static List<Object> labels(PopupWindow menu) {
        ListView items = (ListView) menu.getContentView();
        List<Object> labels = new ArrayList<>();
        // Items are kept as the adapter returns them, so they compare by equals with the strings
        // from getString.
        for (int i = 0; i < items.getAdapter().getCount(); i++) labels.add(items.getAdapter().getItem(i));
        return labels;
    }

    static void pick(PopupWindow menu, String label) {
        ListView items = (ListView) menu.getContentView();
        // indexOf takes the first item equal to the label, and gives -1 when there is none, which
        // the assertion reports with all the labels.
        int index = labels(menu).indexOf(label);
        assertTrue(label + " in " + labels(menu), index >= 0);
        // The row view is built fresh from the adapter, and the position is passed as the row id
        // as well.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        StartApp.idle();
    }

    @Test
    public void eachCandidateKindGetsItsItemsAndCloseLeavesAllAsItWas() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // The helper's static list is set so that its type and lookup work on this service's
        // suggestion bar.
        UserDictionarySuggestionTest.suggestions = suggestions;
        // A user dictionary word 赤 for あか, a saved template and a learnt 垢 for あか give typing あか
        // candidates of four kinds.
        UserDictionarySuggestionTest.importWords(1, "あか\t赤");
        UserDictionarySuggestionTest.saveTemplate();
        SuggestionRulesTest.learn(ime, new LearnEntity("あか", "垢", 0, null, null, 1, 0L, false, null));
        String forget = ime.getString(R.string.candidate_action_forget_learning);
        String hide = ime.getString(R.string.candidate_action_hide_word);
        String close = ime.getString(R.string.candidate_action_close);

        // The returned list holds the suggestions shown after typing あ then か.
        List<String> shown = UserDictionarySuggestionTest.type(input, UserDictionarySuggestionTest.KEY_A, UserDictionarySuggestionTest.KEY_KA);
        editor.setHeight(240);
        StartApp.idle();
        // the learnt word alone can be forgotten; the user's word, the template and the plain reading can only be hidden
        assertEquals(Arrays.asList(forget, hide, close), labels(openMenu(suggestions, "垢")));
        for (String word : Arrays.asList("赤", "ありがとうございます", "あか")) {
            assertTrue(word + " in " + shown, shown.contains(word));
            PopupWindow menu = openMenu(suggestions, word);
            assertEquals(word, Arrays.asList(hide, close), labels(menu));
            // Each menu is dismissed before the next long press, so openMenu's latest popup is
            // always the new one.
            menu.dismiss();
        }

        // Close shuts the menu and does nothing else: the composition, the learnt word and the NG words stay
        PopupWindow menu = openMenu(suggestions, "垢");
        pick(menu, close);
        assertFalse(menu.isShowing());
        assertNull("no NG word popup", ime.ngWordPopup);
        assertEquals("あか", editor.getText().toString());
        // Waits before reading the tables, so a write set off late by the pick would still show in
        // the checks below.
        Thread.sleep(300);
        StartApp.idle();
        // Rows come back each followed by a semicolon, so 垢; is the single learnt row for あか.
        assertEquals("垢;", ImeStartTest.rows(ime.keyboardLayoutManager.themeDao.database, "SELECT out FROM learn_table WHERE input = 'あか'"));
        // An empty string means the ng_word table has no rows.
        assertEquals("", ImeStartTest.rows(ime.ngWordRepository.dao.database, "SELECT tango FROM ng_word"));
    }

    @Test
    public void forgettingAPredictedWordForgetsItUnderItsOwnReading() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // Prediction from the learn dictionary must be on for 愛, learnt under あい, to be offered
        // when only あ is typed.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("enable_prediction_search_learn_dictionary_preference", true).commit();
        SuggestionRulesTest.learn(ime, new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("あい", "愛", 1, null, null, 1, 0L, false, null));
        String sql = "SELECT input, out FROM learn_table ORDER BY id";

        // 愛, predicted for あ, is learnt for あい: that row goes, あ's 亜 stays
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        editor.setHeight(240);
        StartApp.idle();
        pick(openMenu(suggestions, "愛"), ime.getString(R.string.candidate_action_forget_learning));
        // changed gets the table as it was before the pick, あ:亜;あい:愛;, and returns it after the
        // change; only the あい row is gone.
        assertEquals("あ:亜;", LearningRulesTest.changed(ime, sql, "あ:亜;あい:愛;"));
        // Typing あ again shows that 愛 is no longer predicted.
        SuggestionRulesTest.retypeA(input);
        assertFalse(SuggestionRulesTest.shown(suggestions).contains("愛"));
    }

    @Test
    public void anItemPickedAfterTheEditorMovedOnDoesNothing() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        editor.setHeight(240);
        StartApp.idle();

        // the editor reports a moved cursor while the menu is open: the menu's request is stale, a pick only closes it
        PopupWindow menu = openMenu(suggestions, "あ");
        // The arguments are the old selection, the new selection and the composing span. The
        // cursor moves from 1 to 0 while あ still composes over 0..1, and that makes the open menu
        // stale.
        ime.onUpdateSelection(1, 1, 0, 0, 0, 1);
        pick(menu, ime.getString(R.string.candidate_action_hide_word));
        assertFalse(menu.isShowing());
        assertNull("no NG word popup for a stale menu", ime.ngWordPopup);
    }

    @Test
    public void theNgWordPopupNeedsRoomAndItsCancelHandsTheKeysBack() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        String hide = ime.getString(R.string.candidate_action_hide_word);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();

        // no room above the keyboard: a message instead of the popup
        editor.setHeight(0);
        StartApp.idle();
        pick(openMenu(suggestions, "あ"), hide);
        assertNull(ime.ngWordPopup);
        // Instead of the popup, a toast shows the ime_popup_unavailable message.
        assertEquals(ime.getString(R.string.ime_popup_unavailable), ShadowToast.getTextOfLatestToast());

        // with room it opens and takes the keys; Cancel closes it, stores nothing, and the keys type into the editor again
        editor.setHeight(240);
        StartApp.idle();
        pick(openMenu(suggestions, "あ"), hide);
        PopupWindow popup = (PopupWindow) ime.ngWordPopup;
        assertTrue(popup.isShowing());
        // Cancel both closes the popup and clears the service's ngWordPopup field, as the next
        // lines check.
        popup.getContentView().findViewById(R.id.button_ng_word_registration_cancel).performClick();
        StartApp.idle();
        assertFalse(popup.isShowing());
        assertNull(ime.ngWordPopup);
        // key_2 adds か after the editor's あ, showing the keys type into the editor again and not
        // into the popup's field.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_2));
        StartApp.idle();
        assertEquals("あか", editor.getText().toString());
        assertEquals("", ImeStartTest.rows(ime.ngWordRepository.dao.database, "SELECT tango FROM ng_word"));
    }

    @Test
    public void aRefusedTranslationShowsItsFailureAndKeepsTheSuggestion() throws Exception {
        // Reset first, so the request count checked below comes from this test alone.
        EdouApiFake.reset();
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // an answer in another language than the keyboard's: TranslationClient refuses it
        EditText editor = ImeLifecycleRulesTest.translateSuggestion(ime, "{\"target\":\"en\",\"translation\":\"rain\"}");
        // The expected toast is the failure string, then ": " and the reason for the refusal.
        String failed = ime.getString(R.string.candidate_translation_failed) + ": Unexpected translation target";
        EdouErrorRulesTest.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // One request only: the refused answer is not sent again.
        assertEquals(1, EdouApiFake.requests.size());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals("the suggestion's text stays", "あ", editor.getText().toString());
    }

    @Test
    public void aPromptActionOnAnImportedModelWritesItsAnswerForTheCandidate() throws Exception {
        // A model is imported and a template named Polite is saved before the service is built, so
        // its menu can list the template.
        GemmaSettingsRulesTest.importModel();
        GemmaPromptTemplateFragment templates = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        SettingsListRulesTest.addTemplate(templates);
        SettingsListRulesTest.saveTemplate("Polite", "Make it polite");
        // Waits until the template list shows the saved row, so the template is stored before the
        // keyboard reads templates.
        EdouErrorRulesTest.await(() -> DictionaryToolSettingsTest.rows(templates).equals("Polite;"));
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        ImeLifecycleRulesTest.tapKey(input, com.obvino.tenkey.R.id.key_1);
        editor.setHeight(240);
        StartApp.idle();
        LearningRulesTest.suggestion(ime.imeWindowBinding.suggestionRecycler, "あ").performLongClick();
        // The menu is waited for, not read right after the long press as openMenu does.
        EdouErrorRulesTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The Translate item is listed next to the template's item.
        assertTrue(labels(menu).toString(), labels(menu).contains(ime.getString(R.string.candidate_action_translate)));
        // The item labelled with the template's name runs its prompt on the long-pressed
        // candidate.
        pick(menu, "Polite");
        // the model stand-in answers the candidate under the action's label, in the candidate's place
        EdouErrorRulesTest.await(() -> editor.getText().toString().equals("Polite: あ"));
        assertEquals("Polite: あ", editor.getText().toString());
    }
}
