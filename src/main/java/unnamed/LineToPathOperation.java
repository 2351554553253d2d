package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Straight segment of a PathBuilder shape, ending at (lastX, lastY) in the shape's own
 * coordinates.
 */
public final class LineToPathOperation extends MatrixPathTransform {
    public float lastX;
    public float lastY;

    /**
     * The path is brought back to shape coordinates, extended, then transformed again.
     */
    @Override
    public final void transformPath(Matrix transform, Path path) {
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.lastX, this.lastY);
        path.transform(transform);
    }
}
