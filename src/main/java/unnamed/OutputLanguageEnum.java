package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The language a Gemma prompt answers in: chosen automatically, Japanese or English. name() is the
 * stored output language of a prompt template; the order matches the language spinner.
 */
public enum OutputLanguageEnum {
    AUTO,
    JAPANESE,
    ENGLISH;

    public static final EnumEntries<OutputLanguageEnum> entries = EnumEntriesKt.enumEntries(values());
}
