/*
 * Adds a quarter-circle arc of radius cornerFraction times width to the path. The arc starts at
 * 180 degrees and sweeps 90, inside a square of side 2r at the origin. Its end point is then
 * stored as the path's current position.
 */
package unnamed;

public final class RoundedCornerPath extends StreamUtils {
  @Override
  public final void buildCorner(PathBuilder path, float width, float cornerFraction) {

    float cornerRadius = cornerFraction * width;
    path.reset(0.0f, cornerRadius, 180.0f, 90.0f);
    float diameter = 2 * cornerRadius;
    float left = 0.0f;
    float top = 0.0f;
    float right = diameter;
    float bottom = diameter;
    ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
    arcSegment.startAngle = 180.0f;
    arcSegment.sweep = 90.0f;

    ArcSegment
        arc = arcSegment;
    path.segments.add(arc);
    ArcOperation arcOperation = new ArcOperation(arc);
    path.turnTo(180.0f);
    path.operations.add(arcOperation);
    path.lastAngle = 270.0f;
    float cx = (left + right) * 0.5f;
    float cy = (top + bottom) * 0.5f;
    float ry = (bottom - top) / 2.0f;
    // For example, width 100 and fraction 0.1 give r 10 and centre (10, 10), so the end point at
    // 270 degrees is (10, 0), on the top edge.
    path.lastX =
        (((float) Math.cos(Math.toRadians(270.0d))) * ((right - left) / 2.0f)) + cx;
    path.lastY = (((float) Math.sin(Math.toRadians(270.0d))) * ry) + cy;
  }
}
