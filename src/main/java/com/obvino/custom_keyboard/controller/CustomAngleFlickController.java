/*
 * Classifies one touch on a flick key by its angle. ACTION_DOWN keeps the start point, and
 * ACTION_UP turns the move from it into TAP, UP, DOWN, UP_LEFT or UP_RIGHT, which goes to
 * onDirection. ACTION_UP relies on ACTION_DOWN having set downX and downY first.
 */
package com.obvino.custom_keyboard.controller;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.FlickDirection;

import kotlin.jvm.functions.Function1;

/**
 * A flick key whose up and down sectors are upSectorDegrees wide (90 splits evenly); the rest of
 * the circle is left or right. A move inside the threshold is a tap.
 */
public final class CustomAngleFlickController {
    public final GestureSessionConfigSource configSource;
    /**
     * This is the full width in degrees of each vertical cone, with half on each side of the
     * vertical, so a wider value leaves less angle for the sideways directions.
     */
    public final float upSectorDegrees;
    public final Function1<FlickDirection, ?> onDirection;
    public float downX;
    public float downY;

    public CustomAngleFlickController(GestureSessionConfigSource configSource, float upSectorDegrees, Function1<FlickDirection, ?> onDirection) {
        this.configSource = configSource;
        this.upSectorDegrees = upSectorDegrees;
        this.onDirection = onDirection;
    }

    public static boolean handleTouch(CustomAngleFlickController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.downX = event.getX();
                controller.downY = event.getY();
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                float dx = event.getX() - controller.downX;
                float dy = event.getY() - controller.downY;
                FlickDirection direction;
                // The tap test uses straight-line distance, so a diagonal move of 15,15 px is
                // about 21 px and counts as a flick against a 20 px threshold.
                if (Math.hypot(dx, dy) < controller.configSource.snapshot().getFlickThresholdPx()) {
                    direction = FlickDirection.TAP;
                } else {
                    // Angle from straight up (or down), 0 to 180 degrees.
                    double fromVertical = Math.toDegrees(Math.atan2(Math.abs(dx), -dy));
                    // With upSectorDegrees at 90, a move of 30,-30 is 45 degrees from up and
                    // reports UP, and 40,-10 is about 76 degrees and goes sideways. A move of
                    // 10,30 is about 162 degrees, which is past 135, so it reports DOWN.
                    if (fromVertical <= controller.upSectorDegrees / 2f) {
                        direction = FlickDirection.UP;
                    } else if (fromVertical >= 180f - controller.upSectorDegrees / 2f) {
                        direction = FlickDirection.DOWN;
                    } else {
                        // A sideways move that dips below the horizontal also lands here, since
                        // only the sign of dx picks the side: 40,10 is about 104 degrees and
                        // reports UP_RIGHT.
                        direction = dx < 0 ? FlickDirection.UP_LEFT : FlickDirection.UP_RIGHT;
                    }
                }
                controller.onDirection.invoke(direction);
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
