package unnamed;

/**
 * The split keyboard's place and size: x and y as a share (0..1) of the free space in the view,
 * width and height as the extra size in dp over the keyboard's base size.
 */
public final class SplitLayout {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public SplitLayout(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The layout as it is saved: the shares clamped to 0..1 and no extra size below 0. */
    public SplitLayout normalize() {
        return new SplitLayout(RangeUtils.coerceIn(x, 0.0F, 1.0F), RangeUtils.coerceIn(y, 0.0F, 1.0F),
                Math.max(width, 0.0F), Math.max(height, 0.0F));
    }
}
