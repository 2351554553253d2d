/*
 * Record of one pointer: its color set and down time are fixed at creation, while its last
 * position and event time can be updated. Equality compares all five fields, using Float.compare
 * for the floats, and hashCode chains the same fields with multiplier 31.
 */
package unnamed;

public final class PointerState {
    public final ColorSet colorSet;
    public final long downTimeMillis;
    public long lastEventTimeMillis;
    public float lastX;
    public float lastY;

    public PointerState(ColorSet colorSet, long downTimeMillis, float lastX, float lastY, long lastEventTimeMillis) {
        // getClass() rejects a null colorSet, which hashCode later relies on.
        colorSet.getClass();
        this.colorSet = colorSet;
        this.downTimeMillis = downTimeMillis;
        this.lastX = lastX;
        this.lastY = lastY;
        this.lastEventTimeMillis = lastEventTimeMillis;
    }

    /**
     * lastX, lastY and lastEventTimeMillis are mutable and take part in equality and hashing.
     * Changing them while this object is a hash key makes it unfindable.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointerState)) {
            return false;
        }
        PointerState pointerState = (PointerState) other;
        // Unlike ==, Float.compare treats NaN as equal to NaN and treats 0.0f and -0.0f as
        // different.
        if (!ObjectEquality.areEqual(this.colorSet, pointerState.colorSet) || this.downTimeMillis != pointerState.downTimeMillis || Float.compare(this.lastX, pointerState.lastX) != 0 || Float.compare(this.lastY, pointerState.lastY) != 0 || this.lastEventTimeMillis != pointerState.lastEventTimeMillis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.lastEventTimeMillis) + HashUtil.hashWithFloat(HashUtil.hashWithFloat(HashCombiner.hashWithLong(this.downTimeMillis, this.colorSet.hashCode() * 31, 31), this.lastX, 31), this.lastY, 31);
    }

    public final String toString() {
        return "PointerState(colorSet=" + this.colorSet + ", downTimeMillis=" + this.downTimeMillis + ", lastX=" + this.lastX + ", lastY=" + this.lastY + ", lastEventTimeMillis=" + this.lastEventTimeMillis + ")";
    }
}
