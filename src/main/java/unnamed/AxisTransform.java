package unnamed;

/**
 * Maps one coordinate of a handwriting point into the rendered image: value * scale + offset.
 * axis 0 reads a point's x and axis 1 its y.
 */
public final class AxisTransform {
    public final float scale;
    public final float offset;
    public final byte axis;

    public AxisTransform(float scale, float offset, byte axis) {
        this.scale = scale;
        this.offset = offset;
        this.axis = axis;
    }

    public final float map(HandwritingPoint point) {
        float value = this.axis == 0 ? point.x : point.y;
        return value * this.scale + this.offset;
    }
}
