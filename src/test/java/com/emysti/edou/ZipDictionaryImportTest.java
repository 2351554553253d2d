/*
 * Builds a small emoji dictionary in memory, packs its three files into a ZIP in the cache
 * directory, and hands that ZIP to the external dictionary screen as its document picker's result.
 * The test then checks the import toast, and that each emoji key is both stored and enabled in the
 * screen's store. It also checks that the token entry's summary names the path the file had inside
 * the ZIP, and that the dictionary browser lists the imported words. The ZIP is written before the
 * picker result is delivered, and the browser is opened only after the import has finished, since
 * it reads what the import stored.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.DictionaryKey;
import unnamed.DoubleArrayTrie;
import unnamed.PrefixTrie;

/** A ZIP of dictionary files picked on the external dictionary screen is stored, switched on and browsed. */
@RunWith(RobolectricTestRunner.class)
public class ZipDictionaryImportTest {

    /**
     * Writes one file into the archive; each entry is closed before the next one starts, as
     * ZipOutputStream requires.
     */
    static void entry(ZipOutputStream zip, String name, byte[] bytes) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }

    @Test
    public void aPickedZipMakesItsWordsBrowsable() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        // the emoji dictionary's three files under their bundled paths (the same files as DictionaryBrowserTest's)
        ByteArrayOutputStream yomi = new ByteArrayOutputStream();
        // Each structure is serialized through a Java object stream, and those bytes become the
        // ZIP entries below.
        new PrefixTrie(DictionaryBrowserTest.bits("10110101000"), new char[]{' ', ' ', 'あ', 'か', 'め', 'さ'}, DictionaryBrowserTest.bits("00000101000"), new int[]{0, 1})
                .writeTo(new ObjectOutputStream(yomi));
        ByteArrayOutputStream tango = new ByteArrayOutputStream();
        new DoubleArrayTrie(DictionaryBrowserTest.bits("1011000"), new char[]{' ', ' ', '雨', '傘'}, DictionaryBrowserTest.bits("0011000"))
                .writeTo(new ObjectOutputStream(tango));
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        // The token file is four objects written in this order; try-with-resources closes the
        // stream, so its buffered bytes reach the byte array before toByteArray copies it.
        try (ObjectOutputStream out = new ObjectOutputStream(token)) {
            out.writeObject(DictionaryBrowserTest.bits("1010"));
            out.writeObject(new short[]{0, 0});
            out.writeObject(new short[]{100, 200});
            out.writeObject(new int[]{2, 3});
        }
        File file = new File(screen.requireActivity().getCacheDir(), "emoji.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            entry(zip, "dictionaries/emoji/yomi.dat", yomi.toByteArray());
            entry(zip, "dictionaries/emoji/tango.dat", tango.toByteArray());
            entry(zip, "dictionaries/emoji/token.dat", token.toByteArray());
            // An extra entry outside the dictionaries/emoji paths rides along, and the import must
            // still succeed with the three dictionary files.
            entry(zip, "__MACOSX/._yomi.dat", new byte[]{1});
        }

        // The preference may not exist yet when the screen opens, so the test waits for it before
        // clicking.
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_import_zip") != null);
        ((Preference) screen.findPreference("external_dictionary_import_zip")).performClick();
        StartApp.idle();
        Activity activity = screen.requireActivity();
        // The click starts a document picker for a result; the test answers it itself with a file
        // URI pointing at the ZIP.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Clearing earlier toasts means the wait below ends on a toast raised by this import.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SettingsRulesTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dictionary imported", ShadowToast.getTextOfLatestToast());
        // All three emoji keys must be both stored and switched on, and the message names the key
        // that fails.
        for (DictionaryKey key : new DictionaryKey[]{DictionaryKey.EMOJI_YOMI, DictionaryKey.EMOJI_TANGO, DictionaryKey.EMOJI_TOKEN}) {
            assertTrue(key + " stored", screen.store.isValid(key));
            assertTrue(key + " in use", screen.store.isExternalEnabled(key));
        }
        // the entries name the files that the ZIP held
        SettingsRulesTest.settle(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null
                && "dictionaries/emoji/token.dat".equals(String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary())));
        // The summary shows the entry's path inside the archive, not the ZIP's own file name.
        assertEquals("dictionaries/emoji/token.dat", String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary()));

        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.openScreen("dictionaryBrowserFragment");
        RecyclerView list = browser.requireView().findViewById(R.id.dictionary_words);
        ((Spinner) browser.requireView().findViewById(R.id.dictionary_selector)).setSelection(2); // Emoji
        StartApp.idle();
        // The expected string is the two reading and word pairs, joined the way
        // DictionaryBrowserTest.rows joins the list's rows.
        SettingsRulesTest.settle(() -> DictionaryBrowserTest.rows(list).equals("あめ 雨;かさ 傘;"));
        assertEquals("あめ 雨;かさ 傘;", DictionaryBrowserTest.rows(list));
    }
}
