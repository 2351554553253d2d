package unnamed;

/**
 * A finger of the spray paint effect as the view tracks it on the main thread: its ink colour and
 * paint style, when it went down, and the last point and time that made a spray event.
 */
public final class SprayPointerState {
    public final FluidInkColor color;
    public final PaintEffect2 style;
    public final long downTimeMs;
    public float lastX;
    public float lastY;
    public long lastTimeMs;

    public SprayPointerState(FluidInkColor color, PaintEffect2 style, long downTimeMs, float lastX, float lastY, long lastTimeMs) {
        this.color = color;
        this.style = style;
        this.downTimeMs = downTimeMs;
        this.lastX = lastX;
        this.lastY = lastY;
        this.lastTimeMs = lastTimeMs;
    }
}
