/*
 * Ten emoji category constants, the last of them being UNKNOWN.
 */
package unnamed;

public enum EmojiCategory {
    SMILEYS_EMOTION,
    PEOPLE_BODY,
    ANIMALS_NATURE,
    FOOD_DRINK,
    TRAVEL_PLACES,
    ACTIVITIES,
    OBJECTS,
    SYMBOLS,
    FLAGS,
    UNKNOWN
}
