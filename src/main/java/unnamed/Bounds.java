package unnamed;

/**
 * A window rectangle in screen pixels: its top-left corner and its size. left and top are the
 * same values as x and y.
 */
public final class Bounds {
    public final int x;
    public final int y;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
    }

    /**
     * A copy with a new height. Bits 0 and 1 of keep keep this x and y; a cleared bit takes the
     * given value instead. The width is always kept.
     */
    public static Bounds copy(Bounds bounds, int x, int y, int height, int keep) {
        return new Bounds((keep & 1) != 0 ? bounds.x : x, (keep & 2) != 0 ? bounds.y : y, bounds.width, height);
    }

    public int right() {
        return x + width;
    }

    public int bottom() {
        return y + height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bounds)) {
            return false;
        }
        Bounds other = (Bounds) obj;
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "Bounds(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")";
    }
}
