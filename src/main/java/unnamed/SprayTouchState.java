package unnamed;

/**
 * A finger of the spray paint effect as the render thread tracks it: its position, ink colour and
 * paint style, when it went down, the time of its last event and of its last move farther than
 * 6 px.
 */
public final class SprayTouchState {
    public final int pointerId;
    public final float touchX;
    public final float touchY;
    public final FluidInkColor color;
    public final PaintEffect2 style;
    public final long startTimeMillis;
    public final long lastEventTimeMillis;
    public final long lastMoveTimeMillis;

    public SprayTouchState(int pointerId, float touchX, float touchY, FluidInkColor color, PaintEffect2 style, long startTimeMillis, long lastEventTimeMillis, long lastMoveTimeMillis) {
        this.pointerId = pointerId;
        this.touchX = touchX;
        this.touchY = touchY;
        this.color = color;
        this.style = style;
        this.startTimeMillis = startTimeMillis;
        this.lastEventTimeMillis = lastEventTimeMillis;
        this.lastMoveTimeMillis = lastMoveTimeMillis;
    }
}
