/*
 * Immutable value holding one pointer's position, pressure, strength and its start and last-update
 * times. It gives field-by-field equality, a matching hash and a readable string form. Both
 * equality and hashing cover all seven fields, so two points from the same pointer taken at
 * different update times are never equal.
 */
package unnamed;

public final class CinematicWaveTouchPoint {
    public final int pointerId;
    public final float x;
    public final float y;
    public final long startTimeMs;
    public final long lastUpdateTimeMs;
    public final float pressure;
    public final float strength;

    public CinematicWaveTouchPoint(int pointerId, float x, float y, long startTimeMs, long lastUpdateTimeMs, float pressure, float strength) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.startTimeMs = startTimeMs;
        this.lastUpdateTimeMs = lastUpdateTimeMs;
        this.pressure = pressure;
        this.strength = strength;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CinematicWaveTouchPoint)) return false;
        CinematicWaveTouchPoint obj = (CinematicWaveTouchPoint) other;
        if (this.pointerId != obj.pointerId) return false;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        // This keeps equals consistent with the float hashing in hashCode.
        if (Float.compare(this.x, obj.x) != 0) return false;
        if (Float.compare(this.y, obj.y) != 0) return false;
        if (this.startTimeMs != obj.startTimeMs) return false;
        if (this.lastUpdateTimeMs != obj.lastUpdateTimeMs) return false;
        if (Float.compare(this.pressure, obj.pressure) != 0) return false;
        if (Float.compare(this.strength, obj.strength) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, starting from pointerId times 31 and passing the
        // multiplier 31 to each helper step; strength's hash is added last without a further
        // multiply. A field added to equals must also be folded in here.
        return Float.hashCode(this.strength) + HashUtil.hashFloat(HashCombiner.hashLong(this.lastUpdateTimeMs, HashCombiner.hashLong(this.startTimeMs, HashUtil.hashFloat(HashUtil.hashFloat(Integer.hashCode(this.pointerId) * 31, this.x, 31), this.y, 31), 31), 31), this.pressure, 31);
    }

    @Override
    public String toString() {
        // Reads every field into a local first, then appends each as a "name=value" pair in
        // declaration order.
        int pointerId = this.pointerId;
        float x = this.x;
        float y = this.y;
        long startTime = this.startTimeMs;
        long lastUpdateTime = this.lastUpdateTimeMs;
        float pressure = this.pressure;
        float strength = this.strength;
        StringBuilder sb = new StringBuilder("CinematicWaveTouchPoint(pointerId=");
        sb.append(pointerId);
        sb.append(", x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y);
        sb.append(", startTimeMs=");
        sb.append(startTime);
        sb.append(", lastUpdateTimeMs=");
        sb.append(lastUpdateTime);
        sb.append(", pressure=");
        sb.append(pressure);
        sb.append(", strength=");
        sb.append(strength);
        sb.append(")");
        return sb.toString();
    }
}
