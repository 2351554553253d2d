/*
 * Touch listener that turns a press on a cursor button into either a long-press action or a click.
 * ACTION_DOWN tracks the first pointer and posts a PendingRunnable after the system long-press
 * timeout. Moving that pointer outside the button, lifting it while other pointers stay down, or
 * cancelling resets the host. ACTION_UP clicks only when no long press fired. longPressFlag is
 * also handed to the PendingRunnable, which is how the two sides share the long-press outcome.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class LongPressTouchListener implements View.OnTouchListener {

    public final CursorController host;
    public final FileRef activePointer;
    public final kotlin.jvm.internal.Ref.BooleanRef longPressFlag;
    public final CursorButton button;
    public final CursorMode callback;

    public LongPressTouchListener(
            CursorController host, FileRef activePointer,
            kotlin.jvm.internal.Ref.BooleanRef longPressFlag, CursorButton button,
            CursorMode callback) {
        this.host = host;
        this.activePointer = activePointer;
        this.longPressFlag = longPressFlag;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // With controls disabled, every event is consumed and ignored.
        if (!host.controlsEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                host.reset();
                activePointer.value = event.getPointerId(0);
                longPressFlag.element = false;
                button.setPressed(true);
                final PendingRunnable pendingRunnable =
                        new PendingRunnable(button, host, longPressFlag, callback);
                host.pendingRunnable = pendingRunnable;
                host.handler.postDelayed(pendingRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId = event.getPointerId(event.getActionIndex());
                final Integer pointerIdIsDown = (Integer) activePointer.value;
                // A different pointer lifting is ignored. Only the tracked pointer ends the press.
                if (pointerIdIsDown == null || pointerId != pointerIdIsDown) {
                    break;
                }
                host.reset();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final Integer down = (Integer) activePointer.value;
                // findPointerIndex gives -1 when the tracked pointer is gone. That case resets the
                // press, the same as leaving the button's 0..width by 0..height box.
                final int index = down == null ? -1 : event.findPointerIndex(down);
                if (index >= 0) {
                    final float x = event.getX(index);
                    if (0.0F <= x && x <= button.getWidth()) {
                        final float y = event.getY(index);
                        if (0.0F <= y && y <= button.getHeight()) {
                            return true;
                        }
                    }
                }
                host.reset();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Both values are read before host.reset(), so the outcome reflects the gesture as
                // it stood.
                final boolean didLongPress = longPressFlag.element;
                final boolean pressedAndNotLongPressed = button.isPressed() && !didLongPress;
                host.reset();
                // A click fires only if the button is still pressed and the flag was never set.
                if (pressedAndNotLongPressed) {
                    button.performClick();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                host.reset();
                return true;
        }
        // Every path consumes the event by returning true.
        return true;
    }
}
