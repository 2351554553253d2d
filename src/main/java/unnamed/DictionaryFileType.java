package unnamed;

/**
 * Describes the format of a dictionary file.
 */
public enum DictionaryFileType {
    LOUDS,
    LOUDS_WITH_TERM_ID,
    TOKEN_ARRAY,
    CONNECTION_IDS,

    POS_TABLE,
    ID_DEF_TEXT,

    ENGLISH_READING,
    ENGLISH_WORD,
    ENGLISH_TOKEN,
    ENGLISH_QWERTY_GLIDE_INDEX;
}
