package unnamed;

public final class RoundedCornerPath extends au4 {
  @Override
  public final void r(ao3 path, float width, float cornerFraction) {

    // For example 0.25 × width 100 gives radius 25 and 50 × 50 arc bounds.
    float cornerRadius = cornerFraction * width;
    path.d(0.0f, cornerRadius, 180.0f, 90.0f);
    float diameter = 2 * cornerRadius;
    float left = 0.0f;
    float top = 0.0f;
    float right = diameter;
    float bottom = diameter;
    wn3 arcSegment = new wn3(left, top, right, bottom);
    arcSegment.f = 180.0f;
    arcSegment.g = 90.0f;

    wn3
        arc = arcSegment;
    path.g.add(arc);
    un3 arcOperation = new un3(arc);
    path.a(180.0f);
    path.h.add(arcOperation);
    path.e = 270.0f;
    float cx = (left + right) * 0.5f;
    float cy = (top + bottom) * 0.5f;
    float ry = (bottom - top) / 2.0f;
    // The pen ends at 270° on the arc, at (cx, cy − ry), which is (25, 0) for radius 25.
    path.c =
        (((float) Math.cos(Math.toRadians(270.0d))) * ((right - left) / 2.0f)) + cx;
    path.d = (((float) Math.sin(Math.toRadians(270.0d))) * ry) + cy;
  }
}
