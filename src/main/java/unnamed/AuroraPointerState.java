package unnamed;

/**
 * A touch on the aurora effect: where it is in view pixels, when it went down and when it last
 * moved, its strength now and the strength it started with.
 */
public final class AuroraPointerState {
    public final int pointerId;
    public final float x;
    public final float y;
    public final long startMillis;
    public final long lastMillis;
    public final float strength;
    public final float initialStrength;

    public AuroraPointerState(int pointerId, float x, float y, long startMillis, long lastMillis, float strength, float initialStrength) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.startMillis = startMillis;
        this.lastMillis = lastMillis;
        this.strength = strength;
        this.initialStrength = initialStrength;
    }
}
