/*
 * Draws one ArcSegment's shadow as a ring shadowOffset wide outside the arc. draw writes the
 * painter's colors and stops into EdgeShadowPainter's static corner arrays, builds a radial
 * gradient from them on the corner paint, and draws the ring under parentMatrix between a canvas
 * save and restore.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Shadow of a corner arc: a ring shadowOffset wide outside the arc, fading outwards.
 */
public final class ArcOperation extends ShadowDrawOperation {
    public final ArcSegment arc;

    public ArcOperation(ArcSegment arc) {
        this.arc = arc;
    }

    @Override
    public final void draw(Matrix parentMatrix, EdgeShadowPainter renderer, int shadowOffset, Canvas canvas) {
        ArcSegment segment = this.arc;
        RectF bounds = new RectF(segment.left, segment.top, segment.right, segment.bottom);
        float sweep = segment.sweep;
        if (sweep == 0.0f) {
            return;
        }
        RectF outer = new RectF(bounds);
        outer.inset(-shadowOffset, -shadowOffset);
        // Half the grown oval's width is the gradient radius, and an empty oval skips drawing.
        float radius = outer.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        int[] colors = EdgeShadowPainter.CORNER_COLORS;
        colors[0] = 0;
        colors[1] = renderer.shadowStartColor;
        colors[2] = renderer.shadowMiddleColor;
        colors[3] = renderer.shadowEndColor;
        float[] positions = EdgeShadowPainter.CORNER_POSITIONS;
        // Stop 1 sits at the arc's own edge. For example, a 20-wide oval with shadowOffset 4 gives
        // radius 14, so stop 1 is at 1 - 4/14 ≈ 0.71 and the middle stop is halfway to 1, ≈ 0.86.
        float start = 1.0f - shadowOffset / radius;
        positions[1] = start;
        positions[2] = (1.0f + start) / 2.0f;
        renderer.cornerShadowPaint.setShader(new RadialGradient(outer.centerX(), outer.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        Path ring = new Path();
        // The outer arc runs forward and the inner arc runs backward, and closing them outlines
        // the ring between them.
        ring.arcTo(outer, segment.startAngle, sweep, true);
        ring.arcTo(bounds, segment.startAngle + sweep, -sweep, false);
        ring.close();
        canvas.save();
        canvas.concat(parentMatrix);
        canvas.drawPath(ring, renderer.cornerShadowPaint);
        canvas.restore();
    }
}
