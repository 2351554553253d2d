/*
 * Draws an edge as two straight segments that form a peak centred on center. The path starts
 * halfWidth to the left, rises to an apex and falls to a point halfWidth to the right, and every
 * point comes from the stored radius.
 */
package unnamed;

public final class ArcEdgeTreatment extends Clock {
    public final float radius;

    public ArcEdgeTreatment(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override // unnamed.Clock
    public final void buildEdge(float length, float center, float interpolation, PathBuilder path) {
        double radius = this.radius;
        // With a stored radius of 10, halfWidth and height are both about 7.07 and diagonal is
        // about 14.14. The apex then sits at y ≈ -4.14 and both ends at y ≈ 2.93.
        float halfWidth = (float) ((Math.sqrt(2.0d) * radius) / 2.0d);
        float height = (float) Math.sqrt(Math.pow(radius, 2.0d) - Math.pow(halfWidth, 2.0d));
        double diagonal = Math.sqrt(2.0d) * radius;
        path.reset(center - halfWidth, ((float) -(diagonal - radius)) + height, 270.0f, 0.0f);
        path.lineTo(center, (float) -(diagonal - radius));
        float endY = ((float) -(diagonal - radius)) + height;
        path.lineTo(center + halfWidth, endY);
    }
}
