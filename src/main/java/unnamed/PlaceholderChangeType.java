/*
 * Kinds of change between items and placeholders, including placeholder moves.
 */
package unnamed;

public enum PlaceholderChangeType {
   ITEM_TO_PLACEHOLDER,
   PLACEHOLDER_TO_ITEM,
   PLACEHOLDER_POSITION_CHANGE
}
