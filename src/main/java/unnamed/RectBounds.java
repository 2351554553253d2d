/*
 * Reads left, top, right and bottom once in the constructor; it derives no width or height and
 * does not normalize the edges.
 */
package unnamed;

import android.graphics.Rect;

/**
 * An immutable copy of a rectangle's edges.
 */
public final class RectBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public RectBounds(Rect rect) {
        this.left = rect.left;
        this.top = rect.top;
        this.right = rect.right;
        this.bottom = rect.bottom;
    }
}
