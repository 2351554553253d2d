/*
 * Routes touch events for a cross-flick keyboard to one of two static handlers on the controller,
 * chosen by the kind byte given at construction, and returns that handler's consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obvino.custom_keyboard.controller.CrossFlickInputController;

public final class CrossFlickTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final CrossFlickInputController controller;

    public CrossFlickTouchListener(CrossFlickInputController crossFlickInputController, byte kind) {
        this.kind = kind;
        this.controller = crossFlickInputController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any nonzero kind goes to onFlickTouch; only kind 0 goes to onKeyTouch.
        return this.kind != 0 ? CrossFlickInputController.onFlickTouch(this.controller, view, event) : CrossFlickInputController.onKeyTouch(this.controller, view, event);
    }
}
