/*
 * Three constants that select size, position or both.
 */
package unnamed;

public enum SizeOrPosition {
    SIZE,
    POSITION,
    BOTH
}
