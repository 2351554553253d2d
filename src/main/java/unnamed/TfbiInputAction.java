/*
 * Deferred initializer for a TfbiInputController. invoke calls initPrimary when type is 0 and
 * initSecondary for any other type, and returns that call's result.
 */
package unnamed;

import com.obvino.custom_keyboard.view.TfbiInputController;
import kotlin.jvm.functions.Function0;

public final class TfbiInputAction implements Function0 {
    public final byte type;
    public final TfbiInputController controller;

    public TfbiInputAction(final TfbiInputController controller, final byte type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return TfbiInputController.initPrimary(this.controller);
            }
            default: {
                return TfbiInputController.initSecondary(this.controller);
            }
        }
    }
}
