package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One piece of a shape's shadow, recorded in PathBuilder.operations and drawn with an
 * EdgeShadowPainter. renderMatrix is reused by each draw.
 */
public abstract class ShadowDrawOperation {
    public final Matrix renderMatrix = new Matrix();

    public abstract void draw(Matrix parentMatrix, EdgeShadowPainter renderer, int shadowOffset, Canvas canvas);
}
