/*
 * A Function0 that captures a service and two flags and, when invoked, calls
 * updateImeLayout(enabled, animate) and returns Unit.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import kotlin.jvm.functions.Function0;

public final class ImeLayoutUpdateAction implements Function0 {
    public final IMEService service;
    public final boolean enabled;
    public final boolean animate;

    public ImeLayoutUpdateAction(IMEService service, boolean enabled, boolean animate) {
        this.service = service;
        this.enabled = enabled;
        this.animate = animate;
    }

    /**
     * Uses the flags captured at construction, not values read at call time.
     */
    @Override
    public final Object invoke() {
        service.updateImeLayout(enabled, animate);
        return UnitValue.INSTANCE;
    }
}
