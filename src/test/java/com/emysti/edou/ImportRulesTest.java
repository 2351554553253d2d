/*
 * Opens each settings screen through SettingsRulesTest, presses its import or export control, and
 * answers the picker that Robolectric recorded with a file written to the cache directory. pick
 * then idles the main looper until the background job shows a toast and returns that text, which
 * is compared with a localized string or a literal message. The stored state is then read back
 * from Room, from SettingsRepository, from a list's views or from the store's file. Most cases
 * feed malformed input and check two things: the import is refused or partly skipped, and what was
 * stored before is kept.
 */
package com.emysti.edou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DictionaryKey;
import unnamed.MorseMap;
import unnamed.SettingsRepository;

/** The format rules and error paths of the settings screens' file imports and exports, with files fed to their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ImportRulesTest {

    /**
     * Writes text as UTF-8 under that name in the cache directory. Files.write truncates an
     * existing file, so reusing "ng.txt" replaces the earlier content.
     */
    static File file(Activity activity, String name, String text) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Runs the main looper until done holds (the jobs run on background dispatchers), at most ~30 s. */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // Runs at most 600 rounds of idle and a 50 ms sleep. It never fails by itself, and the
        // caller's next assertion reports a timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            StartApp.idle();
            Thread.sleep(50);
        }
        // One more idle after done holds, so main-thread work posted together with it runs before
        // the caller asserts.
        StartApp.idle();
    }

    /** Answers the picker that the screen opened last with file, and waits for the toast that the job shows. */
    static String pick(Activity activity, String action, File file) throws Exception {
        // Takes the next start-for-result intent off the activity's queue. Asserting its action
        // catches a screen that opened the other kind of document picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, picker.intent.getAction());
        // Without this reset, a toast from an earlier import would still be the latest one and the
        // wait below would end at once.
        ShadowToast.reset();
        // The result hands back a file: URI to the written file as the picked document.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each row comes back as reading:word:mode;.
     */
    static String ngRows(RoomDatabase database) throws Exception {
        return ImeStartTest.rows(database, "SELECT yomi, tango, matchMode FROM ng_word ORDER BY id");
    }

    @Test
    public void ngWordFilesSkipMalformedLinesAndAnEmptyFileAddsNothing() throws Exception {
        NgWordFragment screen = (NgWordFragment) SettingsRulesTest.openScreen("ngWordFragment");
        SettingsRulesTest.settle();
        Activity activity = screen.requireActivity();
        // The database is taken from the screen's view model, so reads see the same Room instance
        // the import writes to.
        RoomDatabase database = screen.getViewModel().dao.database;
        String importTitle = activity.getString(R.string.import_title);

        // blank lines, a line without a word, a blank word, extra fields and an unknown mode
        StartApp.find(screen.requireView(), importTitle).performClick();
        // Of these lines only two are kept: ほげ, whose extra field and CRLF end are ignored, and ふが
        // with the unknown mode NOPE. The blank lines, ただ without a word and the line with an
        // empty reading are all skipped.
        String toast = pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "ng.txt",
                "\nほげ\t保下\tCONTAIN\textra\r\nただ\n\n\t空\nふが\t不我\tNOPE\n"));
        // The toast is the count of added words followed by the localized import text.
        assertEquals("2" + activity.getString(R.string.import_text_string), toast);
        // NOPE comes back as COMPLETE_MATCH, the mode the unknown name ends up as.
        String stored = "ほげ:保下:CONTAIN;ふが:不我:COMPLETE_MATCH;";
        until(() -> {
            // ngRows throws checked exceptions, which a BooleanSupplier cannot, so they are
            // rethrown as AssertionError.
            try { return ngRows(database).equals(stored); } catch (Exception e) { throw new AssertionError(e); }
        });
        assertEquals(stored, ngRows(database));

        // an empty file: nothing to add
        StartApp.find(screen.requireView(), importTitle).performClick();
        // An empty file reports a count of 0.
        assertEquals("0" + activity.getString(R.string.import_text_string), pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "ng.txt", "")));
        SettingsRulesTest.settle();
        // The rows are the same as before the empty import.
        assertEquals(stored, ngRows(database));
        // (the export opens its file through a ParcelFileDescriptor, whose close Robolectric can't run on Java 17 without
        // --add-opens java.base/java.io: it is not driven here)
    }

    /**
     * Map names in the order of the screen's maps field.
     */
    static List<String> morseNames(MorseMapListFragment screen) {
        List<String> names = new ArrayList<>();
        for (MorseMap map : screen.maps) names.add(map.name);
        return names;
    }

    @Test
    public void morseMapFilesAreRefusedWholeOrImportedAsNewMapsAndAnExportImportsBack() throws Exception {
        MorseMapListFragment screen = (MorseMapListFragment) SettingsRulesTest.openScreen("morseMapListFragment");
        Activity activity = screen.requireActivity();
        List<String> before = morseNames(screen);
        String invalid = activity.getString(R.string.morse_invalid);
        // Each text is refused as a whole: text that is not JSON, an empty array, and a batch with
        // one bad map among good ones.
        String[] refused = {
                "not json",
                "[]",
                // the second map's command is unknown: neither map is stored
                "[{\"id\":\"a\",\"name\":\"Good\",\"entries\":[{\"signal\":\".\",\"type\":\"reading\",\"value\":\"あ\"}]},"
                        + "{\"id\":\"b\",\"name\":\"Bad\",\"entries\":[{\"signal\":\"-\",\"type\":\"command\",\"value\":\"NOPE\"}]}]",
        };
        for (String text : refused) {
            StartApp.find(screen.requireView(), activity.getString(R.string.morse_import)).performClick();
            // The input text is the assertion message, so a failure names the file that was not
            // refused.
            assertEquals(text, invalid, pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "morse.json", text)));
            assertEquals(text, before, morseNames(screen));
        }
        // No custom map reached the stored settings either, so the valid first map of the mixed
        // batch was not kept.
        assertEquals(0, new SettingsRepository(activity).getCustomMaps().size());

        // a map comes in under a new id
        StartApp.find(screen.requireView(), activity.getString(R.string.morse_import)).performClick();
        // The file gives id "a" and builtIn false. The stored map gets a fresh id, which is
        // checked below.
        assertEquals(activity.getString(R.string.morse_imported), pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "morse.json",
                "[{\"id\":\"a\",\"name\":\"Mine\",\"builtIn\":false,\"entries\":[{\"signal\":\"..-..\",\"type\":\"reading\",\"value\":\"ゐ\"},"
                        + "{\"signal\":\".-.-\",\"type\":\"english\",\"value\":\"q\"}]}]")));
        List<String> after = new ArrayList<>(before);
        after.add("Mine");
        assertEquals(after, morseNames(screen));
        List<MorseMap> own = new SettingsRepository(activity).getCustomMaps();
        assertEquals(1, own.size());
        assertFalse(own.get(0).id.equals("a"));

        // the export holds the user's maps; imported again it adds a second map with the same entries
        File exported = new File(activity.getCacheDir(), "morse_maps.json");
        // The export opens a create-document picker. Answering it with a cache file makes the job
        // write the user's maps there.
        StartApp.find(screen.requireView(), activity.getString(R.string.morse_export)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        // The export is written in the background, so this waits until the file has content.
        until(() -> exported.length() > 0);
        StartApp.find(screen.requireView(), activity.getString(R.string.morse_import)).performClick();
        assertEquals(activity.getString(R.string.morse_imported), pick(activity, Intent.ACTION_OPEN_DOCUMENT, exported));
        own = new SettingsRepository(activity).getCustomMaps();
        assertEquals(2, own.size());
        assertEquals("Mine", own.get(1).name);
        assertFalse(own.get(0).id.equals(own.get(1).id));
        // Replacing each map's own id with "id" in its serialized form leaves two equal texts, so
        // the maps differ only in id.
        assertEquals(MorseMap.serializeMaps(List.of(own.get(0))).replace(own.get(0).id, "id"),
                MorseMap.serializeMaps(List.of(own.get(1))).replace(own.get(1).id, "id"));
    }

    /**
     * Reads the repository's maps once. FlowKt.first takes the first emitted list, and runBlocking
     * on the IO dispatcher waits for it on the test thread. The raw Function2 and Continuation
     * casts let Java call these Kotlin suspend APIs.
     */
    static List<String> romajiNames(RomajiMapFragment screen) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object map : (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                FlowKt.first(screen.repository.observeAllMaps(), (Continuation) continuation))) {
            names.add(((RomajiMapEntity) map).getName());
        }
        return names;
    }

    @Test
    public void romajiAndClipboardFilesThatDontParseStoreNothing() throws Exception {
        RomajiMapFragment romaji = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        Activity activity = romaji.requireActivity();
        // Waits until the repository reports at least one map, so that before is not an empty list
        // read too early.
        until(() -> {
            try { return !romajiNames(romaji).isEmpty(); } catch (Exception e) { throw new AssertionError(e); }
        });
        List<String> before = romajiNames(romaji);
        String failed = activity.getString(R.string.fail_to_import_string);
        // Broken JSON, an empty array and a map with an empty mapData each fail the whole import.
        for (String text : new String[]{"{not json", "[]", "[{\"name\":\"NoEntries\",\"mapData\":{}}]"}) {
            StartApp.find(romaji.requireView(), activity.getString(R.string.import_romaji_maps)).performClick();
            assertEquals(text, failed, pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "romaji.json", text)));
            assertEquals(text, before, romajiNames(romaji));
        }
        // a map without a name is skipped, the other one stored; mapData may also come as a JSON string
        StartApp.find(romaji.requireView(), activity.getString(R.string.import_romaji_maps)).performClick();
        // The first map has no name and is skipped. The second gives mapData as an escaped JSON
        // string, which is parsed and stored, so the count is 1.
        assertEquals("1" + activity.getString(R.string.import_text_string), pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "romaji.json",
                "[{\"mapData\":{\"ka\":{\"kana\":\"か\",\"consume\":2}}},{\"name\":\"Mine\",\"mapData\":\"{\\\"ka\\\":{\\\"kana\\\":\\\"蚊\\\",\\\"consume\\\":2}}\"}]")));
        List<String> after = new ArrayList<>(before);
        after.add("Mine");
        assertEquals(after, romajiNames(romaji));
        RomajiMapEntity mine = RomajiMapSettingsTest.storedNamed(romaji.repository, "Mine");
        // The first component of ka's entry is 蚊, taken from the string-form mapData.
        assertEquals("蚊", mine.getMapData().get("ka").getFirst());
        assertFalse("an imported map is not made active", mine.isActive());

        ClipboardHistoryFragment clipboard = (ClipboardHistoryFragment) SettingsRulesTest.openScreen("clipboardHistoryFragment");
        SettingsRulesTest.settle();
        Activity settings = clipboard.requireActivity();
        // Counts the clipboard rows before the import through the repository's snapshot, a suspend
        // call run blocking on IO.
        int stored = ((List) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> clipboard.getViewModel().repository.snapshot())).size();
        StartApp.find(clipboard.getView(), settings.getString(R.string.import_title)).performClick();
        // The JSON array has no closing bracket, so parsing fails and the count taken above must
        // stay the same.
        assertEquals(failed, pick(settings, Intent.ACTION_OPEN_DOCUMENT, file(settings, "clipboard.json", "[\"a\", \"b\"")));
        assertEquals(stored, ((List) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> clipboard.getViewModel().repository.snapshot())).size());
    }

    @Test
    public void leavingTheRomajiMapsWhileAFileIsImportedCrashesNothing() throws Exception {
        RomajiMapFragment romaji = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        Activity activity = romaji.requireActivity();
        StartApp.find(romaji.requireView(), activity.getString(R.string.import_romaji_maps)).performClick();
        File file = file(activity, "romaji.json", "[{\"name\":\"Mine\",\"mapData\":{\"ka\":{\"kana\":\"蚊\",\"consume\":2}}}]");
        // An empty list means no thread threw while the activity was torn down during the import.
        assertEquals("no crash", Collections.emptyList(), pickAndLeave(activity, file));
    }

    /** What crashes when the picker hands the file over and the user leaves the settings while it is still imported. */
    static List<Throwable> pickAndLeave(Activity activity, File file) throws Exception {
        // Synchronized because the handler can be called from any thread that throws.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Every thread that has no handler of its own reports its uncaught errors to this list.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            // The activity is paused, stopped and destroyed right after the file is handed over,
            // while the import is still running.
            StartApp.controller.pause().stop().destroy();
            SettingsRulesTest.settle();
        } finally {
            // The earlier handler is restored in finally, even if the teardown or settle throws.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        return crashes;
    }

    @Test
    public void userDictionaryLinesSkipCommentsAndAWordImportedTwiceIsStoredOnce() throws Exception {
        // comments, blank and one-field lines are skipped, fields after the word are ignored
        UserDictionarySuggestionTest.importWords(2, "# よみ\t単語", "!Microsoft IME\tよみ\t語", "", "ただ", "\t空", "あめ\t雨\t名詞\t", "かさ\t傘\t名詞\tmemo");
        // the same word and reading again replaces the stored one
        UserDictionarySuggestionTest.importWords(3, "あめ\t雨", "ゆき\t雪");
        // Opens MainActivity and adds the fragment on the content view, so that its view model and
        // database can be read.
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserDictionaryFragment screen = new UserDictionaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        SettingsRulesTest.settle();
        // Two readings come from the first import and ゆき from the second, whose あめ replaces the
        // stored one. That leaves three distinct rows, ordered by reading.
        assertEquals("あめ:雨;かさ:傘;ゆき:雪;", ImeStartTest.rows(screen.getViewModel().repository.dao.getDatabase(),
                "SELECT reading, word FROM user_word ORDER BY reading"));
    }

    @Test
    public void aMicrosoftImeExportIsReadAsItsUtf16TextWhenThatSourceIsPicked() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserDictionaryFragment screen = new UserDictionaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StartApp.idle();
        // the export's own form: UTF-16 with a byte order mark, CRLF lines, '!' header lines
        File file = new File(activity.getCacheDir(), "ms_ime.txt");
        // Encoded as UTF-16LE with U+FEFF first, the file begins with the bytes FF FE, the
        // little-endian byte order mark.
        Files.write(file.toPath(), "\uFEFF!Microsoft IME Dictionary Tool\r\n!Format:WORDLIST\r\n\r\nあめ\t雨\t名詞\r\nかさ\t傘\t名詞\t\r\n"
                .getBytes(StandardCharsets.UTF_16LE));
        StartApp.find(screen.getView(), activity.getString(R.string.import_title)).performClick();
        StartApp.idle();
        // the third source, Microsoft IME
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        StartApp.idle();
        // Choosing the source opened the file picker, which is answered here.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // rows is located by position in the screen's view tree, as the first child of its third
        // child. Its child count shows how many entries are listed.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) screen.getView()).getChildAt(2)).getChildAt(0);
        SettingsRulesTest.settle(() -> rows.getChildCount() == 2);
        // Only the two word lines remain. The byte order mark, the '!' headers and the blank line
        // are dropped, and the part of speech and trailing tab are ignored.
        assertEquals("あめ:雨;かさ:傘;", ImeStartTest.rows(screen.getViewModel().repository.dao.getDatabase(),
                "SELECT reading, word FROM user_word ORDER BY reading"));
    }

    /** Picks a file through the builder's import menu and answers the append (0) or replace-all (1) question. */
    static String importSystemWords(SystemUserDictionaryBuilderFragment screen, File file, int mode) throws Exception {
        FragmentActivity activity = screen.requireActivity();
        // The menu item is fired on the activity directly, as if it had been chosen from the
        // toolbar.
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.action_import_system_user_dictionary));
        StartApp.idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ShadowToast.reset();
        // The append-or-replace question is asked after the file is picked. mode is the list
        // position clicked in the latest alert dialog.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StartApp.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(mode);
        // The job reports its counts in a toast, which is what is returned.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void systemUserDictionaryTextLinesOverwriteKnownEntriesAndItsExportImportsBack() throws Exception {
        SystemUserDictionaryBuilderFragment screen = (SystemUserDictionaryBuilderFragment) SettingsRulesTest.openScreen("systemUserDictionaryBuilderFragment");
        SettingsRulesTest.settle();
        FragmentActivity activity = screen.requireActivity();
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        // comment, blank and one-field lines are skipped; commas separate a line without tabs; fields past the ids are ignored
        assertEquals("Imported 2 words, 0 overwritten", importSystemWords(screen, file(activity, "words.txt",
                "# よみ\t単語\n\nあめ,雨,100,1,1\nかさ\t傘\t200\t1\t1\tmemo\nただ\n"), 0));
        // an entry already stored (same reading, word and ids) is overwritten, a new one added
        assertEquals("Imported 1 words, 1 overwritten", importSystemWords(screen, file(activity, "words.txt",
                "あめ\t雨\t300\t1\t1\nゆき\t雪\t10\t1\t1\n"), 0));
        // An empty file adds and overwrites nothing.
        assertEquals("No new words, 0 overwritten", importSystemWords(screen, file(activity, "empty.txt", ""), 0));
        // The list updates after the toasts, so its rows are awaited.
        until(() -> SystemUserDictionaryScreenTest.rows(list).equals("あめ 雨;かさ 傘;ゆき 雪;"));
        assertEquals("あめ 雨;かさ 傘;ゆき 雪;", SystemUserDictionaryScreenTest.rows(list));

        // the export (a zip), read back in place of everything, gives the same entries and scores
        File exported = new File(activity.getCacheDir(), "system_user_dictionary.zip");
        // The export menu item opens a create-document picker, and its zip is written to the file
        // given in the answer.
        activity.onMenuItemSelected(0, new RoboMenuItem(R.id.action_export_system_user_dictionary));
        StartApp.idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        until(() -> exported.length() > 0);
        // Mode 1 replaces everything with the zip's three entries.
        assertEquals("Imported 3 words", importSystemWords(screen, exported, 1));
        until(() -> SystemUserDictionaryScreenTest.rows(list).equals("あめ 雨;かさ 傘;ゆき 雪;"));
        assertEquals("あめ 雨;かさ 傘;ゆき 雪;", SystemUserDictionaryScreenTest.rows(list));
        // The scores are those last imported: あめ 300 from the overwrite, かさ 200 and ゆき 10.
        assertEquals("あめ:雨:300;かさ:傘:200;ゆき:雪:10;", ImeStartTest.rows(screen.getViewModel().repository.userDictionaryDao.database,
                "SELECT yomi, tango, score FROM system_user_dictionary_entry ORDER BY yomi"));
    }

    @Test
    public void brokenDictionaryAndKeyboardFilesAreRefusedAndKeepWhatWasStored() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        // The preference appears once the screen has built it, so this waits for it.
        until(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null);
        Activity activity = screen.requireActivity();
        File good = new File(activity.getCacheDir(), "emoji.dat");
        // The good file is a Java serialized int array written with ObjectOutputStream.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(good))) {
            out.writeObject(new int[]{1, 2, 3});
        }
        ((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).performClick();
        StartApp.idle();
        assertEquals(activity.getString(R.string.external_dictionary_import_success), pick(activity, Intent.ACTION_OPEN_DOCUMENT, good));
        // Each pair is a file's text and the expected reason. null means only the prefix "Import
        // failed: Not a " is checked.
        String[][] broken = {{"", "Empty file"}, {"plain text, no object stream", null}};
        for (String[] file : broken) {
            // The preference is looked up again each round instead of holding on to the earlier
            // instance.
            until(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null);
            ((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).performClick();
            StartApp.idle();
            String toast = pick(activity, Intent.ACTION_OPEN_DOCUMENT, file(activity, "broken.dat", file[0]));
            assertTrue(toast, toast.startsWith("Import failed: " + (file[1] != null ? file[1] : "Not a ")));
            // Comparing the store's EMOJI_TOKEN file byte for byte with the good file shows that a
            // failed import leaves it untouched.
            assertArrayEquals("the imported file stays", Files.readAllBytes(good.toPath()), Files.readAllBytes(screen.store.fileFor(DictionaryKey.EMOJI_TOKEN).toPath()));
        }

        KeyboardListFragment keyboards = KeyboardListTest.open();
        // The layout count before the broken imports, to compare with afterwards.
        long layouts = KeyboardListTest.count(keyboards, "SELECT COUNT(*) FROM keyboard_layouts");
        // An empty file, a truncated object and a bare JSON string are each refused with the same
        // failure toast.
        for (String text : new String[]{"", "{\"schemaVersion\":1,\"layouts\":[", "\"just a string\""}) {
            KeyboardListTest.importFile(keyboards, text);
            assertEquals(text, KeyboardListTest.FAILED, ShadowToast.getTextOfLatestToast());
        }
        // No layout was added by any of the three refused files.
        assertEquals(layouts, KeyboardListTest.count(keyboards, "SELECT COUNT(*) FROM keyboard_layouts"));
    }
}
