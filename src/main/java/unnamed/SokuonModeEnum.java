package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * How a Gemma prompt's output is used: one text, several lines, or a list of candidates. name() is
 * the stored output mode of a prompt template; the order matches the output mode spinner.
 */
public enum SokuonModeEnum {
    SINGLE_TEXT,
    MULTILINE_TEXT,
    CANDIDATE_LIST;

    public static final EnumEntries<SokuonModeEnum> entries = EnumEntriesKt.enumEntries(values());
}
