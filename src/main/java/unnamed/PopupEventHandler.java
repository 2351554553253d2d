package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two layout callbacks of a FloatingKeyboardPopup: kind 0 (every layout) reads the window's
 * layout parameters, kind 1 (the window moved) places the popup again.
 */
public final class PopupEventHandler implements Function0 {
    public final FloatingKeyboardPopup popup;
    public final byte kind;

    public PopupEventHandler(FloatingKeyboardPopup popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return popup.layoutParams;
        }
        popup.updatePosition();
        return Unit.INSTANCE;
    }
}
