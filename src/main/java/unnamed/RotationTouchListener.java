/*
 * Turns finger drags into yaw and pitch for a SceneRenderer, with pitch limited to 45 degrees
 * either way. onDown records the touch point, and each onScroll turns the movement since that
 * point into an angle change, adjusted for the current roll, then writes new rotation matrices
 * into the renderer. Orientation callbacks update the roll, and taps are passed on as clicks of
 * the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationListener {
    public final SceneRenderer renderer;
    public final PointF lastTouch = new PointF();
    /**
     * Accumulated angles in degrees, as Matrix.setRotateM takes them: x is yaw and y is pitch.
     */
    public final PointF rotation = new PointF();
    public final float touchScale = 25.0f;
    public final GestureDetector gestureDetector;
    /**
     * Volatile, so a roll written by an orientation callback is seen by onScroll even when the two
     * run on different threads.
     */
    public volatile float roll;

    public RotationTouchListener(Context context, SceneRenderer sceneRenderer) {
        this.renderer = sceneRenderer;
        this.gestureDetector = new GestureDetector(context, this);
        this.roll = (float) Math.toRadians(180.0d);
    }

    @Override
    public final void onOrientationChange(float[] values, float newRoll) {
        this.roll = -newRoll;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
        // Returning true makes onTouch claim the gesture, so the moves that follow reach onScroll.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Every 25 pixels of drag is one degree; for example, a 50-pixel move gives 2.
        float x = (motionEvent2.getX() - this.lastTouch.x) / this.touchScale;
        float y = (motionEvent2.getY() - this.lastTouch.y) / this.touchScale;
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());
        // The starting roll of 180 degrees gives cos -1 and sin about 0, so both deltas flip sign;
        // for example, a 2-degree drag to the right adds 2 to rotation.x.
        double rollAngle = (double) this.roll;
        float cos = (float) Math.cos(rollAngle);
        float sin = (float) Math.sin(rollAngle);
        // Rotate the drag by the current roll so it follows the screen orientation.
        float rotatedX = (cos * x) - (sin * y);
        float rotatedY = (cos * y) + (sin * x);
        PointF pointF = this.rotation;
        pointF.x -= rotatedX;
        pointF.y += rotatedY;
        pointF.y = Math.max(-45.0f, Math.min(45.0f, pointF.y));
        SceneRenderer sceneRenderer = this.renderer;
        PointF pointF2 = this.rotation;
        // Updating pitch and both matrices under the renderer's lock makes them change together.
        // The pitch axis uses the renderer's own roll, not this listener's.
        synchronized (sceneRenderer) {
            float pitch = pointF2.y;
            sceneRenderer.pitch = pitch;
            Matrix.setRotateM(sceneRenderer.pitchMatrix, 0, -pitch, (float) Math.cos(sceneRenderer.roll), (float) Math.sin(sceneRenderer.roll), 0.0f);
            Matrix.setRotateM(sceneRenderer.yawMatrix, 0, -pointF2.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
