/*
 * Draws a straight line to (b, c) in the path's untransformed coordinates: the path is mapped back
 * through the inverse matrix, extended, then mapped forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import com.google.android.material.shape.ShapePath;

public final class xn3 extends ShapePath.PathOperation {
    public float b;
    public float c;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.b, this.c);
        path.transform(matrix);
    }
}
