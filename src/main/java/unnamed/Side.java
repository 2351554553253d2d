/*
 * Two-valued choice between the left side and the right side.
 */
package unnamed;

public enum Side {
    Left,
    Right
}
