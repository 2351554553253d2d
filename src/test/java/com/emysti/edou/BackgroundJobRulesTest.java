package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.preference.Preference;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DictionaryKey;

/**
 * The settings app's background jobs (the R8-merged SuspendTask/SuspendTask2 kinds): the external
 * dictionary screen's ZIP import (SuspendTask2 stage 6) sorts the ZIP's entries before it stores any.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobRulesTest {

    private static byte[] objectFile() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new int[]{1, 2, 3});
        }
        return bytes.toByteArray();
    }

    /** An entry stored uncompressed, so that the ZIP tells its size (0 for an empty file). */
    private static void stored(ZipOutputStream zip, String name, byte[] bytes) throws Exception {
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(bytes.length);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    private static String importZip(ExternalDictionarySettingsFragment screen, File file) throws Exception {
        ImportRulesTest.until(() -> screen.findPreference("external_dictionary_import_zip") != null);
        ((Preference) screen.findPreference("external_dictionary_import_zip")).performClick();
        StartApp.idle();
        return ImportRulesTest.pick(screen.requireActivity(), Intent.ACTION_OPEN_DOCUMENT, file);
    }

    @Test
    public void zipEntriesThatShareAKeyAreEmptyOrBrokenAreNotImported() throws Exception {
        ExternalDictionarySettingsFragment screen = (ExternalDictionarySettingsFragment) SettingsRulesTest.openScreen("externalDictionarySettingsFragment");
        Activity activity = screen.requireActivity();

        // two files for the emoji token (one under another folder): the key is claimed twice, neither
        // is stored; an empty and a broken file fail; files that no dictionary has are skipped
        File clash = new File(activity.getCacheDir(), "clash.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(clash))) {
            ZipDictionaryImportTest.entry(zip, "dictionaries/emoji/token.dat", objectFile());
            ZipDictionaryImportTest.entry(zip, "old/dictionaries/emoji/token.dat", objectFile());
            stored(zip, "dictionaries/emoji/yomi.dat", new byte[0]);
            ZipDictionaryImportTest.entry(zip, "dictionaries/emoji/tango.dat", "plain text".getBytes(StandardCharsets.UTF_8));
            ZipDictionaryImportTest.entry(zip, "notes/readme.txt", "hello".getBytes(StandardCharsets.UTF_8));
            ZipDictionaryImportTest.entry(zip, "dictionaries/.DS_Store", new byte[]{1});
        }
        String toast = importZip(screen, clash);
        assertTrue(toast, toast.startsWith("Import failed: "));
        assertTrue("the empty file is named with its reason: " + toast, toast.contains("dictionaries/emoji/yomi.dat") && toast.contains("Empty file"));
        assertTrue("the broken file is named with its reason: " + toast, toast.contains("dictionaries/emoji/tango.dat") && toast.contains("Not a "));
        assertFalse("skipped and clashing entries are no failures: " + toast, toast.contains("readme") || toast.contains("token.dat"));
        for (DictionaryKey key : new DictionaryKey[]{DictionaryKey.EMOJI_TOKEN, DictionaryKey.EMOJI_YOMI, DictionaryKey.EMOJI_TANGO}) {
            assertFalse(key + " not stored", screen.store.hasEntry(key));
        }

        // the path is matched whatever its case and whatever folder holds it; the good file is stored
        // under the entry's name while a broken one beside it is not
        File good = new File(activity.getCacheDir(), "good.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(good))) {
            ZipDictionaryImportTest.entry(zip, "Backup/Dictionaries/EMOJI/Token.DAT", objectFile());
            ZipDictionaryImportTest.entry(zip, "Backup/Dictionaries/EMOJI/Tango.DAT", "plain text".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("Dictionary imported", importZip(screen, good));
        assertTrue(screen.store.isValid(DictionaryKey.EMOJI_TOKEN));
        assertFalse(screen.store.hasEntry(DictionaryKey.EMOJI_TANGO));
        ImportRulesTest.until(() -> screen.findPreference("external_dictionary_EMOJI_TOKEN") != null
                && "Backup/Dictionaries/EMOJI/Token.DAT".equals(String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary())));
        assertEquals("Backup/Dictionaries/EMOJI/Token.DAT", String.valueOf(((Preference) screen.findPreference("external_dictionary_EMOJI_TOKEN")).getSummary()));
    }
}
