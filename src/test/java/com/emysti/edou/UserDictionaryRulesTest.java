/*
 * Drives the user dictionary screen and the system user dictionary builder inside the settings
 * activity under Robolectric. Saves and deletes finish on background work, so the tests poll the
 * main looper with until() and waitFor() until the shown rows match. They use pause() for a fixed
 * wait when the expected result is that nothing changes. The screen's rows are read back as one
 * string through shown(). Dialogs are reached through the latest dialog that Robolectric recorded
 * and answered by pressing their buttons.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import java.io.File;
import java.nio.file.Files;

/** Rules of the user dictionary screen (the list's order and search, the word dialog's checks and part of speech, the
 * delete-all question) and of the system user dictionary builder's delete items and its built dictionary. */
@RunWith(RobolectricTestRunner.class)
public class UserDictionaryRulesTest {

    /**
     * Set by open() and used by the tests and helpers until the next open() replaces it.
     */
    private UserDictionaryFragment screen;
    /**
     * The container of the screen's word rows; shown() reads its children as TextViews.
     */
    private LinearLayout rows;

    /** Shows the user dictionary screen in the settings activity (as UserDictionarySuggestionTest does). */
    private void open() {
        // open() declares no checked exceptions, so any setup failure is rethrown as an
        // AssertionError and fails the test.
        try {
            FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
            screen = new UserDictionaryFragment();
            rows = ConversionRulesTest.rowsOf(activity, screen, 2);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rows' texts, joined by ";". */
    private String shown() {
        StringBuilder text = new StringBuilder();
        // A ';' follows every row, so an empty list gives "" and two rows give "a;b;"; a child
        // that is not a TextView would throw ClassCastException.
        for (int i = 0; i < rows.getChildCount(); i++) text.append(((TextView) rows.getChildAt(i)).getText()).append(';');
        return text.toString();
    }

    /** Runs the main looper until done holds (the writes run on background dispatchers), at most ~30 s. */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // 1500 rounds of 20 ms give about 30 s; on timeout it returns quietly, and the caller's
        // own assertion reports the failure.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            StartApp.idle();
            Thread.sleep(20);
        }
    }

    /** Lets a background job that a tap might have started run (for checks that nothing changed). */
    static void pause() throws Exception {
        // Waits a fixed time, about 15 × 20 ms plus the idles, because there is no change to wait
        // for.
        for (int i = 0; i < 15; i++) {
            StartApp.idle();
            Thread.sleep(20);
        }
    }

    /**
     * The assertion after the polling reports the text actually shown if the wait timed out.
     */
    private void waitFor(String expected) throws Exception {
        until(() -> shown().equals(expected));
        assertEquals(expected, shown());
    }

