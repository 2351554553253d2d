package com.obvino.custom_keyboard.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvino.core.domain.flick.GestureSessionConfigSource;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.data.FlickDirection;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import unnamed.CrossFlickTouchListener;
import unnamed.DispatchLambda;

/**
 * A flick key that opens a cross of its flick texts around it when pressed. Touches on the key and
 * on the cross are both followed; lifting the finger reports the direction it points at.
 */
public final class CrossFlickInputController {
    public final View keyView;
    public final GestureSessionConfigSource configSource;
    public final Map<FlickDirection, FlickAction> actions;
    public final Function1<FlickAction, ?> onAction;
    public final Lazy<PopupWindow> crossPopup = LazyKt.lazy(new DispatchLambda(this, (byte) 9));
    public float downX;
    public float downY;

    public CrossFlickInputController(View keyView, GestureSessionConfigSource configSource, Map<FlickDirection, FlickAction> actions, Function1<FlickAction, ?> onAction) {
        this.keyView = keyView;
        this.configSource = configSource;
        this.actions = actions;
        this.onAction = onAction;
        keyView.setOnTouchListener(new CrossFlickTouchListener(this, (byte) 0));
    }

    /** The cross popup, created on first use; its own touches go to onFlickTouch. */
    public static PopupWindow initLazyValue(CrossFlickInputController controller) {
        TextView content = new TextView(controller.keyView.getContext());
        content.setGravity(Gravity.CENTER);
        StringBuilder texts = new StringBuilder();
        for (FlickAction action : controller.actions.values()) {
            texts.append(mapFlickAction(action)).append(' ');
        }
        content.setText(texts.toString().trim());
        content.setOnTouchListener(new CrossFlickTouchListener(controller, (byte) 1));
        return new PopupWindow(content, controller.keyView.getWidth() * 3, controller.keyView.getHeight() * 3, false);
    }

    /** The text a flick action shows on the cross: its label, else its input text. */
    public static String mapFlickAction(FlickAction action) {
        if (action instanceof FlickAction.Input) {
            FlickAction.Input input = (FlickAction.Input) action;
            return input.getLabel() != null ? input.getLabel() : input.getChar();
        }
        String label = ((FlickAction.Action) action).getLabel();
        return label != null ? label : "";
    }

    /** A plain text as the flick action that inputs it. */
    public static FlickAction mapText(String text) {
        return new FlickAction.Input(text, null);
    }

    public static boolean onKeyTouch(CrossFlickInputController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.downX = event.getRawX();
                controller.downY = event.getRawY();
                view.setPressed(true);
                if (view.isAttachedToWindow()) {
                    controller.crossPopup.getValue().showAsDropDown(view, -view.getWidth(), -view.getHeight() * 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return onFlickTouch(controller, view, event);
            default:
                return true;
        }
    }

    /** Follows the finger by screen position, so the key and the cross judge the same way. */
    public static boolean onFlickTouch(CrossFlickInputController controller, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            controller.crossPopup.getValue().dismiss();
            if (action == MotionEvent.ACTION_UP) {
                FlickDirection direction = StandardFlickInputController.directionOf(event.getRawX() - controller.downX,
                        event.getRawY() - controller.downY, controller.configSource.snapshot().getFlickThresholdPx());
                FlickAction flickAction = controller.actions.get(direction);
                if (flickAction != null) {
                    controller.onAction.invoke(flickAction);
                }
            }
        }
        return true;
    }
}
