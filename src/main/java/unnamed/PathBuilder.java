/*
 * Records a path as two lists. applyTo replays the segments onto an android Path through a matrix,
 * while operations (arcs for turns, edge drawers for lines) are kept alongside. The builder tracks
 * the start point, the last point and the current heading in degrees. lineTo turns the heading
 * toward the new line before recording it, and reset clears both lists and sets a new start.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList segments = new ArrayList();
    public final ArrayList operations = new ArrayList();
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float lastAngle;
    public float startAngle;

    public PathBuilder() {
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void turnTo(float f) {
        float f2 = this.lastAngle;
        if (f2 == f) {
            return;
        }
        // The difference is folded into 0 to 360. Example: from 270 to 0 gives 90, so an arc with
        // sweep 90 is added and the heading becomes 0. From 0 to 270 gives 270, so nothing is
        // added and the heading stays 0.
        float f3 = (f - f2 + 360.0f) % 360.0f;
        // Only turns of at most 180 degrees are recorded
        if (!(f3 > 180.0f)) {
            ArcSegment arcSegment = new ArcSegment(this.lastX, this.lastY, this.lastX, this.lastY);
            arcSegment.startAngle = this.lastAngle;
            arcSegment.sweep = f3;
            this.operations.add(new ArcOperation(arcSegment));
            this.lastAngle = f;
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        int size = this.segments.size();
        for (int i = 0; i < size; i++) {
            ((MatrixPathTransform) this.segments.get(i)).transformPath(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        LineToPathOperation lineToPathOperation = new LineToPathOperation();
        lineToPathOperation.lastX = f;
        lineToPathOperation.lastY = f2;
        this.segments.add(lineToPathOperation);
        ShadowEdgeDrawer shadowEdgeDrawer = new ShadowEdgeDrawer(lineToPathOperation, this.lastX, this.lastY);
        float angleDegrees = shadowEdgeDrawer.angleDegrees() + 270.0f;
        float angleDegrees2 = shadowEdgeDrawer.angleDegrees() + 270.0f;
        turnTo(angleDegrees);
        this.operations.add(shadowEdgeDrawer);
        this.lastAngle = angleDegrees2;
        this.lastX = f;
        this.lastY = f2;
    }

    public final void reset(float f, float f2, float f3, float f4) {
        this.startX = f;
        this.startY = f2;
        this.lastX = f;
        this.lastY = f2;
        this.lastAngle = f3;
        this.startAngle = (f3 + f4) % 360.0f;
        this.segments.clear();
        this.operations.clear();
    }
}
