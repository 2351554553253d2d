package unnamed;

/**
 * A pressed pointer of the fluid ink effect: its ink colour, the last position that made a splat
 * and the time of that splat in milliseconds.
 */
public final class FrameEntry {
    public final FluidInkColor color;
    public float x;
    public float y;
    public long timestamp;

    public FrameEntry(FluidInkColor color, float x, float y, long timestamp) {
        this.color = color;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }
}
