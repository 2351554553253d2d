package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * Draws handwriting strokes onto a canvas for recognition images.
 */
public final class HandwritingPainter {
    private HandwritingPainter() {
    }

    /**
     * Draws the points as one connected line with the paint's stroke settings. A stroke of a
     * single point is drawn as a dot; an empty stroke draws nothing.
     */
    public static void drawStroke(Canvas canvas, Paint paint, List points, AxisTransform xMap, AxisTransform yMap) {
        if (points.isEmpty()) {
            return;
        }
        HandwritingPoint first = (HandwritingPoint) points.get(0);
        if (points.size() == 1) {
            canvas.drawPoint(xMap.map(first), yMap.map(first), paint);
            return;
        }
        Path path = new Path();
        path.moveTo(xMap.map(first), yMap.map(first));
        for (int i = 1; i < points.size(); i++) {
            HandwritingPoint point = (HandwritingPoint) points.get(i);
            path.lineTo(xMap.map(point), yMap.map(point));
        }
        canvas.drawPath(path, paint);
    }
}
