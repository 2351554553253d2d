/*
 * Runs one of two callbacks for a held key. ACTION_DOWN clears longPressed and asks the scheduler
 * for a task that, after the long-press timeout, sets longPressed and runs onLongPress.
 * pendingLongPress keeps the handle to that task. ACTION_UP and ACTION_CANCEL cancel the task and
 * drop the handle, and onTap runs only on an ACTION_UP with no long press.
 */
package com.obvino.custom_keyboard.controller;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.core.domain.flick.GestureSessionConfigSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A key with a tap and a long press: holding it past the long-press timeout runs onLongPress, a
 * release before that runs onTap. Cancel runs neither.
 */
public final class TapLongPressInputController {
    public final TapTaskScheduler scheduler;
    public final GestureSessionConfigSource configSource;
    public final Function0<?> onTap;
    public final Function0<?> onLongPress;
    /**
     * This is null before the first press and is set back to null on each up or cancel.
     */
    public CancellableTask pendingLongPress;
    public boolean longPressed;

    public TapLongPressInputController(TapTaskScheduler scheduler, GestureSessionConfigSource configSource, Function0<?> onTap, Function0<?> onLongPress) {
        this.scheduler = scheduler;
        this.configSource = configSource;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
    }

    public static boolean handleTouch(TapLongPressInputController controller, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is reset on each press; without this, one long press would block every
                // later tap.
                controller.longPressed = false;
                view.setPressed(true);
                controller.pendingLongPress = controller.scheduler.schedule(controller.configSource.snapshot().getLongPressTimeoutMs(), () -> {
                    controller.longPressed = true;
                    controller.onLongPress.invoke();
                    // The scheduler takes a Kotlin Function0, which must return a value, and
                    // Unit.INSTANCE stands for none.
                    return Unit.INSTANCE;
                });
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                if (controller.pendingLongPress != null) {
                    controller.pendingLongPress.cancel();
                    controller.pendingLongPress = null;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !controller.longPressed) {
                    controller.onTap.invoke();
                }
                return true;
            default:
                return true;
        }
    }
}
