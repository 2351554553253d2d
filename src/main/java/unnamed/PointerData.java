/*
 * Immutable value record for one pointer sample, with equals, hashCode and toString covering all
 * ten fields. Floats compare through Float.compare, colorSet through ObjectEquality.areEqual, and
 * kind by reference.
 */
package unnamed;

/**
 * State of a single pointer: its id, position, previous position, velocity,
 * colour set, kind and event time.
 */
public final class PointerData extends PointerRecord {
    public final int pointerId;
    public final float positionX;
    public final float positionY;
    public final float previousPositionX;
    public final float previousPositionY;
    public final float velocityX;
    public final float velocityY;
    public final ColorSet colorSet;
    public final TouchAction kind;
    public final long eventTimeMillis;

    /**
     * colorSet must be non-null: getClass throws NullPointerException on null before any field is
     * assigned, while kind gets no such check.
     */
    public PointerData(int pointerId, float positionX, float positionY,
                       float previousPositionX, float previousPositionY,
                       float velocityX, float velocityY, ColorSet colorSet,
                       TouchAction kind, long eventTimeMillis) {
        super();
        colorSet.getClass();
        this.pointerId = pointerId;
        this.positionX = positionX;
        this.positionY = positionY;
        this.previousPositionX = previousPositionX;
        this.previousPositionY = previousPositionY;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.colorSet = colorSet;
        this.kind = kind;
        this.eventTimeMillis = eventTimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PointerData)) {
            return false;
        }
        PointerData other = (PointerData) obj;

        if (this.pointerId != other.pointerId) {
            return false;
        }

        // Float.compare treats NaN as equal to itself and treats 0.0f and -0.0f as different, so
        // two samples with a NaN velocity can still be equal.
        if (Float.compare(this.positionX, other.positionX) != 0) {
            return false;
        }

        if (Float.compare(this.positionY, other.positionY) != 0) {
            return false;
        }

        if (Float.compare(this.previousPositionX, other.previousPositionX) != 0) {
            return false;
        }

        if (Float.compare(this.previousPositionY, other.previousPositionY) != 0) {
            return false;
        }

        if (Float.compare(this.velocityX, other.velocityX) != 0) {
            return false;
        }

        if (Float.compare(this.velocityY, other.velocityY) != 0) {
            return false;
        }

        if (!ObjectEquality.areEqual(this.colorSet, other.colorSet)) {
            return false;
        }

        // kind is compared with !=, so only the same instance matches.
        if (this.kind != other.kind) {
            return false;
        }

        return this.eventTimeMillis == other.eventTimeMillis;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier chain in field order: pointerId first, then each float passed to
        // HashUtil.hashFloat with the running hash and 31, then colorSet, kind and
        // eventTimeMillis. kind.hashCode() throws NullPointerException when kind is null.
        int h = Integer.hashCode(this.pointerId);

        h = HashUtil.hashFloat(h * 31, this.positionX, 31);
        h = HashUtil.hashFloat(h, this.positionY, 31);
        h = HashUtil.hashFloat(h, this.previousPositionX, 31);
        h = HashUtil.hashFloat(h, this.previousPositionY, 31);
        h = HashUtil.hashFloat(h, this.velocityX, 31);
        h = HashUtil.hashFloat(h, this.velocityY, 31);

        // Every field that equals compares also feeds the hash, in the same order.
        h = (this.colorSet.hashCode() + h) * 31;
        h = (this.kind.hashCode() + h) * 31;
        return Long.hashCode(this.eventTimeMillis) + h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Pointer(pointerId=");
        sb.append(this.pointerId);
        sb.append(", x=");
        sb.append(this.positionX);
        sb.append(", y=");
        // HashCombiner.appendFloatPair receives the builder, a value, the next label, a second
        // value and the label after it, which carries the text on from ", y=" to ", velocityY=".
        HashCombiner.appendFloatPair(sb, this.positionY, ", previousX=", this.previousPositionX, ", previousY=");
        HashCombiner.appendFloatPair(sb, this.previousPositionY, ", velocityX=", this.velocityX, ", velocityY=");

        // velocityY is appended directly because the second helper call ends on its label.
        sb.append(this.velocityY);
        sb.append(", colorSet=");
        sb.append(this.colorSet);
        sb.append(", kind=");

        sb.append(this.kind);
        sb.append(", eventTimeMillis=");
        sb.append(this.eventTimeMillis);
        sb.append(")");

        return sb.toString();
    }
}
