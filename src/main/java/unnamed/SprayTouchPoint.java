/*
 * Immutable snapshot of one pointer event: current and previous position, velocity, color, style,
 * action kind and event time. It provides value equality over all eleven fields, a matching hash
 * and a compact string form labelled "Spray". The type extends TouchPoint, so it can travel
 * wherever a TouchPoint is expected.
 */
package unnamed;

public final class SprayTouchPoint extends TouchPoint {
    public final int pointerId;
    public final float touchX;
    public final float touchY;
    public final float previousTouchX;
    public final float previousTouchY;
    public final float velocityX;
    public final float velocityY;
    public final FluidInkColor color;
    public final PaintEffect2 style;
    public final TouchAction kind;
    public final long eventTimeMillis;

    /**
     * Arguments are positional. Six consecutive floats (x, y, previous x and y, velocity x and y)
     * can be swapped without a compile error, so the order must be kept.
     */
    public SprayTouchPoint(int pid, float x, float y, float px, float py, float vx, float vy, FluidInkColor color, PaintEffect2 style, TouchAction kind, long eventTimeMillis) {
        this.pointerId = pid;
        this.touchX = x;
        this.touchY = y;
        this.previousTouchX = px;
        this.previousTouchY = py;
        this.velocityX = vx;
        this.velocityY = vy;
        this.color = color;
        this.style = style;
        this.kind = kind;
        this.eventTimeMillis = eventTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SprayTouchPoint)) return false;
        SprayTouchPoint obj = (SprayTouchPoint) other;
        if (this.pointerId != obj.pointerId) return false;
        // Float.compare makes NaN equal NaN and separates 0.0f from -0.0f, matching the float
        // hashing below.
        if (Float.compare(this.touchX, obj.touchX) != 0) return false;
        if (Float.compare(this.touchY, obj.touchY) != 0) return false;
        if (Float.compare(this.previousTouchX, obj.previousTouchX) != 0) return false;
        if (Float.compare(this.previousTouchY, obj.previousTouchY) != 0) return false;
        if (Float.compare(this.velocityX, obj.velocityX) != 0) return false;
        if (Float.compare(this.velocityY, obj.velocityY) != 0) return false;
        // color is compared with equals and must be non-null. style and kind on the next lines are
        // compared by reference.
        if (!this.color.equals(obj.color)) return false;
        if (this.style != obj.style) return false;
        if (this.kind != obj.kind) return false;
        if (this.eventTimeMillis != obj.eventTimeMillis) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from pointerId times 31, then folds the six floats in declaration order, passing
        // 31 to each helper step.
        int hash = HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(HashUtil.hashFloat(Integer.hashCode(this.pointerId) * 31, this.touchX, 31), this.touchY, 31), this.previousTouchX, 31), this.previousTouchY, 31), this.velocityX, 31), this.velocityY, 31);
        // Continues multiplying by 31 while adding the color, style and kind hashes, then adds the
        // event time's hash last. color, style and kind must be non-null here.
        return Long.hashCode(this.eventTimeMillis) + ((this.kind.hashCode() + ((this.style.hashCode() + ((this.color.hashCode() + hash) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Labels are shortened in the output, so touchX prints as "x" and previousTouchX as
        // "previousX".
        StringBuilder sb = new StringBuilder("Spray(pointerId=");
        sb.append(this.pointerId);
        sb.append(", x=");
        sb.append(this.touchX);
        sb.append(", y=");
        // Each helper writes two floats with the label between them and ends with the label for
        // the next value. Reordering fields means moving labels and values together.
        HashCombiner.appendFloats(sb, this.touchY, ", previousX=", this.previousTouchX, ", previousY=");
        HashCombiner.appendFloats(sb, this.previousTouchY, ", velocityX=", this.velocityX, ", velocityY=");
        sb.append(this.velocityY);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", eventTimeMillis=");
        // Writes the event time and the closing parenthesis, then returns the finished string.
        return HashUtil.appendLongAndFinish(sb, this.eventTimeMillis, ")");
    }
}
