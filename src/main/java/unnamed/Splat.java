/*
 * Immutable keyboard event for one pointer. It carries position, velocity, ink colour, radius in
 * pixels, touch action kind and event time, plus flags for injecting velocity, injecting dye and
 * whether it may replace a queued move. equals, hashCode and toString cover all twelve fields.
 */
package unnamed;

public final class Splat extends KeyboardEvent {
    /**
     * Identifies the pointer; it is the first value folded into hashCode and compared in equals.
     */
    public final int pointerId;
    public final float x;
    public final float y;
    public final float velocityX;
    public final float velocityY;
    public final FluidInkColor color;
    public final float radiusPx;
    public final TouchAction kind;
    /**
     * Milliseconds; it is hashed as a long through HashCombiner.combineLong rather than truncated
     * to an int.
     */
    public final long eventTimeMillis;
    public final boolean injectVelocity;
    public final boolean injectDye;
    public final boolean canReplaceQueuedMove;

    public Splat(
            int pointerId,
            float x,
            float y,
            float velocityX,
            float velocityY,
            FluidInkColor color,
            float radiusPx,
            TouchAction kind,
            long eventTimeMillis,
            boolean injectVelocity,
            boolean injectDye,
            boolean canReplaceQueuedMove
    ) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.color = color;
        this.radiusPx = radiusPx;
        this.kind = kind;
        this.eventTimeMillis = eventTimeMillis;
        this.injectVelocity = injectVelocity;
        this.injectDye = injectDye;
        this.canReplaceQueuedMove = canReplaceQueuedMove;
    }

    @Override
    public int hashCode() {
        // The chain starts from pointerId times 31, and each later field is folded in with
        // multiplier 31. color and kind are dereferenced directly here, so both must be non-null.
        int result = Integer.hashCode(this.pointerId) * 31;
        result = HashUtil.combineFloat(result, this.x, 31);
        result = HashUtil.combineFloat(result, this.y, 31);
        result = HashUtil.combineFloat(result, this.velocityX, 31);
        result = HashUtil.combineFloat(result, this.velocityY, 31);
        result = (this.color.hashCode() + result) * 31;
        result = HashUtil.combineFloat(result, this.radiusPx, 31);
        result = (this.kind.hashCode() + result) * 31;
        // combineLong takes the value first and the running hash second, the reverse of
        // combineFloat and combineBoolean, so the argument order must be kept when editing this
        // chain.
        result = HashCombiner.combineLong(this.eventTimeMillis, result, 31);
        result = HashCombiner.combineBoolean(result, 31, this.injectVelocity);
        result = HashCombiner.combineBoolean(result, 31, this.injectDye);
        // The last flag is added with no trailing multiply, closing the chain.
        return Boolean.hashCode(this.canReplaceQueuedMove) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Splat)) return false;
        Splat o = (Splat) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with the float hashing above. kind is compared by reference and color by equals.
        return this.pointerId == o.pointerId
                && Float.compare(this.x, o.x) == 0
                && Float.compare(this.y, o.y) == 0
                && Float.compare(this.velocityX, o.velocityX) == 0
                && Float.compare(this.velocityY, o.velocityY) == 0
                && this.color.equals(o.color)
                && Float.compare(this.radiusPx, o.radiusPx) == 0
                && this.kind == o.kind
                && this.eventTimeMillis == o.eventTimeMillis
                && this.injectVelocity == o.injectVelocity
                && this.injectDye == o.injectDye
                && this.canReplaceQueuedMove == o.canReplaceQueuedMove;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, e.g. Splat(pointerId=0, x=12.0, ...,
        // canReplaceQueuedMove=true).
        StringBuilder sb = new StringBuilder();
        sb.append("Splat(");
        sb.append("pointerId=");
        sb.append(this.pointerId);
        sb.append(", ");
        sb.append("x=");
        sb.append(this.x);
        sb.append(", ");
        sb.append("y=");
        sb.append(this.y);
        sb.append(", ");
        sb.append("velocityX=");
        sb.append(this.velocityX);
        sb.append(", ");
        sb.append("velocityY=");
        sb.append(this.velocityY);
        sb.append(", ");
        sb.append("color=");
        sb.append(this.color);
        sb.append(", ");
        sb.append("radiusPx=");
        sb.append(this.radiusPx);
        sb.append(", ");
        sb.append("kind=");
        sb.append(this.kind);
        sb.append(", ");
        sb.append("eventTimeMillis=");
        sb.append(this.eventTimeMillis);
        sb.append(", ");
        sb.append("injectVelocity=");
        sb.append(this.injectVelocity);
        sb.append(", ");
        sb.append("injectDye=");
        sb.append(this.injectDye);
        sb.append(", ");
        sb.append("canReplaceQueuedMove=");
        sb.append(this.canReplaceQueuedMove);
        sb.append(")");
        return sb.toString();
    }
}
