/*
 * Holds a view placed in a preview together with its bounds, geometry group, mutable position and
 * scale, and a fixed rotation angle in degrees. The half-extent getters give half the width and
 * height of the view's axis-aligned box after that rotation and scale. equals and hashCode compare
 * every field.
 */
package unnamed;

import android.graphics.RectF;
import com.obvino.core.ui.geometry.KeyboardGeometryGroup;
import android.view.View;

public final class PlacedPreviewItem {
    public final View view;
    public final RectF bounds;
    public final KeyboardGeometryGroup group;
    /**
     * x, y, scaleX and scaleY are mutable while the rest are final; they feed equals and hashCode,
     * so changing them while the item is a key in a hash set or map breaks lookup.
     */
    public float x;
    public float y;
    public float scaleX;
    public float scaleY;
    /**
     * Degrees; each trig getter converts it to radians and recomputes on every call.
     */
    public final float angle;

    public PlacedPreviewItem(View view, RectF bounds, KeyboardGeometryGroup group, float x, float y, float scaleX, float scaleY, float angle) {
        this.view = view;
        this.bounds = bounds;
        this.group = group;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.angle = angle;
    }

    public final float getCosAngle() {
        return (float) Math.cos(Math.toRadians((double) this.angle));
    }

    public final float getSinAngle() {
        return (float) Math.sin(Math.toRadians((double) this.angle));
    }

    /**
     * Sums |cos|·width·scaleX and |sin|·height·scaleY, then halves. E.g. width 100, height 40,
     * scale 1: angle 0 gives 50, angle 90 gives 20.
     */
    public final float getHalfWidth() {
        // Math.abs keeps each term positive when cos or sin is negative, e.g. at 180 degrees cos
        // is -1 and the half width still comes out as 50 for a width of 100.
        float transformedWidth = Math.abs(this.getCosAngle()) * (float) this.view.getWidth() * this.scaleX;
        float transformedHeight = Math.abs(this.getSinAngle()) * (float) this.view.getHeight() * this.scaleY;
        return (transformedWidth + transformedHeight) / 2.0F;
    }

    /**
     * Mirror of getHalfWidth with sin and cos swapped. With width 100, height 40, scale 1: angle 0
     * gives 20, angle 90 gives 50.
     */
    public final float getHalfHeight() {
        float transformedWidth = Math.abs(this.getSinAngle()) * (float) this.view.getWidth() * this.scaleX;
        float transformedHeight = Math.abs(this.getCosAngle()) * (float) this.view.getHeight() * this.scaleY;
        return (transformedWidth + transformedHeight) / 2.0F;
    }

    @Override
    public int hashCode() {
        // view, bounds and group are dereferenced directly, so all three must be non-null for
        // hashing.
        int result = this.view.hashCode() * 31;
        result = (this.bounds.hashCode() + result) * 31;
        result = (this.group.hashCode() + result) * 31;
        result = HashUtil.combineFloat(result, this.x, 31);
        result = HashUtil.combineFloat(result, this.y, 31);
        result = HashUtil.combineFloat(result, this.scaleX, 31);
        result = HashUtil.combineFloat(result, this.scaleY, 31);
        // angle is added last with no trailing multiply, closing the chain.
        return Float.hashCode(this.angle) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlacedPreviewItem)) return false;
        PlacedPreviewItem o = (PlacedPreviewItem) other;
        // group is compared by reference, while view and bounds use equals. Floats go through
        // Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches float-based
        // hashing.
        return this.view.equals(o.view)
                && this.bounds.equals(o.bounds)
                && this.group == o.group
                && Float.compare(this.x, o.x) == 0
                && Float.compare(this.y, o.y) == 0
                && Float.compare(this.scaleX, o.scaleX) == 0
                && Float.compare(this.scaleY, o.scaleY) == 0
                && Float.compare(this.angle, o.angle) == 0;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, e.g. PlacedPreviewItem(view=..., bounds=...,
        // group=..., x=0.0, ..., angle=90.0).
        StringBuilder sb = new StringBuilder();
        sb.append("PlacedPreviewItem(");
        sb.append("view=");
        sb.append(this.view);
        sb.append(", ");
        sb.append("bounds=");
        sb.append(this.bounds);
        sb.append(", ");
        sb.append("group=");
        sb.append(this.group);
        sb.append(", ");
        sb.append("x=");
        sb.append(this.x);
        sb.append(", ");
        sb.append("y=");
        sb.append(this.y);
        sb.append(", ");
        sb.append("scaleX=");
        sb.append(this.scaleX);
        sb.append(", ");
        sb.append("scaleY=");
        sb.append(this.scaleY);
        sb.append(", ");
        sb.append("angle=");
        sb.append(this.angle);
        sb.append(")");
        return sb.toString();
    }
}
