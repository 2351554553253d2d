/*
 * Tracks a 2D point and a heading vector in turtle style: move steps the point forward, rotate
 * turns the point and the heading about the origin, and reset restores the start state.
 */
package unnamed;

import android.graphics.Matrix;

public final class PointerTrail {
    public final float[] position = new float[2];
    public final float[] direction = {1.0f, 0.0f};
    public final Matrix matrix;

    public PointerTrail() {
        this.matrix = new Matrix();
    }

    /**
     * Steps distance f along the direction turned a quarter turn counterclockwise; with direction
     * (1,0) the angle is π/2, so move(2) takes position from (0,0) to about (0,2).
     */
    public final void move(float f) {
        float[] fArr = this.direction;
        // Heading is perpendicular to the direction vector
        float atan2 = (float) (Math.atan2(fArr[1], fArr[0]) + 1.5707963267948966);
        float[] fArr2 = this.position;
        double d = f;
        double d2 = atan2;
        fArr2[0] = (float) ((Math.cos(d2) * d) + fArr2[0]);
        fArr2[1] = (float) ((Math.sin(d2) * d) + fArr2[1]);
    }

    public final void reset() {
        float[] fArr = this.position;
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        float[] fArr2 = this.direction;
        fArr2[0] = 1.0f;
        fArr2[1] = 0.0f;
        this.matrix.reset();
    }

    public final void rotate(float f) {
        Matrix matrix = this.matrix;
        matrix.reset();
        // Angle is in degrees about the origin, and both arrays are overwritten in place with the
        // rotated values.
        matrix.setRotate(f);
        matrix.mapPoints(this.position);
        matrix.mapPoints(this.direction);
    }
}
