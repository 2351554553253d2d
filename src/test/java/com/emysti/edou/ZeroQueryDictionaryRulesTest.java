/*
 * Tests the custom zero-query dictionary screen, which is reached through the dictionary settings
 * entry and filled only through its import button. The import reads a Gson-written list of
 * PendingEntry. pick writes that list to a cache file, answers the file picker's result with the
 * file's uri, chooses the first merge mode and returns the toast. shown lays out the list and
 * joins the visible rows with the count text, which count formats as shown-of-total. Rows are one
 * per word, so entries that share a word share a row: entries "あ→い" and "あ→う" give a single row
 * "あ". The tests then search, filter, sort, open groups, add words and delete them, checking the
 * rows and count after each step.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.CustomZeroQueryGroupState;
import unnamed.PendingEntry;

/** The custom zero-query dictionary screen, opened from the dictionary screen's entry: its groups and count, search,
 * filter and sort, a group's screen, adding and deleting, and the import of a picked file. */
@RunWith(RobolectricTestRunner.class)
public class ZeroQueryDictionaryRulesTest {

    /** Opens the screen as the dictionary screen's entry does (DictionaryNavigationListener). */
    static CustomZeroQueryDictionaryFragment open() throws Exception {
        PreferenceFragmentCompat dictionary = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("dictionaryPreferenceFragment");
        SettingsRulesTest.settle(() -> dictionary.findPreference("custom_zero_query_dictionary_preference") != null);
        dictionary.findPreference("custom_zero_query_dictionary_preference").performClick();
        StartApp.idle();
        // The fragment now displayed is expected to be the dictionary screen; the cast fails if
        // the entry's click did not navigate there.
        return (CustomZeroQueryDictionaryFragment) SettingsRulesTest.shown(dictionary.requireActivity());
    }

    /** The file in the format that the import reads (a list of the app's PendingEntry, as Gson writes it). */
    static String file(PendingEntry... entries) {
        // Gson writes the entries as a JSON array, which is the format the import parses.
        return new Gson().toJson(Arrays.asList(entries));
    }

