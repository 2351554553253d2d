package unnamed;

/**
 * Places a floating panel from its stored position and size: x and y are fractions (0 to 1) of the
 * room left beside the panel, width and height are in dp. calculate gives the panel's bounds in
 * pixels inside the area, at least minHeightDp tall, never larger than the area.
 */
public final class BoundsCalculator {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public BoundsCalculator(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Bounds calculate(float density, int minHeightDp, int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        int w = Math.min(Math.round(width * density), areaWidth);
        int h = Math.min(Math.max(Math.round(height * density), Math.round(minHeightDp * density)), areaHeight);
        float fx = Math.max(0f, Math.min(1f, x));
        float fy = Math.max(0f, Math.min(1f, y));
        int left = areaLeft + Math.round((areaWidth - w) * fx);
        int top = areaTop + Math.round((areaHeight - h) * fy);
        return new Bounds(left, top, w, h);
    }
}
