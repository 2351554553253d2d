package unnamed;

/**
 * A touch of the cinematic wave effect queued for the render thread: the pointer, where it is in
 * view pixels, how strong it is (0.35 to 1.5), the touch action and when it happened.
 */
public final class PointerEvent extends KeyboardEvent {
    public final int pointerId;
    public final float x;
    public final float y;
    public final float strength;
    public final TouchAction kind;
    public final long timeMillis;

    public PointerEvent(int pointerId, float x, float y, float strength, TouchAction kind, long timeMillis) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.strength = strength;
        this.kind = kind;
        this.timeMillis = timeMillis;
    }
}
