/*
 * Defers a long-press callback for one key action to the keyboard's action listener. The mode byte
 * picks which callback: 0 is the flick long press, 1 is the release after a long press, and any
 * other value is the plain long press.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.view.FlickKeyboardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyActionInvoker implements Function0 {
    public final byte mode;
    public final FlickKeyboardView.OnKeyboardActionListener owner;
    public final KeyAction action;

    public KeyActionInvoker(FlickKeyboardView.OnKeyboardActionListener owner, KeyAction action, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit u = Unit.INSTANCE;
        KeyAction action = this.action;
        FlickKeyboardView.OnKeyboardActionListener owner = this.owner;
        switch (mode) {
            case 0:
                owner.onFlickActionLongPress(action);
                return u;
            case 1:
                owner.onActionUpAfterLongPress(action);
                return u;
            default:
                owner.onActionLongPress(action);
                return u;
        }
    }
}
