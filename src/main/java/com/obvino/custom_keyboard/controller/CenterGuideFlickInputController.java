/*
 * Runs one press-and-flick gesture on a key. handleTouch records the down point and shows the
 * guide popup over the key. On each move it rewrites the guide to the text of the direction judged
 * from the offset from that point. On lift it hides the guide and passes that direction to the
 * callback. The direction comes from StandardFlickInputController.directionOf, with the flick
 * threshold read fresh from the config source at each call. downX and downY are the only state
 * carried between events and mean something only after an ACTION_DOWN.
 */
package com.obvino.custom_keyboard.controller;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.FlickDirection;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import unnamed.DispatchLambda;

/**
 * A flick key that shows, while pressed, a guide over its centre with the text of the direction
 * the finger points at; lifting the finger reports that direction.
 */
public final class CenterGuideFlickInputController {
    public final GestureSessionConfigSource configSource;
    public final Map<FlickDirection, String> guideTexts;
    public final Function1<FlickDirection, ?> onDirection;
    /**
     * handleTouch reads this at the start of every event, so the popup is created by the first
     * touch.
     */
    public final Lazy<PopupWindow> guidePopup = LazyKt.lazy(new DispatchLambda(this, (byte) 2));
    public View anchor;
    public float downX;
    public float downY;

    public CenterGuideFlickInputController(View anchor, GestureSessionConfigSource configSource, Map<FlickDirection, String> guideTexts, Function1<FlickDirection, ?> onDirection) {
        this.anchor = anchor;
        this.configSource = configSource;
        this.guideTexts = guideTexts;
        this.onDirection = onDirection;
    }

    /** The guide popup: one text view, created on first use. */
    public static PopupWindow initLazyValue(CenterGuideFlickInputController controller) {
        TextView text = new TextView(controller.anchor.getContext());
        text.setGravity(Gravity.CENTER);
        // Sized to the anchor as it is when first created, and not focusable, so the popup does
        // not take input focus; a later size change of the key does not resize it.
        return new PopupWindow(text, controller.anchor.getWidth(), controller.anchor.getHeight(), false);
    }

    /** A plain text as the flick action that inputs it. */
    public static FlickAction mapText(String text) {
        return new FlickAction.Input(text, null);
    }

    private static FlickDirection directionAt(CenterGuideFlickInputController controller, MotionEvent event) {
        return StandardFlickInputController.directionOf(event.getX() - controller.downX, event.getY() - controller.downY,
                controller.configSource.snapshot().getFlickThresholdPx());
    }

    public static boolean handleTouch(CenterGuideFlickInputController controller, View view, MotionEvent event) {
        PopupWindow popup = controller.guidePopup.getValue();
        TextView text = (TextView) popup.getContentView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.downX = event.getX();
                controller.downY = event.getY();
                view.setPressed(true);
                text.setText(controller.guideTexts.get(FlickDirection.TAP));
                if (view.isAttachedToWindow()) {
                    // Shown only on an attached view, because a popup needs the view's window.
                    // Shifting it up by the view's height places it over the key itself.
                    popup.showAsDropDown(view, 0, -view.getHeight());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A direction with no entry in guideTexts sets null, which leaves the guide empty.
                text.setText(controller.guideTexts.get(directionAt(controller, event)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                popup.dismiss();
                // CANCEL only hides the guide. Only ACTION_UP reports a direction, judged from the
                // lift point.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    controller.onDirection.invoke(directionAt(controller, event));
                }
                return true;
            default:
                return true;
        }
    }
}
