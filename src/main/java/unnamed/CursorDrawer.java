package unnamed;

/**
 * Turns finger moves on the cursor pad into cursor steps: the move is added up, and each stepSize
 * px of it, horizontal or vertical, is one onMove call with that direction.
 */
public final class CursorDrawer {
    public final float stepSize;
    public final SingleArgFunction onMove;
    public float startX;
    public float startY;
    public float accumulatedX;
    public float accumulatedY;

    public CursorDrawer(float stepSize, SingleArgFunction onMove) {
        this.stepSize = stepSize;
        this.onMove = onMove;
    }
}
