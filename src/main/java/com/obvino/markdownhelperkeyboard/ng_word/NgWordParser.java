package com.obvino.markdownhelperkeyboard.ng_word;

import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

import java.util.ArrayList;

/**
 * Reads an NG word file as the export writes it (ListEncoder): one word per line, the reading,
 * the word and the match mode's name separated by tabs. Blank lines and lines without both a
 * reading and a word are skipped; a missing or unknown match mode reads as COMPLETE_MATCH.
 */
public final class NgWordParser {
    private NgWordParser() {
    }

    public static ArrayList parse(String text) {
        ArrayList words = new ArrayList();
        for (String line : text.split("\r?\n")) {
            String[] fields = line.split("\t", -1);
            if (fields.length < 2) {
                continue;
            }
            String yomi = fields[0].trim();
            String tango = fields[1].trim();
            if (yomi.isEmpty() || tango.isEmpty()) {
                continue;
            }
            String mode = fields.length > 2 ? fields[2].trim() : "";
            words.add(new NgWord(0, yomi, tango, NgWord.MatchMode.Companion.fromValue(mode)));
        }
        return words;
    }
}
