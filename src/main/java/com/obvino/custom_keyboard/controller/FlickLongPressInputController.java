/*
 * Tracks one press on a flick key that also has a long press. ACTION_DOWN records the start, marks
 * the view pressed and posts longPressRunnable after the configured timeout, and a move past the
 * flick threshold removes that runnable. handleLongPress sets longPressed and reports TAP to
 * onLongPress. ACTION_UP then reports a direction through StandardFlickInputController.directionOf
 * only when no long press has fired. pressedView is non-null only between a down and its up or
 * cancel.
 */
package com.obvino.custom_keyboard.controller;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.FlickDirection;

import java.text.Normalizer;

import kotlin.jvm.functions.Function1;

import unnamed.MultiTaskRunnable;

/**
 * A flick key that also has a long press: holding it still past the long-press timeout reports
 * the long press, and the release after it is not reported as a tap or flick.
 */
public final class FlickLongPressInputController {
    public final GestureSessionConfigSource configSource;
    public final Function1<FlickDirection, ?> onDirection;
    public final Function1<FlickDirection, ?> onLongPress;
    /**
     * The same instance is posted on ACTION_DOWN and removed on move, up and cancel, and keeping
     * one instance lets removeCallbacks find it.
     */
    public final Runnable longPressRunnable = new MultiTaskRunnable(this, (byte) 20);
    public View pressedView;
    public float downX;
    public float downY;
    public boolean longPressed;

    public FlickLongPressInputController(GestureSessionConfigSource configSource, Function1<FlickDirection, ?> onDirection, Function1<FlickDirection, ?> onLongPress) {
        this.configSource = configSource;
        this.onDirection = onDirection;
        this.onLongPress = onLongPress;
    }

    /** Key texts are compared in composed form. */
    public static String normalize(String text) {
        // Canonical composition joins a base and its combining mark, so か followed by the
        // combining dakuten becomes が and equal texts compare equal.
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    public static void handleLongPress(FlickLongPressInputController controller) {
        // A run that arrives after up or cancel has cleared pressedView finds no press and reports
        // nothing.
        if (controller.pressedView == null) {
            return;
        }
        // This is set before the callback runs, so the ACTION_UP that follows skips the tap or
        // flick.
        controller.longPressed = true;
        controller.onLongPress.invoke(FlickDirection.TAP);
    }

    public static boolean handleTouch(FlickLongPressInputController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.downX = event.getX();
                controller.downY = event.getY();
                controller.longPressed = false;
                controller.pressedView = view;
                view.setPressed(true);
                view.postDelayed(controller.longPressRunnable, controller.configSource.snapshot().getLongPressTimeoutMs());
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move past the threshold turns the press into a flick.
                if (StandardFlickInputController.directionOf(event.getX() - controller.downX, event.getY() - controller.downY,
                        controller.configSource.snapshot().getFlickThresholdPx()) != FlickDirection.TAP) {
                    // The runnable is not posted again if the finger comes back inside the
                    // threshold, so a press that once moved far can no longer become a long press.
                    view.removeCallbacks(controller.longPressRunnable);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(controller.longPressRunnable);
                view.setPressed(false);
                controller.pressedView = null;
                // Cancel reports nothing. With a threshold of 20, a release at -25,10 from the
                // start reports UP_LEFT.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !controller.longPressed) {
                    controller.onDirection.invoke(StandardFlickInputController.directionOf(event.getX() - controller.downX,
                            event.getY() - controller.downY, controller.configSource.snapshot().getFlickThresholdPx()));
                }
                return true;
            default:
                return true;
        }
    }
}
