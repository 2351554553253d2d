package unnamed;

import android.graphics.Path;

/**
 * One command of SVG path data: its letter and its numbers, which may hold several repetitions of
 * the command.
 */
public final class PathSegment {
    public char type;
    public float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment segment) {
        this.type = segment.type;
        this.params = segment.params.clone();
    }

    /**
     * Adds an elliptical arc from (x0, y0) to (x1, y1) as cubic curves, the SVG way: radii rx and
     * ry, the x axis turned by theta degrees, and largeArc and sweep choosing one of the four arcs.
     * Radii too small to reach the end point are scaled up; a zero radius gives a straight line.
     */
    public static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
            float theta, boolean largeArc, boolean sweep) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        double radiusX = Math.abs(rx);
        double radiusY = Math.abs(ry);
        if (radiusX == 0 || radiusY == 0) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(theta);
        double cosPhi = Math.cos(phi);
        double sinPhi = Math.sin(phi);
        // The start point in the ellipse's own axes, measured from the chord's midpoint.
        double halfDx = (x0 - x1) / 2.0;
        double halfDy = (y0 - y1) / 2.0;
        double px = cosPhi * halfDx + sinPhi * halfDy;
        double py = -sinPhi * halfDx + cosPhi * halfDy;
        double lambda = (px * px) / (radiusX * radiusX) + (py * py) / (radiusY * radiusY);
        if (lambda > 1) {
            double scale = Math.sqrt(lambda);
            radiusX *= scale;
            radiusY *= scale;
        }
        double rx2 = radiusX * radiusX;
        double ry2 = radiusY * radiusY;
        double numerator = rx2 * ry2 - rx2 * py * py - ry2 * px * px;
        double denominator = rx2 * py * py + ry2 * px * px;
        double factor = Math.sqrt(Math.max(0.0, numerator / denominator));
        if (largeArc == sweep) {
            factor = -factor;
        }
        double centerPx = factor * radiusX * py / radiusY;
        double centerPy = -factor * radiusY * px / radiusX;
        double cx = cosPhi * centerPx - sinPhi * centerPy + (x0 + x1) / 2.0;
        double cy = sinPhi * centerPx + cosPhi * centerPy + (y0 + y1) / 2.0;

        double startAngle = Math.atan2((py - centerPy) / radiusY, (px - centerPx) / radiusX);
        double endAngle = Math.atan2((-py - centerPy) / radiusY, (-px - centerPx) / radiusX);
        double sweepAngle = endAngle - startAngle;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }

        // One cubic curve per quarter turn or less keeps the error small.
        int count = (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2) - 1e-9);
        if (count < 1) {
            count = 1;
        }
        double step = sweepAngle / count;
        double handle = 4.0 / 3.0 * Math.tan(step / 4);
        double angle = startAngle;
        double fromX = x0;
        double fromY = y0;
        double fromDx = -radiusX * cosPhi * Math.sin(angle) - radiusY * sinPhi * Math.cos(angle);
        double fromDy = -radiusX * sinPhi * Math.sin(angle) + radiusY * cosPhi * Math.cos(angle);
        for (int i = 0; i < count; i++) {
            double next = angle + step;
            double cosNext = Math.cos(next);
            double sinNext = Math.sin(next);
            double toX = cx + radiusX * cosPhi * cosNext - radiusY * sinPhi * sinNext;
            double toY = cy + radiusX * sinPhi * cosNext + radiusY * cosPhi * sinNext;
            double toDx = -radiusX * cosPhi * sinNext - radiusY * sinPhi * cosNext;
            double toDy = -radiusX * sinPhi * sinNext + radiusY * cosPhi * cosNext;
            if (i == count - 1) {
                // The last curve ends exactly on the given end point.
                toX = x1;
                toY = y1;
            }
            path.cubicTo((float) (fromX + handle * fromDx), (float) (fromY + handle * fromDy),
                    (float) (toX - handle * toDx), (float) (toY - handle * toDy), (float) toX, (float) toY);
            angle = next;
            fromX = toX;
            fromY = toY;
            fromDx = toDx;
            fromDy = toDy;
        }
    }
}
