/*
 * Checks that a dictionary built by hand and imported one file at a time on the external
 * dictionary screen can be browsed and searched. The test writes a reading trie, a word trie and a
 * token file to the cache directory. It imports each through importFile's picker flow, then opens
 * the browser and selects the emoji category. It reads the visible rows back with rows, then types
 * a search and reads them again.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.BitSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.DoubleArrayTrie;
import unnamed.PrefixTrie;

/** The dictionary browser lists the words of a dictionary that the user imported on the external dictionary screen. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryBrowserTest {

    /**
     * Sets a bit at each index whose character is '1', and any other character leaves its bit
     * clear, so "1010" sets bits 0 and 2.
     */
    static BitSet bits(String ones) {
        BitSet set = new BitSet();
        for (int i = 0; i < ones.length(); i++) if (ones.charAt(i) == '1') set.set(i);
        return set;
    }

    /** Picks file for the entry key on the external dictionary screen, as the user does. */
    static void importFile(ExternalDictionarySettingsFragment screen, String key, File file) throws Exception {
        // Polls until the entry exists, because the screen may add its preferences after it opens
        // and an earlier lookup would return null.
        SettingsRulesTest.settle(() -> screen.findPreference(key) != null);
        ((Preference) screen.findPreference(key)).performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        // The click starts an activity for a result; the test takes that intent and answers it
        // with the file's URI, as if the user had picked the file.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Cleared first so that the wait below only sees the toast this import shows.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dictionary imported", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only child views currently attached are read, so the string holds the laid-out rows, each as
     * "reading word;", not every adapter item.
     */
    static String rows(RecyclerView list) {
        DictionaryToolSettingsTest.layout(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.reading)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.word)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void anImportedDictionaryIsBrowsedAndSearched() throws Exception {
        ExternalDictionarySettingsFragment external = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        File dir = external.requireActivity().getCacheDir();
        // readings あめ, かさ (terms 0 and 1) in a LOUDS trie; words 雨, 傘 (nodes 2 and 3); one token each
        File yomi = new File(dir, "yomi.dat");
        // Node positions follow the level-order layout of the rules test's Louds helper: children
        // of the root take positions 2 and up.
        new PrefixTrie(bits("10110101000"), new char[]{' ', ' ', 'あ', 'か', 'め', 'さ'}, bits("00000101000"), new int[]{0, 1})
                .writeTo(new ObjectOutputStream(new FileOutputStream(yomi)));
        File tango = new File(dir, "tango.dat");
        new DoubleArrayTrie(bits("1011000"), new char[]{' ', ' ', '雨', '傘'}, bits("0011000"))
                .writeTo(new ObjectOutputStream(new FileOutputStream(tango)));
        File token = new File(dir, "token.dat");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(token))) {
            // One token per reading: bit 0 for あめ and bit 2 for かさ, each followed by a clear bit
            // that ends that reading's run.
            out.writeObject(bits("1010"));
            out.writeObject(new short[]{0, 0});
            out.writeObject(new short[]{100, 200});
            // The word ids 2 and 3 are the nodes of 雨 and 傘 in the word trie, the same bits its
            // ends set marks.
            out.writeObject(new int[]{2, 3});
        }
        importFile(external, "external_dictionary_EMOJI_YOMI", yomi);
        importFile(external, "external_dictionary_EMOJI_TANGO", tango);
        importFile(external, "external_dictionary_EMOJI_TOKEN", token);

        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.openScreen("dictionaryBrowserFragment");
        RecyclerView list = browser.requireView().findViewById(R.id.dictionary_words);
        Spinner selector = browser.requireView().findViewById(R.id.dictionary_selector);
        // Position 2 is the category the rules test calls EMOJI, matching the EMOJI keys the files
        // were imported under.
        selector.setSelection(2); // Emoji
        StartApp.idle();
        // Rows may appear some time after the selection, so the test polls for both before
        // asserting.
        SettingsRulesTest.settle(() -> rows(list).equals("あめ 雨;かさ 傘;"));
        assertEquals("あめ 雨;かさ 傘;", rows(list));

        ((EditText) browser.requireView().findViewById(R.id.dictionary_search)).setText("か");
        SettingsRulesTest.settle(() -> rows(list).equals("かさ 傘;"));
        assertEquals("かさ 傘;", rows(list));
    }
}
