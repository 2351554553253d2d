/*
 * Draws the shadow along one straight edge, from the stored start point (x, y) to the endpoint's
 * last point. It builds a rectangle as long as the edge and as tall as the shadow offset, moves it
 * into place with the inherited render matrix (the parent matrix, translated to the start and
 * rotated by the edge angle), and fills it with a vertical three-colour gradient from the shared
 * painter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowEdgeDrawer extends ShadowDrawOperation {
    public final LineToPathOperation endpoint;
    public final float x;
    public final float y;

    public ShadowEdgeDrawer(LineToPathOperation endpoint, float x, float y) {
        this.endpoint = endpoint;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void draw(Matrix parentMatrix, EdgeShadowPainter renderer, int shadowOffset, Canvas canvas) {
        float length = this.endpoint.lastY;
        float f = this.y;
        float f2 = this.endpoint.lastX;
        float f3 = this.x;
        // Edge length. For an edge from (0, 0) to (3, 4) it is 5.
        float hypot = (float) Math.hypot(length - f, f2 - f3);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        Matrix adjustedMatrix = this.renderMatrix;
        // The inherited matrix is overwritten on every draw, so no transform from an earlier call
        // carries over.
        adjustedMatrix.set(parentMatrix);
        // Pre-operations apply in local space, so the rectangle is rotated about the start point
        // before it is placed there.
        adjustedMatrix.preTranslate(f3, f);
        adjustedMatrix.preRotate(this.angleDegrees());
        renderer.getClass();
        // Together with the offset on the next line, this moves the rectangle from [0, 0] to
        // [−offset, 0] in local y, so the shadow lies on the negative-y side of the edge.
        rectF.bottom += (float) shadowOffset;
        rectF.offset(0.0f, -shadowOffset);
        // The colours are written into a static array shared by every drawer, so they must be set
        // right before the gradient is built from it.
        int[] shadowColorsArray = EdgeShadowPainter.EDGE_COLORS;
        shadowColorsArray[0] = renderer.shadowEndColor;
        shadowColorsArray[1] = renderer.shadowMiddleColor;
        shadowColorsArray[2] = renderer.shadowStartColor;
        Paint shadowPaint = renderer.edgeShadowPaint;
        float leftPos = rectF.left;
        float topPos = rectF.top;
        float rightPos = rectF.left;
        float bottomPos = rectF.bottom;
        // Both gradient ends use left as their x, so the gradient varies only along y, across the
        // edge's thickness.
        shadowPaint.setShader(new LinearGradient(leftPos, topPos, rightPos, bottomPos, shadowColorsArray, EdgeShadowPainter.EDGE_POSITIONS, Shader.TileMode.CLAMP));
        // save and restore keep the concatenated matrix from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(adjustedMatrix);
        canvas.drawRect(rectF, shadowPaint);
        canvas.restore();
    }

    /**
     * Uses atan of the slope, so the angle lies between −90° and 90°. The edge (0, 0) to (3, 4)
     * gives about 53.13°.
     */
    public final float angleDegrees() {
        LineToPathOperation operation = this.endpoint;
        return (float) Math.toDegrees(Math.atan((operation.lastY - this.y) / (operation.lastX - this.x)));
    }
}
