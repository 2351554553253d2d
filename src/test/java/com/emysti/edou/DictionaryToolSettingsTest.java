/*
 * Drives settings screens and one picker activity under Robolectric the way a user would: it opens
 * a screen, clicks a row, button or menu item, answers the dialog or the document picker's result,
 * then checks both what the screen shows and what ended up stored. Helpers lay views out at a
 * fixed 1000 by 2000 size so lists create their rows. They also collect row texts, click rows in
 * lists and popup menus, and read stored zero-query candidates straight from the repository. Each
 * asynchronous step is followed by StartApp.idle, or by settle given the condition that the next
 * assertion needs.
 */
package com.emysti.edou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import kotlinx.coroutines.Dispatchers;
import unnamed.ContextHelper;
import unnamed.DictionaryKey;
import unnamed.RecordItem;

/** Jobs of the Gemma prompt templates, external dictionary, system user dictionary, zero-query group and open
 * source licence screens, and of the Gemma image picker, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryToolSettingsTest {

    /**
     * Measures with EXACTLY specs and then lays out at the same size; a RecyclerView or list view
     * creates its child rows in a layout pass, so every helper calls this before counting or
     * reading children, and only rows that fit in the 2000 pixel height are seen.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** The titles of the template rows shown on the screen. */
    static String rows(GemmaPromptTemplateFragment screen) {
        // Each row's first child is cast to the title TextView, so a row laid out another way
        // throws ClassCastException; titles are joined with a trailing ';', so one row titled
        // Polite reads "Polite;".
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        layout(list);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0)).getText()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void aGemmaPromptTemplateAddedAndEditedIsStoredAndListed() throws Exception {
        GemmaPromptTemplateFragment screen = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        SettingsRulesTest.settle();
        // The add button opens a dialog; idle lets it show before the latest alert dialog is
        // taken, and without it the previous dialog (or none) could be returned.
        screen.requireView().findViewById(R.id.fab_add_template).performClick();
        StartApp.idle();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.edit_text_title)).setText("Polite");
        ((EditText) add.findViewById(R.id.edit_text_prompt)).setText("Make it polite");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog saves asynchronously, so settle is given the exact expected row text; the
        // assertion after it fails with the actual rows if they never matched.
        SettingsRulesTest.settle(() -> rows(screen).equals("Polite;"));
        assertEquals("Polite;", rows(screen));

        // a tap on the row edits that template
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // Row 0 is the only row, the template just added; its click opens the edit dialog already
        // filled from it, which the title check below proves.
        list.getChildAt(0).performClick();
        StartApp.idle();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = edit.findViewById(R.id.edit_text_title);
        assertEquals("Polite", title.getText().toString());
        title.setText("Very polite");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> rows(screen).equals("Very polite;"));
        assertEquals("Very polite;", rows(screen));

        // stored: the screen opened again reads it back from the table
        GemmaPromptTemplateFragment again = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        SettingsRulesTest.settle(() -> rows(again).equals("Very polite;"));
        assertEquals("Very polite;", rows(again));
        // The prompt is read through the templates field because rows show only titles; it still
        // holds the text typed at add time, since the edit changed only the title.
        assertEquals("Make it polite", again.templates.get(0).prompt);
    }

    @Test
    public void aDictionaryFilePickedForAnEntryIsImportedAndNamedThere() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        // The preference list is filled after the screen opens, so the key, external_dictionary_
        // followed by the DictionaryKey name, is awaited before findPreference is used; before any
        // import the entry has no summary.
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null);
        Preference entry = screen.findPreference("external_dictionary_EMOJI_TOKEN");
        assertEquals(null, entry.getSummary());
        entry.performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        // Clicking the entry starts the document picker for a result; the shadow records that
        // intent rather than launching anything, and the test answers it itself below.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File file = File.createTempFile("emoji", ".dat", activity.getCacheDir());
        // An int array written as a Java object stream is a file this entry accepts; the import is
        // expected to keep its bytes unchanged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new int[]{1, 2, 3});
        }
        ShadowToast.reset();
        // receiveResult hands the file Uri back as the picker's answer, which is what starts the
        // import; the toast is reset first so the settle condition sees only this import's toast.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dictionary imported", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.store.hasEntry(DictionaryKey.EMOJI_TOKEN));
        // The stored file must equal the picked file byte for byte, so the import copies the
        // stream as it is rather than re-serialising the object.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(screen.store.fileFor(DictionaryKey.EMOJI_TOKEN).toPath()));
        // the list is built again and the entry names the imported file (a file Uri gives no display name: the key's)
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null
                && "EMOJI_TOKEN".equals(String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary())));
        assertEquals("EMOJI_TOKEN", String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary()));
    }

    @Test
    public void aPickedFileHoldingAnObjectNoDictionaryHoldsIsRefused() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null);
        ((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // an object stream, but of a date, which no dictionary file holds
        File file = File.createTempFile("emoji", ".dat", activity.getCacheDir());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new java.util.Date(0L));
        }
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Import failed: Not a TOKEN_ARRAY file", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.store.hasEntry(DictionaryKey.EMOJI_TOKEN));
    }

    @Test
    public void aGlideIndexPickedForItsEntryIsImportedAsTheTextItIs() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_ENGLISH_QWERTY_GLIDE_INDEX") != null);
        ((Preference) screen.findPreference("external_dictionary_ENGLISH_QWERTY_GLIDE_INDEX")).performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // the index's own form: one word a line
        File file = File.createTempFile("glide", ".dat", activity.getCacheDir());
        // Plain UTF-8 text, not an object stream: this key takes the text format, so the same
        // picker path accepts files of a different form depending on the entry.
        Files.write(file.toPath(), "hello\nworld\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dictionary imported", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.store.hasEntry(DictionaryKey.ENGLISH_QWERTY_GLIDE_INDEX));
    }

    @Test
    public void importedWordsAreBuiltIntoTheSystemUserDictionary() throws Exception {
        SystemUserDictionaryBuilderFragment screen = (SystemUserDictionaryBuilderFragment) SettingsRulesTest.openScreen("systemUserDictionaryBuilderFragment");
        SettingsRulesTest.settle();
        FragmentActivity activity = screen.requireActivity();
        // The import is started through the activity's options menu, using a fake menu item that
        // carries the action's id.
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.action_import_system_user_dictionary));
        StartApp.idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File words = File.createTempFile("words", ".tsv", activity.getCacheDir());
        // Tab-separated lines of five fields each, a reading and a word first; two lines give the
        // two words that the build toast later counts.
        Files.writeString(words.toPath(), "あめ\t雨\t100\t1\t1\nかさ\t傘\t200\t1\t1\n");
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(words)));
        StartApp.idle();
        // The import pauses on this choice dialog; nothing is listed until one of its items is
        // clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // append
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        SettingsRulesTest.settle(() -> SystemUserDictionaryScreenTest.rows(list).equals("あめ 雨;かさ 傘;"));
        assertEquals("the imported words are listed", "あめ 雨;かさ 傘;", SystemUserDictionaryScreenTest.rows(list));
        // Importing only lists the words; the dictionary file does not exist until the build
        // button is pressed below.
        File built = new File(activity.getFilesDir(), "system_user_dictionary/token.dat");
        assertFalse(built.exists());

        ShadowToast.reset();
        StartApp.find(screen.requireView(), "Build the dictionary").performClick();
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Built the system user dictionary: 2 words", ShadowToast.getTextOfLatestToast());
        assertTrue(built.exists());
    }

    /** Opens the licence row titled title in group and returns the text of the page that it shows. */
    static String licencePage(ExpandableListView list, int group, String title) {
        // Expanding the group makes its child rows exist, and layout places them, so
        // findKeyLabelled can reach the row with that title.
        list.expandGroup(group);
        layout(list);
        View row = StartApp.findKeyLabelled(list, title);
        while (row.getParent() != list) row = (View) row.getParent();
        // findKeyLabelled may return a view nested inside the row; the loop above climbs to the
        // list's direct child, which getPositionForView needs to find the row's position.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        StartApp.idle();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        // The page's content is inside the dialog's custom panel; textIn joins the text of every
        // TextView under it.
        return textIn(page.findViewById(androidx.appcompat.R.id.custom));
    }

    /**
     * Depth first in child order, so texts are joined top to bottom with no separator; a view that
     * is neither a TextView nor a ViewGroup adds an empty string.
     */
    static String textIn(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(textIn(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void aLicenceRowShowsItsLicencePage() throws Exception {
        ExpandableListView list = (ExpandableListView) SettingsRulesTest.openScreen("openSourceFragment").requireView();
        // Group 1 is expected to hold the library rows and group 0 the app's own licence, whose
        // title is read from the app's string resource.
        String library = licencePage(list, 1, "FlexboxLayout");
        assertTrue(library, library.startsWith("FlexboxLayout") && library.contains("Apache License")
                && library.contains("TERMS AND CONDITIONS FOR USE, REPRODUCTION, AND DISTRIBUTION"));
        String app = licencePage(list, 0, RuntimeEnvironment.getApplication().getString(R.string.license_app));
        assertTrue(app, app.contains("MIT License") && app.contains("Permission is hereby granted"));
    }

    @Test
    public void theGemmaImagePickerHandsBackACopyOfThePickedImage() throws Exception {
        // One-element arrays let the anonymous receiver store its results where the test can read
        // them, because an inner class can only capture effectively final locals.
        Bundle[] answer = new Bundle[1];
        int[] code = {0};
        // The receiver's handler is on the main looper, so onReceiveResult runs on the main
        // thread, and the test waits for answer[0] to be set.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                answer[0] = data;
            }
        };
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.obvino.markdownhelperkeyboard.gemma.media.GemmaImagePickerActivity")
                .putExtra("com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER", receiver);
        // The activity class is loaded by name from the intent's component and built with that
        // same intent, so it can read the receiver extra; setup takes it through create, start and
        // resume, and starting the picker happens during that.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        StartApp.idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker opens", picker);
        File image = File.createTempFile("photo", ".png", activity.getCacheDir());
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        SettingsRulesTest.settle(() -> answer[0] != null);
        // The test expects result code 1 together with a bundle holding the copied file's path.
        assertEquals(1, code[0]);
        File copy = new File(answer[0].getString("com.sample.markdownhelperkeyboard.extra.GEMMA_IMAGE_PATH"));
        // The path handed back must name a different file holding the same bytes: the picked file
        // is copied, not passed on, and the activity finishes after answering.
        assertFalse(copy.equals(image));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertTrue(activity.isFinishing());
    }

    /** The custom zero-query group screen of word, as a group row's "open group" opens it. */
    static CustomZeroQueryGroupFragment openGroup(String word) throws Exception {
        // Navigates with lookupKey set to word, as a group row would; until the view model's state
        // reports groupId equal to word, the screen may still hold an empty or earlier state.
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        Bundle args = new Bundle();
        args.putString("lookupKey", word);
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        host.getNavController().navigate(R.id.customZeroQueryGroupFragment, args);
        StartApp.idle();
        CustomZeroQueryGroupFragment screen = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(activity);
        SettingsRulesTest.settle(() -> ((unnamed.CustomZeroQueryGroupState) screen.getViewModel().uiState.getValue()).groupId.equals(word));
        return screen;
    }

    /**
     * Reads word's candidates straight from the DAO, blocking on the IO dispatcher, so the result
     * reflects what is stored, not what the screen shows; the lambda passes runBlocking's
     * continuation into the suspending getEntries.
     */
    static String stored(CustomZeroQueryGroupFragment screen, String word) {
        StringBuilder candidates = new StringBuilder();
        for (Object item : (List) ContextHelper.INSTANCE.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                screen.getViewModel().repository.getDao().getEntries(word, continuation))) {
            candidates.append(((RecordItem) item).candidate).append(';');
        }
        return candidates.toString();
    }

    /** Taps the first candidate row and picks title in the menu that it opens (a popup window's list). */
    static void pickInRowMenu(CustomZeroQueryGroupFragment screen, String title) throws Exception {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // Layout runs inside the condition so rows are created as soon as the data reaches the
        // adapter.
        SettingsRulesTest.settle(() -> {
            layout(list);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        StartApp.idle();
        View item = null;
        // The row's menu is a popup window outside the fragment's view tree, so every window root
        // in WindowManagerGlobal's private mViews list is searched; a later window's match
        // replaces an earlier one, so the last match wins.
        for (View window : (List<View>) org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            View found = StartApp.findKeyLabelled(window, title);
            if (found != null) item = found;
        }
        assertNotNull("the row's menu offers " + title, item);
        // The label view found sits inside a menu row; the loop below climbs to the child of the
        // AdapterView, because getPositionForView and performItemClick need that row.
        View row = item;
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        android.widget.AdapterView menu = (android.widget.AdapterView) row.getParent();
        int position = menu.getPositionForView(row);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        StartApp.idle();
    }

    @Test
    public void aTappedZeroQueryCandidateIsEditedOrDeletedThroughItsMenu() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        // The view model comes from the activity's provider only to reach its repository, so a
        // candidate can be saved before the group screen opens; 0L and true are passed as they
        // stand.
        unnamed.CustomZeroQueryGroupViewModel model = new androidx.lifecycle.ViewModelProvider(activity).get(unnamed.CustomZeroQueryGroupViewModel.class);
        ContextHelper.INSTANCE.runBlocking(Dispatchers.getIO(), (scope, continuation) -> model.repository.saveCandidate(0L, "あ", "い", true, continuation));
        CustomZeroQueryGroupFragment screen = openGroup("あ");
        assertEquals("い;", stored(screen, "あ"));

        pickInRowMenu(screen, "Edit");
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's custom panel holds a single container whose first child is the text
        // field, already filled with the stored candidate.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        EditText field = (EditText) content.getChildAt(0);
        assertEquals("い", field.getText().toString());
        field.setText("う");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> stored(screen, "あ").equals("う;"));
        assertEquals("う;", stored(screen, "あ"));
        RecyclerView rows = SettingsRulesTest.listIn(screen.requireView());
        // Both the table and the visible row are checked, since the screen's list is refreshed
        // separately from the save.
        SettingsRulesTest.settle(() -> SystemUserDictionaryScreenTest.rows(rows).equals("う;"));
        assertEquals("the row shows the edited text", "う;", SystemUserDictionaryScreenTest.rows(rows));

        pickInRowMenu(screen, "Delete");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete confirmation's positive button was clicked above; the table is then expected
        // to hold no candidate for the word.
        SettingsRulesTest.settle(() -> stored(screen, "あ").isEmpty());
        assertEquals("", stored(screen, "あ"));
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // Laid out again so the removed row is no longer counted among the list's children.
        layout(list);
        assertEquals(0, list.getChildCount());
    }

    /** Picks the item at position in the list of the dialog shown last. */
    static void pickItem(int position) {
        // The dialog's list rows exist only after layout; position indexes both the child views
        // and the adapter, which agree only while the list shows its first item at the top.
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        layout(items);
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
    }

    @Test
    public void aZenzModelFileChosenIsStoredAndShownAndClearedAgain() throws Exception {
        androidx.preference.PreferenceFragmentCompat screen = (androidx.preference.PreferenceFragmentCompat) SettingsRulesTest.openScreen("zenzPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("zenz_model_path") != null);
        Preference model = screen.findPreference("zenz_model_path");
        assertEquals("No model chosen", String.valueOf(model.getSummary()));
        model.performClick();
        StartApp.idle();
        pickItem(1); // choose a model file
        StartApp.idle();
        Activity activity = screen.requireActivity();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // A content Uri is stored as its string without being opened, and the summary then shows
        // that same string.
        Uri file = Uri.parse("content://com.example.files/zenz-small.gguf");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        StartApp.idle();
        assertEquals(file.toString(), unnamed.PreferenceStore.getPreferences().getString("zenz_model_path", ""));
        assertEquals("content://com.example.files/zenz-small.gguf", String.valueOf(model.getSummary()));

        model.performClick();
        StartApp.idle();
        pickItem(0); // clear the model
        StartApp.idle();
        // Clearing writes an empty string instead of removing the key, which is why the null
        // default is never returned here; the summary goes back to the no-model text.
        assertEquals("", unnamed.PreferenceStore.getPreferences().getString("zenz_model_path", null));
        assertEquals("No model chosen", String.valueOf(model.getSummary()));
    }
}
