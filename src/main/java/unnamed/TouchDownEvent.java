package unnamed;

/**
 * A ripple impulse queued for the render thread: where the finger is, in view pixels, how strong
 * and how wide (in pixels) the push is, the touch action, when it happened, and the direction the
 * finger moved in.
 */
public final class TouchDownEvent extends KeyboardEvent {
    public final int pointerId;
    public final float x;
    public final float y;
    public final float strength;
    public final float radius;
    public final TouchAction kind;
    public final long timestampMillis;
    public final float directionX;
    public final float directionY;

    public TouchDownEvent(int pointerId, float x, float y, float strength, float radius, TouchAction kind, long timestampMillis, float directionX, float directionY) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.strength = strength;
        this.radius = radius;
        this.kind = kind;
        this.timestampMillis = timestampMillis;
        this.directionX = directionX;
        this.directionY = directionY;
    }
}
