package com.obvino.custom_keyboard.controller;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.FlickDirection;

import kotlin.jvm.functions.Function1;

/**
 * Turns the touches on one flick key into a tap or a flick: lifting the finger reports TAP, or the
 * side it moved to past the flick threshold.
 */
public final class StandardFlickInputController {
    public final GestureSessionConfigSource configSource;
    public final Function1<FlickDirection, ?> onDirection;
    public float downX;
    public float downY;

    public StandardFlickInputController(GestureSessionConfigSource configSource, Function1<FlickDirection, ?> onDirection) {
        this.configSource = configSource;
        this.onDirection = onDirection;
    }

    /** TAP within threshold; a mostly sideways move is UP_LEFT or UP_RIGHT, else UP or DOWN. */
    public static FlickDirection directionOf(float dx, float dy, float threshold) {
        if (Math.max(Math.abs(dx), Math.abs(dy)) < threshold) {
            return FlickDirection.TAP;
        }
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? FlickDirection.UP_LEFT : FlickDirection.UP_RIGHT;
        }
        return dy < 0 ? FlickDirection.UP : FlickDirection.DOWN;
    }

    public static boolean handleTouch(StandardFlickInputController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.downX = event.getX();
                controller.downY = event.getY();
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                float threshold = controller.configSource.snapshot().getFlickThresholdPx();
                controller.onDirection.invoke(directionOf(event.getX() - controller.downX, event.getY() - controller.downY, threshold));
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