    /** Picks a file with text through the import button and takes the first merge mode; returns the toast. */
    static String pick(CustomZeroQueryDictionaryFragment screen, String text) throws Exception {
        // The file is created in the app's cache directory, and its uri is handed back as the
        // picker's result.
        File file = File.createTempFile("zero_query", ".json", screen.requireContext().getCacheDir());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        StartApp.find(screen.requireView(), screen.getString(R.string.import_title)).performClick();
        Activity activity = screen.requireActivity();
        // The import button starts an activity for a result; its intent is reused so that the
        // answer matches that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Clears earlier toasts, so the settle condition below waits for this import's toast
        // rather than a previous one.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StartApp.idle();
        // The merge-mode choice is a list dialog; item 0 is the first mode.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows shown, then the count text. */
    static String shown(CustomZeroQueryDictionaryFragment screen) {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // A RecyclerView creates its child views only in a measure and layout pass; the fixed
        // 1000×2000 size lets the tests' few rows all be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        // Rows are read only while the list is visible, so a hidden list reports [] even if stale
        // children remain.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        // Gives, for example, "[あ, か] " followed by the count text.
        return rows + " " + ((TextView) screen.binding.countView).getText();
    }

    static String count(CustomZeroQueryDictionaryFragment screen, int shown, int total) {
        // Formats the count text with the number of rows shown and the total number of words.
        return screen.getString(R.string.custom_zero_query_count, shown, total);
    }

    @Test
    public void aPickedFileIsImportedOrRefusedAndItsWordsFollowOnTheKeyboard() throws Exception {
        // The IME is started before the screen, so that an editor is ready to receive the
        // committed word later.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        CustomZeroQueryDictionaryFragment screen = open();
        SettingsRulesTest.settle();
        // The store starts empty: no rows, and a count of 0 of 0.
        assertEquals("[] " + count(screen, 0, 0), shown(screen));

        // a file that isn't the list refuses with its toast and stores nothing
        assertEquals(screen.getString(R.string.fail_to_import_string), pick(screen, "{not a list"));
        SettingsRulesTest.settle();
        assertEquals("[] " + count(screen, 0, 0), shown(screen));

        // a good file is stored: the added count is toasted and each word is a row
        String toast = pick(screen, file(new PendingEntry(0, "あ", "い", true), new PendingEntry(0, "あ", "う", true),
                new PendingEntry(0, "か", "き", true)));
        // The toast counts the three entries added, while only two rows appear, because both of
        // あ's candidates share one row.
        assertEquals("3" + screen.getString(R.string.import_text_string), toast);
        SettingsRulesTest.settle(() -> shown(screen).equals("[あ, か] " + count(screen, 2, 2)));
        assertEquals("[あ, か] " + count(screen, 2, 2), shown(screen));

        // the imported words follow the committed word on the keyboard, with the zero-query switch on
        PreferenceFragmentCompat conversion = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("candidateConversionPreferenceFragment");
        SettingsRulesTest.settle(() -> conversion.findPreference("zero_query_suggestion_preference") != null);
        ((SwitchPreferenceCompat) conversion.findPreference("zero_query_suggestion_preference")).performClick();
        RecyclerView suggestions = ime.imeWindowBinding.suggestionRecycler;
        // Tapping key 1 composes input whose suggestions include "あ".
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        ((TextView) suggestions.getChildAt(SuggestionRulesTest.shown(suggestions).indexOf("あ"))).performClick();
        // After "あ" is committed, the bar shows its imported candidates in file order.
        SettingsRulesTest.settle(() -> SuggestionRulesTest.shown(suggestions).equals(Arrays.asList("い", "う")));
        assertEquals(Arrays.asList("い", "う"), SuggestionRulesTest.shown(suggestions));
        // Only the picked word reaches the editor; the zero-query words wait in the bar.
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void searchFilterAndSortNarrowTheGroupsAndTheCountTellsShownOfAll() throws Exception {
        CustomZeroQueryDictionaryFragment screen = open();
        pick(screen, file(new PendingEntry(0, "さ", "し", true), new PendingEntry(0, "か", "き", false),
                new PendingEntry(0, "た", "ち", true), new PendingEntry(0, "た", "つ", true)));
        SettingsRulesTest.settle(() -> shown(screen).equals("[か, さ, た] " + count(screen, 3, 3)));
        // Rows are sorted by word rather than by file order: さ came first in the file.
        assertEquals("by key", "[か, さ, た] " + count(screen, 3, 3), shown(screen));

        // the search matches a word or one of its candidates
        ((EditText) screen.binding.searchInput).setText("つ");
        SettingsRulesTest.settle();
        assertEquals("[た] " + count(screen, 1, 3), shown(screen));
        ((EditText) screen.binding.searchInput).setText("さ");
        SettingsRulesTest.settle();
        assertEquals("[さ] " + count(screen, 1, 3), shown(screen));
        ((EditText) screen.binding.searchInput).setText("");

        // the filter: a word whose candidates are all off is disabled
        View disabled = screen.requireView().findViewById(R.id.button_custom_zero_query_filter_disabled);
        // Only か has all its candidates off, so the disabled filter leaves just it.
        disabled.performClick();
        SettingsRulesTest.settle();
        assertEquals("[か] " + count(screen, 1, 3), shown(screen));
        // The enabled filter leaves the other two words.
        screen.requireView().findViewById(R.id.button_custom_zero_query_filter_enabled).performClick();
        SettingsRulesTest.settle();
        assertEquals("[さ, た] " + count(screen, 2, 3), shown(screen));

        // sorted by candidate count, the largest first
        first(screen.requireView(), Spinner.class).setSelection(2);
        StartApp.idle();
        SettingsRulesTest.settle();
        assertEquals("[た, さ] " + count(screen, 2, 3), shown(screen));
    }

    @Test
    public void aGroupOpensAndWordsAreAddedAndDeleted() throws Exception {
        CustomZeroQueryDictionaryFragment screen = open();
        // Two words, each with one candidate.
        pick(screen, file(new PendingEntry(0, "な", "に", true), new PendingEntry(0, "は", "ひ", true)));
        SettingsRulesTest.settle(() -> shown(screen).equals("[な, は] " + count(screen, 2, 2)));

        // a tapped row opens its word's candidates
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // The rows are sorted, so child 1 is は.
        list.getChildAt(1).performClick();
        StartApp.idle();
        CustomZeroQueryGroupFragment group = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(screen.requireActivity());
        // The group screen lists は's one candidate, ひ.
        SettingsRulesTest.settle(() -> ((CustomZeroQueryGroupState) group.getViewModel().uiState.getValue()).items.size() == 1);
        assertEquals("は", ((CustomZeroQueryGroupState) group.getViewModel().uiState.getValue()).groupId);
        // After going back, the list screen is fetched again from the activity rather than reusing
        // the old reference.
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();

        // add asks for a word and opens that word's group
        CustomZeroQueryDictionaryFragment back = (CustomZeroQueryDictionaryFragment) SettingsRulesTest.shown(screen.requireActivity());
        StartApp.find(back.requireView(), back.getString(R.string.add_string)).performClick();
        StartApp.idle();
        AlertDialog word = (AlertDialog) ShadowDialog.getLatestDialog();
        // The word is typed with spaces around it; the group id below is "ま", so the input is
        // trimmed.
        first(word.getWindow().getDecorView(), EditText.class).setText(" ま ");
        word.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        CustomZeroQueryGroupFragment added = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(screen.requireActivity());
        SettingsRulesTest.settle(() -> "ま".equals(((CustomZeroQueryGroupState) added.getViewModel().uiState.getValue()).groupId));
        assertEquals("ま", ((CustomZeroQueryGroupState) added.getViewModel().uiState.getValue()).groupId);
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();

        // a long-pressed row's menu deletes that word after asking
        CustomZeroQueryDictionaryFragment list2 = (CustomZeroQueryDictionaryFragment) SettingsRulesTest.shown(screen.requireActivity());
        // Still two rows: ま, which has no candidates, adds no row.
        SettingsRulesTest.settle(() -> shown(list2).equals("[な, は] " + count(list2, 2, 2)));
        // A long press on row 0, which is な, opens the row's popup menu.
        SettingsRulesTest.listIn(list2.requireView()).getChildAt(0).performLongClick();
        StartApp.idle();
        android.widget.ListView items = first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        // Item 2 of the popup's list is the delete entry that this test uses.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> shown(list2).equals("[は] " + count(list2, 1, 1)));
        assertEquals("[は] " + count(list2, 1, 1), shown(list2));

        // delete all empties the list after asking
        StartApp.find(list2.requireView(), list2.getString(R.string.custom_zero_query_delete_all)).performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> shown(list2).equals("[] " + count(list2, 0, 0)));
        assertEquals("[] " + count(list2, 0, 0), shown(list2));
        // With nothing left, the empty view is shown in place of the list.
        assertTrue(((TextView) list2.binding.emptyView).isShown());
    }

    /** The first view of type under view. */
    static <T extends View> T first(View view, Class<T> type) {
        // Searches depth-first, checking a view before its children, so the root itself can match.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // No view of the type was found anywhere under view.
        return null;
    }
}
