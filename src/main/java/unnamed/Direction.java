/*
 * Four directions in ordinal order: the horizontal pair first, then the vertical pair.
 */
package unnamed;

public enum Direction {
    Left,
    Right,
    Up,
    Down
}
