/*
 * Immutable snapshot of one tracked pointer: its id, position, velocity, colour set, down time and
 * last event time. Equality covers all eight fields, and the hash and string form walk them in
 * declaration order.
 */
package unnamed;

public final class LuminousBlobActivePointer {
    public final int pointerId;
    public final float x;
    public final float y;
    public final float velocityX;
    public final float velocityY;
    public final ColorSet colorSet;
    public final long downTimeMillis;
    public final long lastEventTimeMillis;

    public LuminousBlobActivePointer(int pointerId, float x, float y, float velocityX, float velocityY, ColorSet colorSet, long downTimeMillis, long lastEventTimeMillis) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.colorSet = colorSet;
        this.downTimeMillis = downTimeMillis;
        this.lastEventTimeMillis = lastEventTimeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LuminousBlobActivePointer)) {
            return false;
        }
        LuminousBlobActivePointer other = (LuminousBlobActivePointer) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equal snapshots always yield the same hash from their float bits.
        return this.pointerId == other.pointerId && Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0 && Float.compare(this.velocityX, other.velocityX) == 0 && Float.compare(this.velocityY, other.velocityY) == 0 && ObjectEquality.areEqual(this.colorSet, other.colorSet) && this.downTimeMillis == other.downTimeMillis && this.lastEventTimeMillis == other.lastEventTimeMillis;
    }

    public final int hashCode() {
        // Folds the fields in declaration order through the helpers, starting from pointerId's
        // hash times 31 and adding colorSet's hash after velocityY; lastEventTimeMillis's
        // Long.hashCode is added last.
        return Long.hashCode(this.lastEventTimeMillis) + HashCombiner.combineLong(this.downTimeMillis, (HashUtil.combineFloat(HashUtil.combineFloat(HashUtil.combineFloat(HashUtil.combineFloat(Integer.hashCode(this.pointerId) * 31, this.x, 31), this.y, 31), this.velocityX, 31), this.velocityY, 31) + this.colorSet.hashCode()) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LuminousBlobActivePointer(pointerId=");
        sb.append(this.pointerId);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        // One helper call appends y and velocityX with their labels; the following appends
        // continue from the velocityY label so the text keeps field order.
        HashCombiner.appendFloatPair(sb, this.y, ", velocityX=", this.velocityX, ", velocityY=");
        sb.append(this.velocityY);
        sb.append(", colorSet=");
        sb.append(this.colorSet);
        sb.append(", downTimeMillis=");
        sb.append(this.downTimeMillis);
        sb.append(", lastEventTimeMillis=");
        sb.append(this.lastEventTimeMillis);
        sb.append(")");
        return sb.toString();
    }
}
