/*
 * Mutable integer rectangle; all four public edges start at 0.
 */
package unnamed;

public final class IntRect {

    public int left;
    public int top;
    public int right;
    public int bottom;

}