    /**
     * Searches depth first and returns the first Spinner found, or null if the tree holds none.
     */
    private static Spinner spinnerIn(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The cast needs the latest dialog to be an appcompat AlertDialog; a dialog of another class
     * throws ClassCastException.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theListIsSortedByReadingAndTheSearchFindsReadingOrWord() throws Exception {
        open();
        // The words are saved out of reading order, so the expected list shows that the screen
        // sorts them.
        String[][] words = {{"そら", "空"}, {"あめ", "雨"}, {"かさ", "傘"}, {"あまぐも", "雨雲"}};
        for (String[] word : words) screen.saveWord(new UserWord(0, word[1], word[0], 0, 4000));
        // Each row shows the reading, two spaces, then the word; あまぐも comes before あめ because ま
        // precedes め.
        String all = "あまぐも  雨雲;あめ  雨;かさ  傘;そら  空;";
        waitFor(all);

        // The search field is the first child of the screen's root view.
        EditText search = (EditText) ((ViewGroup) screen.getView()).getChildAt(0);
        search.setText("雨");
        // Checked right after setText without waiting, so the filter has to apply within that
        // call.
        assertEquals("a word holding the text", "あまぐも  雨雲;あめ  雨;", shown());
        search.setText("さ");
        assertEquals("a reading holding the text", "かさ  傘;", shown());
        search.setText("ゆき");
        assertEquals("", shown());
        // the search stays while the words change
        screen.saveWord(new UserWord(0, "雪", "ゆき", 0, 4000));
        waitFor("ゆき  雪;");
        search.setText("");
        waitFor("あまぐも  雨雲;あめ  雨;かさ  傘;そら  空;ゆき  雪;");
    }

    @Test
    public void theWordDialogNeedsAWordAndKeepsThePartOfSpeechAndTheReadingAsThePreferenceSays() throws Exception {
        open();
        String add = screen.getString(R.string.add_string);

        // an empty word (spaces only) stores nothing
        UserWordDialogTest.save(UserWordDialogTest.open(StartApp.find(screen.getView(), add)), "ねこ", "  ", "100");
        // Nothing is expected to appear, so a fixed pause replaces a wait on a condition.
        pause();
        assertEquals("", shown());

        // the picked part of speech is stored and shown again; a cost that is not a number is 4000
        List<EditText> fields = UserWordDialogTest.open(StartApp.find(screen.getView(), add));
        Spinner pos = spinnerIn(dialog().getWindow().getDecorView());
        // The part-of-speech spinner starts at its first entry.
        assertEquals(0, pos.getSelectedItemPosition());
        pos.setSelection(3);
        // The word " 猫 " must show trimmed as 猫, and the cost 99999999999 is above
        // Integer.MAX_VALUE (2147483647), so it cannot be read as an int.
        UserWordDialogTest.save(fields, "ねこ", " 猫 ", "99999999999");
        waitFor("ねこ  猫;");
        UserWordDialogTest.open(rows.getChildAt(0));
        assertEquals("Adjective", spinnerIn(dialog().getWindow().getDecorView()).getSelectedItem().toString());
        // The reopened dialog has new views, so its fields are collected again into a fresh list;
        // index 2 is the cost field.
        UserWordDialogTest.fields(dialog().getWindow().getDecorView(), fields = new java.util.ArrayList<>());
        assertEquals("4000", fields.get(2).getText().toString());
        // the edit keeps the part of speech unless another is picked
        UserWordDialogTest.save(fields, "ねこ", "ネコ", "300");
        waitFor("ねこ  ネコ;");
        // Reopening the row shows the new cost 300 and the spinner still at position 3, since no
        // other entry was picked.
        assertEquals("300", open(0).get(2).getText().toString());
        assertEquals(3, spinnerIn(dialog().getWindow().getDecorView()).getSelectedItemPosition());
        // The negative button closes the dialog without saving.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // the dictionary screen's preserve-whitespace switch keeps the reading's spaces; the word is trimmed still
        PreferenceFragmentCompat dictionary = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("dictionaryPreferenceFragment");
        // The preference is looked up only after the preference screen has inflated it.
        until(() -> dictionary.findPreference("preserve_dictionary_word_whitespace_preference") != null);
        SwitchPreferenceCompat preserve = dictionary.findPreference("preserve_dictionary_word_whitespace_preference");
        // The test expects this single click to turn the switch on.
        preserve.performClick();
        // A fresh screen is shown before adding a word under the new setting.
        open();
        waitFor("ねこ  ネコ;");
        UserWordDialogTest.save(UserWordDialogTest.open(StartApp.find(screen.getView(), add)), " い ぬ", " 犬 ", "");
        // The reading " い ぬ" keeps its spaces, and its leading space sorts it before ねこ.
        waitFor(" い ぬ  犬;ねこ  ネコ;");
    }

    /** Opens the dialog of row i; returns its fields. */
    private List<EditText> open(int i) {
        // Uses the row shown by the current screen; i must be below the row count.
        return UserWordDialogTest.open(rows.getChildAt(i));
    }

    @Test
    public void deleteAllAsksFirstAndCancelKeepsTheWords() throws Exception {
        open();
        screen.saveWord(new UserWord(0, "雨", "あめ", 0, 4000));
        screen.saveWord(new UserWord(0, "傘", "かさ", 0, 4000));
        waitFor("あめ  雨;かさ  傘;");
        View delete = StartApp.find(screen.getView(), screen.getString(R.string.delete_string));

        StartApp.tap(delete);
        StartApp.idle();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pause();
        assertEquals("あめ  雨;かさ  傘;", shown());

        // Clears earlier toasts, so the later check sees only the toast from this delete.
        ShadowToast.reset();
        StartApp.tap(delete);
        StartApp.idle();
        // The dialog's title must be the delete-all question before its positive button is
        // pressed.
        assertEquals(screen.getString(R.string.delete_all), ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("");
        assertEquals(screen.getString(R.string.deleted_all_words_text), ShadowToast.getTextOfLatestToast());
    }

    /** Whether the builder screen's options menu, as the activity builds it, shows the delete-built item. */
    private static boolean deleteBuiltShown(FragmentActivity activity) {
        // A fresh menu is filled and prepared on every call, so the item's visibility matches the
        // current state of the built file.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(0, menu);
        activity.onPreparePanel(0, null, menu);
        return menu.findItem(R.id.action_delete_built_system_user_dictionary).isVisible();
    }

    /** Picks the builder menu's item and answers its question with button. */
    private static void menu(FragmentActivity activity, int item, int button) {
        // Selects the item by its id through a RoboMenuItem, then answers the question dialog that
        // this opens.
        activity.onMenuItemSelected(0, new RoboMenuItem(item));
        StartApp.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        StartApp.idle();
    }

    @Test
    public void theSystemBuildersDeleteItemsAskFirstAndTheBuiltDictionaryGoesWithItsEntries() throws Exception {
        SystemUserDictionaryBuilderFragment screen = (SystemUserDictionaryBuilderFragment) SettingsRulesTest.openScreen("systemUserDictionaryBuilderFragment");
        FragmentActivity activity = screen.requireActivity();
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        File words = File.createTempFile("words", ".tsv", activity.getCacheDir());
        // Two entries, one per line, each with five tab-separated fields, led by the reading and
        // the word.
        Files.writeString(words.toPath(), "あめ\t雨\t100\t1\t1\nかさ\t傘\t200\t1\t1\n");
        ImportRulesTest.importSystemWords(screen, words, 0);
        until(() -> SystemUserDictionaryScreenTest.rows(list).equals("あめ 雨;かさ 傘;"));
        // The file whose presence counts as "built" for these checks.
        File built = new File(activity.getFilesDir(), "system_user_dictionary/token.dat");
        assertFalse("nothing built: no delete-built item", deleteBuiltShown(activity));
        View build = StartApp.find(screen.requireView(), "Build the dictionary");
        build.performClick();
        // The build runs in the background, so the test polls until the file exists.
        until(built::exists);
        assertTrue(deleteBuiltShown(activity));

        // delete built: Cancel keeps it; Delete removes the file (the entries stay) and the item
        menu(activity, R.id.action_delete_built_system_user_dictionary, AlertDialog.BUTTON_NEGATIVE);
        pause();
        assertTrue(built.exists());
        ShadowToast.reset();
        menu(activity, R.id.action_delete_built_system_user_dictionary, AlertDialog.BUTTON_POSITIVE);
        // The delete finishes in the background; its toast marks that it is done.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.system_user_dictionary_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(built.exists());
        assertFalse(deleteBuiltShown(activity));
        // Deleting the built dictionary leaves the imported entries in the list.
        assertEquals("あめ 雨;かさ 傘;", SystemUserDictionaryScreenTest.rows(list));

        // delete all: Cancel keeps the entries, Delete all empties the list; a build of no entries removes the built one
        build.performClick();
        until(built::exists);
        menu(activity, R.id.action_delete_all_system_user_dictionary, AlertDialog.BUTTON_NEGATIVE);
        pause();
        assertEquals("あめ 雨;かさ 傘;", SystemUserDictionaryScreenTest.rows(list));
        menu(activity, R.id.action_delete_all_system_user_dictionary, AlertDialog.BUTTON_POSITIVE);
        until(() -> SystemUserDictionaryScreenTest.rows(list).isEmpty());
        assertEquals("", SystemUserDictionaryScreenTest.rows(list));
        ShadowToast.reset();
        // The entries are gone, so this build shows the cleared toast and leaves no built file.
        build.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.system_user_dictionary_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(built.exists());
    }
}
