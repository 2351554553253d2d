package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_browser.DictionaryBrowserFragment;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the reading trie (PrefixTrie) as a dictionary is loaded: a reading file of 500,000 or more labels and
 * values is held in compressed storage (the alphabet with packed indices, packed values), and its readings and
 * words read the same as a small one's.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryLookupRulesTest {
    static final int KANA = 80;

    static char kana(int i) {
        return (char) ('\u3041' + i);
    }

    static String katakana(char... hiragana) {
        StringBuilder text = new StringBuilder();
        for (char c : hiragana) text.append((char) (c + 0x60));
        return text.toString();
    }

    /** Every three-kana reading of KANA kana (512,000 readings, 518,480 trie labels); the word of each is the reading
     * as is (-2), every other one in katakana (-1), so a reading that finds a neighbour's token shows the other form. */
    static Map<String, byte[]> bigDictionary(String folder) throws Exception {
        BitSet bits = new BitSet(), ends = new BitSet();
        StringBuilder labels = new StringBuilder("  ");
        int leaves = KANA * KANA * KANA;
        int[] leafAt = new int[leaves];
        bits.set(0);
        int position = 2, leaf = 0;
        // level order: the root, then KANA nodes, then KANA * KANA nodes each with KANA children, then the leaves
        for (int level = 0; level < 3; level++) {
            int nodes = level == 0 ? 1 : level == 1 ? KANA : KANA * KANA;
            for (int node = 0; node < nodes; node++) {
                for (int c = 0; c < KANA; c++) {
                    if (level == 2) leafAt[leaf++] = position;
                    bits.set(position++);
                    labels.append(kana(c));
                }
                position++;
            }
        }
        int[] termIds = new int[leaves];
        BitSet tokenBits = new BitSet();
        int[] wordIds = new int[leaves];
        for (int i = 0; i < leaves; i++) {
            ends.set(leafAt[i]);
            termIds[i] = i;
            tokenBits.set(2 * i);
            wordIds[i] = i % 2 == 0 ? -2 : -1;
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put(folder + "/yomi.dat", DictionaryBrowserRulesTest.objects(bits, ends, labels.toString().toCharArray(), termIds));
        files.put(folder + "/tango.dat", DictionaryBrowserRulesTest.objects(new BitSet(), new BitSet(), "  ".toCharArray()));
        files.put(folder + "/token.dat", DictionaryBrowserRulesTest.objects(tokenBits, new short[leaves], new short[leaves], wordIds));
        return files;
    }

    @Test
    public void aBigReadingFileReadsTheSameReadingsInCompressedStorage() throws Exception {
        assertEquals("Dictionary imported",
                DictionaryBrowserRulesTest.importZip(DictionaryBrowserRulesTest.external(), bigDictionary("emoji")));
        DictionaryBrowserFragment browser = (DictionaryBrowserFragment) SettingsRulesTest.openScreen("dictionaryBrowserFragment");
        DictionaryBrowserRulesTest.select(browser, DictionaryBrowserRulesTest.EMOJI);
        // depth first from the first label: each reading spelled from the packed labels, its word found through the packed value
        String first = DictionaryBrowserTest.rows(DictionaryBrowserRulesTest.list(browser));
        String expected = "" + kana(0) + kana(0) + kana(0) + " " + kana(0) + kana(0) + kana(0) + ";"
                + kana(0) + kana(0) + kana(1) + " " + katakana(kana(0), kana(0), kana(1)) + ";";
        assertTrue(first, first.startsWith(expected));
        assertEquals(100, DictionaryBrowserRulesTest.shownRows(browser));
        // the last reading: its labels at the end of the label table, its value the last of 512,000
        String last = "" + kana(KANA - 1) + kana(KANA - 1) + kana(KANA - 1);
        DictionaryBrowserRulesTest.search(browser, last);
        assertEquals(last + " " + katakana(kana(KANA - 1), kana(KANA - 1), kana(KANA - 1)) + ";", DictionaryBrowserTest.rows(DictionaryBrowserRulesTest.list(browser)));
        // one in the middle: the 257,041st reading
        String middle = "" + kana(40) + kana(13) + kana(0);
        DictionaryBrowserRulesTest.search(browser, middle);
        assertEquals(middle + " " + middle + ";", DictionaryBrowserTest.rows(DictionaryBrowserRulesTest.list(browser)));
    }
}
