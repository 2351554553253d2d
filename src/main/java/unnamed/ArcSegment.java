/*
 * An arc step of a built path. transformPath appends the arc of the oval from startAngle over
 * sweep degrees to a path that is already in transformed coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Arc of a PathBuilder shape inside the oval (left, top, right, bottom), from startAngle over
 * sweep degrees.
 */
public final class ArcSegment extends MatrixPathTransform {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweep;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transformPath(Matrix transform, Path path) {
        // The inverse maps the path back into the oval's own space so arcTo joins it there, then
        // the path is mapped forward again. The inherited matrix holds the inverse afterwards.
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.arcTo(new RectF(this.left, this.top, this.right, this.bottom), this.startAngle, this.sweep, false);
        path.transform(transform);
    }
}
