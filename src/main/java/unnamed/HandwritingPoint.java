package unnamed;

/**
 * One sampled position of a handwriting stroke, in the coordinates of the view it was drawn on.
 */
public final class HandwritingPoint {
    public final float x;
    public final float y;

    public HandwritingPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HandwritingPoint && Float.compare(this.x, ((HandwritingPoint) obj).x) == 0 && Float.compare(this.y, ((HandwritingPoint) obj).y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "HandwritingPoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
