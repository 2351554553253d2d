package unnamed;

/** A pointer that left the effect view, queued for the render thread. */
public final class PointerReleaseEvent extends KeyboardEvent {
    public final int pointerId;
    public final long eventTimeMillis;

    public PointerReleaseEvent(int pointerId, long eventTimeMillis) {
        super();
        this.pointerId = pointerId;
        this.eventTimeMillis = eventTimeMillis;
    }
}
