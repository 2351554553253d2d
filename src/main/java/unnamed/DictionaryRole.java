/*
 * Lists the roles a dictionary resource can fill, ten constants in all.
 */
package unnamed;

public enum DictionaryRole {
    CONNECTION_ID,
    POS_TABLE,
    ID_DEF,
    TANGO,
    YOMI,
    TOKEN,
    ENGLISH_READING,
    ENGLISH_WORD,
    ENGLISH_TOKEN,
    ENGLISH_QWERTY_GLIDE_INDEX;
}
