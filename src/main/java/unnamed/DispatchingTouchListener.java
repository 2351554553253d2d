/*
 * Routes View touch events to one of several keyboard input handlers, chosen by the kind byte
 * given at construction, with target cast to the type that kind expects. Kinds 0, 1, 4, 8 to 11
 * and every other value pass the event to a controller's static handleTouch. The others handle it
 * inline: a tap timer, key touches on an editable flick keyboard, a touch-pad cursor, dragging of
 * the floating keyboard window and press tracking on the Morse keyboard. The return value tells
 * Android whether this listener consumed the event.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.obvino.custom_keyboard.controller.CenterGuideFlickInputController;
import com.obvino.custom_keyboard.controller.CustomAngleFlickController;
import com.obvino.custom_keyboard.controller.FlickLongPressInputController;
import com.obvino.custom_keyboard.controller.StandardFlickInputController;
import com.obvino.custom_keyboard.controller.TapLongPressInputController;
import com.obvino.custom_keyboard.view.TfbiInputController;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.morse_keyboard.MorseKeyboardView;

import kotlin.Pair;

public final class DispatchingTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    /**
     * A kind whose target has another type fails with ClassCastException at the first touch, not
     * here.
     */
    public DispatchingTouchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                CenterGuideFlickInputController centerGuideController = (CenterGuideFlickInputController) target;

                return CenterGuideFlickInputController.handleTouch(centerGuideController, view, motionEvent);
            case 1:
                CustomAngleFlickController customAngleController = (CustomAngleFlickController) target;

                return CustomAngleFlickController.handleTouch(customAngleController, view, motionEvent);
            case 2:
                StringFogIncremental tapHandler = (StringFogIncremental) target;

                // Works only on ACTION_UP and returns false, so other handling still sees the
                // event. isDoubleTap is cleared when the previous up was more than 300 ms ago or
                // the clock reads earlier than it, and it is set again after onTap. onTap
                // therefore sees true when the previous up came within 300 ms. Example: ups at
                // 1000 and 1200 give elapsed 200, so the flag stays true; a third up at 1600 gives
                // 400 and clears it.
                if (motionEvent.getAction() == 1) {
                    long elapsed = SystemClock.uptimeMillis() - tapHandler.lastUpTime;
                    if (!(elapsed <= 300 && 0 <= elapsed)) {
                        tapHandler.isDoubleTap = false;
                    }
                    tapHandler.onTap();
                    tapHandler.isDoubleTap = true;
                    tapHandler.lastUpTime = SystemClock.uptimeMillis();
                }
                return false;
            case 3:
                EditableFlickKeyboardView keyboardView = (EditableFlickKeyboardView) target;
                // In edit mode (a key or spacer being placed) the event is left for the view's placing.
                if (keyboardView.editMode) {
                    return false;
                }
                // Outside edit mode, DOWN, MOVE and UP are all consumed even when no key lies
                // under the finger. The listener, if set, is told only when a key is found:
                // touched on DOWN or MOVE, released on UP. Other actions return false.
                int action = motionEvent.getActionMasked();
                EditableFlickKeyView key;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        key = keyboardView.findKeyAt(motionEvent.getX(), motionEvent.getY());
                        if (key != null) {
                            if (keyboardView.keyEditListener != null) {
                                keyboardView.keyEditListener.onKeyTouched(key);
                            }

                            return true;
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        key = keyboardView.findKeyAt(motionEvent.getX(), motionEvent.getY());
                        if (key != null) {
                            if (keyboardView.keyEditListener != null) {
                                keyboardView.keyEditListener.onKeyReleased(key);

                                return true;
                            }
                            return true;
                        }
                        return true;
                }

                return false;
            case 4:
                FlickLongPressInputController flickLongPressController = (FlickLongPressInputController) target;

                return FlickLongPressInputController.handleTouch(flickLongPressController, view, motionEvent);
            case 5:
                CursorController cursorController = (CursorController) target;

                boolean isEnabled = cursorController.controlsEnabled;
                CursorDrawer cursorDrawer = cursorController.cursorDrawer;
                FloatingCursorView touchPadView = cursorController.touchPad;
                // When controls are disabled nothing changes, but the event is still consumed,
                // because true is returned in both cases.
                if (isEnabled) {
                    switch (motionEvent.getActionMasked()) {
                        case 0:
                            cursorController.reset();
                            // Only the pointer that started the gesture drives the cursor; later
                            // moves look it up by this id.
                            cursorController.activeIndex = Integer.valueOf(motionEvent.getPointerId(0));
                            float downX = motionEvent.getX();
                            float downY = motionEvent.getY();
                            cursorDrawer.startX = downX;
                            cursorDrawer.startY = downY;
                            cursorDrawer.accumulatedX = (float) 0L;
                            cursorDrawer.accumulatedY = (float) 0L;
                            touchPadView.cursorPosition = new Pair<>(motionEvent.getX(), motionEvent.getY());
                            break;
                        case 1:
                            // Lifting the last finger resets tracking and reports a click on the
                            // touch-pad view.
                            cursorController.reset();
                            touchPadView.performClick();
                            break;
                        case 2:
                            Number number = cursorController.activeIndex;
                            // findPointerIndex gives -1 once that pointer is gone, and a null id
                            // also gives -1, so such moves are ignored.
                            int index = number != null ? motionEvent.findPointerIndex(number.intValue()) : -1;
                            if (index >= 0) {
                                float currentX = motionEvent.getX(index);
                                float currentY = motionEvent.getY(index);
                                float step = cursorDrawer.stepSize;
                                // Skips NaN and infinite coordinates
                                if (Math.abs(currentX) <= Float.MAX_VALUE && Math.abs(currentY) <= Float.MAX_VALUE) {
                                    // Movement since the last event is summed, so slow drags still
                                    // add up to whole steps.
                                    cursorDrawer.accumulatedX += currentX - cursorDrawer.startX;
                                    cursorDrawer.accumulatedY += currentY - cursorDrawer.startY;
                                    cursorDrawer.startX = currentX;
                                    cursorDrawer.startY = currentY;
                                    // Emits one step per loop on whichever axis holds more travel,
                                    // with ties going horizontal, and moves that axis's total
                                    // toward zero by stepSize. Example: stepSize 20 with totals x
                                    // 45 and y 10 gives RIGHT and x becomes 25, then RIGHT again
                                    // and x becomes 5, and the loop stops with the remainders kept
                                    // for the next move.
                                    while (true) {
                                        if (!(Math.abs(cursorDrawer.accumulatedX) >= step || Math.abs(cursorDrawer.accumulatedY) >= step)) {
                                            break;
                                        }
                                        float delta;
                                        if (Math.abs(cursorDrawer.accumulatedX) >= Math.abs(cursorDrawer.accumulatedY)) {
                                            CursorMode horizontal = (cursorDrawer.accumulatedX < 0 ? CursorMode.LEFT : CursorMode.RIGHT);
                                            delta = cursorDrawer.accumulatedX;
                                            cursorDrawer.accumulatedX = delta + (delta < 0 ? step : -step);
                                            (cursorDrawer.onMove).invoke(horizontal);
                                        } else {
                                            CursorMode vertical = (cursorDrawer.accumulatedY < 0 ? CursorMode.UP : CursorMode.DOWN);
                                            delta = cursorDrawer.accumulatedY;
                                            cursorDrawer.accumulatedY = delta + (delta < 0 ? step : -step);
                                            (cursorDrawer.onMove).invoke(vertical);
                                        }
                                    }
                                }
                                touchPadView.cursorPosition = new Pair<>(motionEvent.getX(index), motionEvent.getY(index));
                            }
                            break;
                        case 3:
                            cursorController.reset();
                            break;
                        case 6:
                            // When a secondary finger lifts, tracking ends only if it is the
                            // tracked pointer; otherwise the gesture goes on.
                            int pointerIndex = motionEvent.getActionIndex();
                            int pointerId = motionEvent.getPointerId(pointerIndex);
                            Integer activeId = cursorController.activeIndex;
                            if (activeId != null) {
                                int i = activeId.intValue();
                                if (pointerId == i) {
                                    cursorController.reset();
                                }
                            }
                            break;
                        default:
                    }
                    // Redraws after every action while enabled, so the shown cursorPosition
                    // follows the finger.
                    touchPadView.invalidate();
                }

                return true;
            case 6:
                IMEService imeService = (IMEService) target;

                // A locked position swallows the touch without moving anything.
                if (imeService.isFloatingPositionLocked()) {
                    return true;
                }
                // getAction is not masked here, so multi-touch actions fall to default and return
                // false.
                switch (motionEvent.getAction()) {
                    case 0:
                        // Records where the popup content sits on screen, or 0, 0 when there is no
                        // popup or content, plus the raw finger position at DOWN.
                        int[] location = new int[2];
                        PopupWindow pw = imeService.floatingKeyboardPopup;
                        if (pw != null) {
                            View contentView = pw.getContentView();
                            if (contentView != null) {
                                contentView.getLocationOnScreen(location);
                            }
                        }

                        imeService.floatingStartX = ((float) location[0]);
                        imeService.floatingStartY = ((float) location[1]);
                        imeService.touchStartRawX = motionEvent.getRawX();
                        imeService.touchStartRawY = motionEvent.getRawY();
                        return true;
                    case 2:
                        // The new position is the start location shifted by the raw finger travel.
                        // Example: start 100, 500 with DOWN at 300, 900 and MOVE at 340, 880 gives
                        // 140, 480. It is truncated to int, saved through PreferenceStore and then
                        // applied to the popup.
                        float newX = motionEvent.getRawX() - imeService.touchStartRawX + imeService.floatingStartX;
                        float newY = motionEvent.getRawY() - imeService.touchStartRawY + imeService.floatingStartY;
                        imeService.getAppPreference();
                        int xInt = (int) newX;
                        PreferenceStore.setFloatingPositionX(xInt);
                        imeService.getAppPreference();
                        int yInt = (int) newY;
                        PreferenceStore.setFloatingPositionY(yInt);

                        mj2.h(new Object[0]);
                        IMEService.updateFloatingPosition(imeService.floatingKeyboardPopup, xInt, yInt);
                        return true;
                    default:
                        return false;
                }
            case 7:
                MorseKeyboardView morseView = (MorseKeyboardView) target;

                // Presses are tracked only while no gesture is active and canHandleInput returns
                // true; otherwise the event is left alone.
                if (!(morseView.activeGesture != null) && ((Boolean) (morseView.canHandleInput).invoke()).booleanValue()) {
                    boolean isUp;
                    switch (motionEvent.getActionMasked()) {
                        case 0:
                            // DOWN arms longPressRunnable after longPressTimeout and returns
                            // false, so the view's own touch handling also runs.
                            morseView.isPressing = true;
                            morseView.longPressFired = false;
                            morseView.handler.postDelayed(morseView.longPressRunnable, morseView.longPressTimeout);
                            return false;
                        case 1:
                        case 3:
                            // A click is performed only on UP while still pressing and before the
                            // long press fired; CANCEL, or UP after a long press, just ends the
                            // press.
                            isUp = (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) && morseView.isPressing && !morseView.longPressFired;

                            morseView.cancelPress();
                            view.setPressed(false);
                            if (isUp) {
                                view.performClick();
                            }
                            return true;
                        case 2:
                            // Leaving the view's bounds, with x or y below 0 or at or beyond the
                            // width or height, cancels the press; this case then falls through and
                            // returns false.
                            if ((motionEvent.getX() < 0.0f) || (motionEvent.getY() < 0.0f) || (motionEvent.getX() >= view.getWidth()) || (motionEvent.getY() >= view.getHeight())) {
                                morseView.cancelPress();
                            }
                        default:
                    }
                }

                return false;
            case 8:
                StandardFlickInputController standardController = (StandardFlickInputController) target;

                return StandardFlickInputController.handleTouch(standardController, view, motionEvent);
            case 9:
                TapLongPressInputController tapLongPressController = (TapLongPressInputController) target;

                return TapLongPressInputController.handleTouch(tapLongPressController, view, motionEvent);
            // Kinds 10, 11 and every other value all go to TfbiInputController.handleTouch.
            case 10:
                TfbiInputController hierarchicalController = (TfbiInputController) target;

                return TfbiInputController.handleTouch(hierarchicalController, view, motionEvent);
            case 11:
                TfbiInputController tfbiController = (TfbiInputController) target;

                return TfbiInputController.handleTouch(tfbiController, view, motionEvent);
            default:
                TfbiInputController stickyController = (TfbiInputController) target;

                return TfbiInputController.handleTouch(stickyController, view, motionEvent);
        }
    }
}
