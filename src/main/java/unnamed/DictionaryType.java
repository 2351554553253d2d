/*
 * Three dictionary kinds; ordinal() follows declaration order, starting at 0.
 */
package unnamed;

public enum DictionaryType {

    USER_DICTIONARY,
    LEARNED_DICTIONARY,
    USER_TEMPLATE,
    ;

}
