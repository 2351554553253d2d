package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

/**
 * The shadow of one corner or edge of a shape: the shadow operations recorded while it was built,
 * drawn with the transform that placed it (the matrix given to draw is not used).
 */
public final class PathShadowOperation extends ShadowDrawOperation {
    public final List operations;
    public final Matrix transform;

    public PathShadowOperation(List operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }

    @Override
    public final void draw(Matrix parentMatrix, EdgeShadowPainter renderer, int shadowOffset, Canvas canvas) {
        for (Object operation : this.operations) {
            ((ShadowDrawOperation) operation).draw(this.transform, renderer, shadowOffset, canvas);
        }
    }
}
