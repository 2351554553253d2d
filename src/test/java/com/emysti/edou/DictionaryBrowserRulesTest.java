package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DictionaryKey;

/** Rules of the dictionary browser and the external dictionary screen: what each category lists and in what order,
 * search, paging, the category and the loaded rows kept over a restart, and which imported files reach the list. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryBrowserRulesTest {
    static final int EMOJI = 2, EMOTICON = 3, ENGLISH = 7; // spinner positions (DictionaryCategories order)

    /** A trie in the level-order bit form that the dictionaries store: its bits, labels (after two blanks) and the
     * bit position of each key's node. */
    static final class Louds {
        final BitSet bits = new BitSet();
        final BitSet ends = new BitSet();
        final StringBuilder labels = new StringBuilder("  ");
        final Map<String, Integer> node = new TreeMap<>();

        Louds(Iterable<String> keys) {
            Map<Object, Object> root = new LinkedHashMap<>();
            for (String key : keys) {
                Map<Object, Object> at = root;
                for (char c : key.toCharArray()) at = (Map<Object, Object>) at.computeIfAbsent(c, k -> new LinkedHashMap<>());
                at.put("", key);
            }
            bits.set(0);
            int position = 2;
            ArrayDeque<Object[]> queue = new ArrayDeque<>();
            queue.add(new Object[]{root, 0});
            while (!queue.isEmpty()) {
                Object[] next = queue.poll();
                Map<Object, Object> at = (Map<Object, Object>) next[0];
                if (at.containsKey("")) {
                    ends.set((Integer) next[1]);
                    node.put((String) at.get(""), (Integer) next[1]);
                }
                for (Map.Entry<Object, Object> child : at.entrySet()) {
                    if (child.getKey() instanceof Character) {
                        bits.set(position);
                        labels.append((char) (Character) child.getKey());
                        queue.add(new Object[]{child.getValue(), position++});
                    }
                }
                position++;
            }
        }
    }

    static byte[] objects(Object... objects) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            for (Object object : objects) out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    /** The tokens of entries' readings in the order of their nodes in readings: term ids, the bits that end each reading's
     * run, and the word ids (a String word's node in words, an Integer as is). */
    static Object[] tokens(Louds readings, Map<String, List<Object>> entries, Louds words) {
        Map<Integer, String> readingAt = new TreeMap<>();
        for (Map.Entry<String, Integer> reading : readings.node.entrySet()) readingAt.put(reading.getValue(), reading.getKey());
        int[] termIds = new int[readingAt.size()];
        BitSet bits = new BitSet();
        List<Integer> wordIds = new ArrayList<>();
        int bit = 0, term = 0;
        for (String reading : readingAt.values()) {
            termIds[term] = term++;
            for (Object word : entries.get(reading)) {
                wordIds.add(word instanceof String ? words.node.get(word) : (Integer) word);
                bits.set(bit++);
            }
            bit++;
        }
        return new Object[]{termIds, bits, wordIds.stream().mapToInt(Integer::intValue).toArray()};
    }

    static Louds words(Map<String, List<Object>> entries) {
        List<String> words = new ArrayList<>();
        for (List<Object> tokens : entries.values()) for (Object word : tokens) if (word instanceof String) words.add((String) word);
        return new Louds(words);
    }

    /** The reading, word and token files of a Japanese dictionary (readings in the order given, each with its tokens'
     * words in token order), under their ZIP paths in folder. */
    static Map<String, byte[]> japanese(String folder, Map<String, List<Object>> entries) throws Exception {
        Louds tango = words(entries), yomi = new Louds(entries.keySet());
        Object[] tokens = tokens(yomi, entries, tango);
        int[] ids = (int[]) tokens[2];
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put(folder + "/yomi.dat", objects(yomi.bits, yomi.ends, yomi.labels.toString().toCharArray(), tokens[0]));
        files.put(folder + "/tango.dat", objects(tango.bits, tango.ends, tango.labels.toString().toCharArray()));
        files.put(folder + "/token.dat", objects(tokens[1], new short[ids.length], new short[ids.length], ids));
        return files;
    }

    static Map<String, List<Object>> entries(Object... readingsAndWords) {
        Map<String, List<Object>> entries = new LinkedHashMap<>();
        for (int i = 0; i < readingsAndWords.length; i += 2) entries.put((String) readingsAndWords[i], List.of((Object[]) readingsAndWords[i + 1]));
        return entries;
    }

    /** Picks a ZIP of files on the external dictionary screen, as the user does, and returns the toast. */
    static String importZip(ExternalDictionarySettingsFragment screen, Map<String, byte[]> files) throws Exception {
        File file = File.createTempFile("dictionary", ".zip", screen.requireActivity().getCacheDir());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> entry : files.entrySet()) ZipDictionaryImportTest.entry(zip, entry.getKey(), entry.getValue());
        }
        ImportRulesTest.until(() -> screen.findPreference("external_dictionary_import_zip") != null);
        ((Preference) screen.findPreference("external_dictionary_import_zip")).performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImportRulesTest.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static ExternalDictionarySettingsFragment external() throws Exception {
        return (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
    }

    static String text(DictionaryBrowserFragment browser, int id) {
        return ((TextView) browser.requireView().findViewById(id)).getText().toString();
    }

    static RecyclerView list(DictionaryBrowserFragment browser) {
        return browser.requireView().findViewById(R.id.dictionary_words);
    }

    /** Selects the category at position and waits until the list has loaded (the status tells no more loading). */
    static void select(DictionaryBrowserFragment browser, int position) throws Exception {
        ((Spinner) browser.requireView().findViewById(R.id.dictionary_selector)).setSelection(position);
        StartApp.idle();
        loaded(browser);
    }

    static void search(DictionaryBrowserFragment browser, String query) throws Exception {
        ((EditText) browser.requireView().findViewById(R.id.dictionary_search)).setText(query);
        loaded(browser);
    }

    static void loaded(DictionaryBrowserFragment browser) throws Exception {
        ImportRulesTest.until(() -> !text(browser, R.id.dictionary_status).toLowerCase().contains("loading"));
    }

    static String count(int rows) {
        return RuntimeEnvironment.getApplication().getString(R.string.dictionary_browser_count, rows);
    }

    @Test
    public void entriesComeReadingByReadingDepthFirstEachWordOnceAndTheSearchNarrowsThem() throws Exception {
        ExternalDictionarySettingsFragment screen = external();
        // か's child かに is listed before the root's next child あ; あめ's tokens read 雨, 飴, 雨 again and the reading as is (-2)
        assertEquals("Dictionary imported", importZip(screen, japanese("emoji", entries(
                "か", new Object[]{"蚊"}, "かに", new Object[]{"蟹"}, "あ", new Object[]{"亜"},
                "あめ", new Object[]{"雨", "飴", "雨", -2}, "あさ", new Object[]{"朝"}))));
        // English: a token without a word (-1) stands for its reading; the words once each, in token order
        Map<String, List<Object>> englishEntries = entries("cat", new Object[]{-1, "CAT", -1}, "car", new Object[]{"Car"}, "ant", new Object[]{-1});
        Louds reading = new Louds(englishEntries.keySet()), word = words(englishEntries);
        Object[] tokens = tokens(reading, englishEntries, word);
        int[] ids = (int[]) tokens[2];
        Map<String, byte[]> english = new LinkedHashMap<>();
        english.put("english/reading.dat", objects(reading.bits, reading.ends, reading.labels.toString().toCharArray(), tokens[0]));
        english.put("english/word.dat", objects(word.bits, word.labels.toString().toCharArray()));
        english.put("english/token.dat", objects(new short[ids.length], ids, tokens[1]));
        assertEquals("Dictionary imported", importZip(screen, english));

        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.openScreen("dictionaryBrowserFragment");
        select(browser, EMOJI);
        ImportRulesTest.until(() -> DictionaryBrowserTest.rows(list(browser)).startsWith("か 蚊;"));
        assertEquals("か 蚊;かに 蟹;あ 亜;あめ 雨;あめ 飴;あめ あめ;あさ 朝;", DictionaryBrowserTest.rows(list(browser)));
        assertEquals(count(7), text(browser, R.id.dictionary_status));

        search(browser, "飴"); // by word
        assertEquals("あめ 飴;", DictionaryBrowserTest.rows(list(browser)));
        search(browser, "あめ"); // by reading: every word of it
        assertEquals("あめ 雨;あめ 飴;あめ あめ;", DictionaryBrowserTest.rows(list(browser)));
        search(browser, "ん"); // no hit
        ImportRulesTest.until(() -> DictionaryBrowserTest.rows(list(browser)).isEmpty());
        assertEquals("", DictionaryBrowserTest.rows(list(browser)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dictionary_browser_empty), text(browser, R.id.dictionary_status));

        search(browser, "");
        select(browser, ENGLISH);
        assertEquals("cat cat;cat CAT;car Car;ant ant;", DictionaryBrowserTest.rows(list(browser)));
    }

    static int shownRows(DictionaryBrowserFragment browser) {
        return list(browser).getAdapter().getItemCount();
    }

    /** Scrolls the word list to its last row, as the user's fling does. */
    static void scrollToEnd(DictionaryBrowserFragment browser) {
        RecyclerView list = list(browser);
        DictionaryToolSettingsTest.layout(list);
        list.scrollToPosition(shownRows(browser) - 1);
        DictionaryToolSettingsTest.layout(list);
        StartApp.idle();
    }

    @Test
    public void manyEntriesComeAPageAtATimeAndARestartKeepsTheCategoryAndWhatWasLoaded() throws Exception {
        // 250 readings of two kana each, every one reading as is (-2)
        Map<String, List<Object>> many = new LinkedHashMap<>();
        for (int i = 0; i < 250; i++) many.put("" + (char) ('\u3041' + i / 50) + (char) ('\u3041' + i % 50), List.of(-2));
        assertEquals("Dictionary imported", importZip(external(), japanese("emoji", many)));

        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), StartApp.MAIN);
        Class<FragmentActivity> main = (Class<FragmentActivity>) Class.forName(StartApp.MAIN);
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(main, intent).setup();
        NavHostFragment host = (NavHostFragment) first.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        host.getNavController().navigate(R.id.dictionaryBrowserFragment);
        StartApp.idle();
        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.shown(first.get());
        select(browser, EMOJI);
        // (on a slow machine the list emptied for the new category may be laid out only after the first page came, and a
        // list shorter than 20 rows asks for the page after it too)
        ImportRulesTest.until(() -> text(browser, R.id.dictionary_status).equals(count(shownRows(browser))));
        int firstRows = shownRows(browser);
        assertTrue("a page holds 100 rows", firstRows == 100 || firstRows == 200);
        assertEquals(count(firstRows), text(browser, R.id.dictionary_status));
        scrollToEnd(browser);
        loaded(browser);
        ImportRulesTest.until(() -> shownRows(browser) > firstRows);
        // (on a slow machine the scroll may have asked for the page after it too)
        assertTrue("near the end the next page is added", shownRows(browser) > firstRows);
        scrollToEnd(browser);
        loaded(browser);
        ImportRulesTest.until(() -> shownRows(browser) == 250);
        assertEquals(250, shownRows(browser));
        assertEquals(count(250), text(browser, R.id.dictionary_status));

        // the system ends the app and starts it again from its saved state
        Bundle saved = new Bundle();
        first.pause().stop().saveInstanceState(saved).destroy();
        ActivityController<FragmentActivity> again = Robolectric.buildActivity(main, intent).setup(saved);
        StartApp.idle();
        DictionaryBrowserFragment restored = (DictionaryBrowserFragment) SettingsRulesTest.shown(again.get());
        loaded(restored);
        assertEquals("the category picked before", EMOJI, ((Spinner) restored.requireView().findViewById(R.id.dictionary_selector)).getSelectedItemPosition());
        // (the spinner's own saved state picks the category again too, but a category picked anew starts at the first page)
        ImportRulesTest.until(() -> shownRows(restored) == 250);
        assertEquals("as many rows as were loaded before, at once", 250, shownRows(restored));
    }

    static String source(boolean external, boolean enabled) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getString(R.string.dictionary_browser_source_state,
                app.getString(external ? R.string.dictionary_browser_external : R.string.dictionary_browser_bundled),
                app.getString(enabled ? R.string.dictionary_browser_enabled : R.string.dictionary_browser_disabled));
    }

    /** Opens the external dictionary screen over the browser, runs job on it and goes back to the browser. */
    static DictionaryBrowserFragment onExternalScreen(FragmentActivity activity, JobOn job) throws Exception {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        host.getNavController().navigate(R.id.externalDictionarySettingsFragment);
        StartApp.idle();
        job.run((ExternalDictionarySettingsFragment) SettingsRulesTest.shown(activity));
        host.getNavController().popBackStack();
        StartApp.idle();
        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.shown(activity);
        loaded(browser);
        return browser;
    }

    interface JobOn {
        void run(ExternalDictionarySettingsFragment screen) throws Exception;
    }

    @Test
    public void onlyAnImportedDictionaryInUseReachesTheListAndAnUnreadableFileFallsBack() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "dictionaryBrowserFragment");
        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.shown(activity);
        select(browser, EMOJI);
        DictionaryBrowserFragment bundled = browser;
        ImportRulesTest.until(() -> DictionaryBrowserTest.rows(list(bundled)).contains("ねこ 🐱;"));
        assertTrue("the bundled emoji dictionary lists its words", DictionaryBrowserTest.rows(list(browser)).contains("ねこ 🐱;"));
        select(browser, EMOTICON);
        assertEquals("the bundled emoticon dictionary lists nothing", 0, shownRows(browser));
        assertEquals("the bundled dictionary is in use", source(false, true), text(browser, R.id.dictionary_source));

        Map<String, byte[]> files = japanese("emoticon", entries("あめ", new Object[]{"雨"}, "かさ", new Object[]{"傘"}));
        Map<String, byte[]> withoutToken = new LinkedHashMap<>(files);
        withoutToken.remove("emoticon/token.dat");
        // two of the three files: stored but not put to use
        browser = onExternalScreen(activity, screen -> assertEquals("Dictionary imported", importZip(screen, withoutToken)));
        assertEquals(source(true, false), text(browser, R.id.dictionary_source));
        assertEquals(0, shownRows(browser));
        // the third one: the dictionary is used and listed
        browser = onExternalScreen(activity, screen -> assertEquals("Dictionary imported", importZip(screen, Map.of("emoticon/token.dat", files.get("emoticon/token.dat")))));
        assertEquals(source(true, true), text(browser, R.id.dictionary_source));
        DictionaryBrowserFragment used = browser;
        ImportRulesTest.until(() -> !DictionaryBrowserTest.rows(list(used)).isEmpty());
        assertEquals("あめ 雨;かさ 傘;", DictionaryBrowserTest.rows(list(browser)));

        // removed again (reset all, confirmed): the list goes back to the bundled dictionary
        browser = onExternalScreen(activity, screen -> {
            ImportRulesTest.until(() -> screen.findPreference("external_dictionary_reset_all") != null);
            ((Preference) screen.findPreference("external_dictionary_reset_all")).performClick();
            StartApp.idle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartApp.idle();
        });
        assertEquals("the bundled dictionary is in use", source(false, true), text(browser, R.id.dictionary_source));
        assertEquals(0, shownRows(browser));

        // a token file that is an object stream but no token table passes the import and fails when read
        Map<String, byte[]> unreadable = new LinkedHashMap<>(files);
        unreadable.put("emoticon/token.dat", objects("not a token table"));
        browser = onExternalScreen(activity, screen -> assertEquals("Dictionary imported", importZip(screen, unreadable)));
        Context app = RuntimeEnvironment.getApplication();
        View retry = browser.requireView().findViewById(R.id.dictionary_retry);
        assertEquals("the read fails, the file is set aside and the load reports it", app.getString(R.string.dictionary_browser_error), text(browser, R.id.dictionary_status));
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        loaded(browser);
        assertEquals("a retry lists the bundled token table in its place", app.getString(R.string.dictionary_browser_empty), text(browser, R.id.dictionary_status));
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(0, shownRows(browser));
    }

    @Test
    public void aReadingFileCutShortIsSetAsideWhenRead() throws Exception {
        ExternalDictionarySettingsFragment screen = external();
        Map<String, List<Object>> entries = entries("あめ", new Object[]{"雨"}, "かさ", new Object[]{"傘"});
        Map<String, byte[]> files = japanese("emoticon", entries);
        Louds yomi = new Louds(entries.keySet());
        // the reading file ends after its bits: it passes the import and fails when read
        files.put("emoticon/yomi.dat", objects(yomi.bits, yomi.ends));
        assertEquals("Dictionary imported", importZip(screen, files));
        assertTrue(screen.store.isValid(DictionaryKey.EMOTICON_YOMI));
        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.openScreen("dictionaryBrowserFragment");
        select(browser, EMOTICON);
        assertFalse("the cut reading file is marked invalid, not read as a trie", screen.store.isValid(DictionaryKey.EMOTICON_YOMI));
    }
}
