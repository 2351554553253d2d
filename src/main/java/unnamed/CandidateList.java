package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lookup scheme of the compose bar: Hanyu Pinyin, Zhuyin (Bopomofo) or plain English letters.
 * label is the scheme's button text; name() is stored as the saved choice.
 */
public enum CandidateList {
    PINYIN("拼音"),
    ZHUYIN("注音"),
    ENGLISH("English");

    public static final List<CandidateList> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;

    CandidateList(String label) {
        this.label = label;
    }
}
