package unnamed;

/**
 * The bounds of an activity's window with the display density they were measured at.
 */
public final class WindowMetricsInfo {
    public final RectBounds bounds;
    public final float density;

    public WindowMetricsInfo(RectBounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
