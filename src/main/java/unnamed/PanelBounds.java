package unnamed;

/**
 * Where the symbol panel floats, in dp: its size and its offsets from the bottom and from the
 * left edge, or from the right edge while anchoredRight.
 */
public final class PanelBounds {
    public final int width;
    public final int height;
    public final int bottomOffset;
    public final int leftOffset;
    public final int rightOffset;
    public final boolean anchoredRight;

    public PanelBounds(int width, int height, int bottomOffset, int leftOffset, int rightOffset, boolean anchoredRight) {
        this.width = width;
        this.height = height;
        this.bottomOffset = bottomOffset;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.anchoredRight = anchoredRight;
    }

    /** Bits set in mask (1 width, 2 height, 4 bottomOffset, 8 leftOffset, 16 rightOffset, 32 anchoredRight) keep bounds' value instead of the argument. */
    public static PanelBounds copy(PanelBounds bounds, int width, int height, int bottomOffset, int leftOffset, int rightOffset, boolean anchoredRight, int mask) {
        return new PanelBounds(
                (mask & 1) != 0 ? bounds.width : width,
                (mask & 2) != 0 ? bounds.height : height,
                (mask & 4) != 0 ? bounds.bottomOffset : bottomOffset,
                (mask & 8) != 0 ? bounds.leftOffset : leftOffset,
                (mask & 16) != 0 ? bounds.rightOffset : rightOffset,
                (mask & 32) != 0 ? bounds.anchoredRight : anchoredRight);
    }
}
