/*
 * Lists the two scroll arrangements: a single horizontal line or a horizontal grid.
 */
package unnamed;

public enum ScrollLayout {
    LinearHorizontal,
    GridHorizontal
}
