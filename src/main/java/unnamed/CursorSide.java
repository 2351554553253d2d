/*
 * Names whether something lies before or after the text cursor.
 */
package unnamed;

public enum CursorSide {
    BeforeCursor, AfterCursor
}
