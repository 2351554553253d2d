/*
 * A no-argument function whose invoke does one of three things to a FloatingCursorController,
 * chosen by the phase byte fixed at construction. Phases 0 and 1 run callbacks and return Unit;
 * any other phase returns the controller's layoutParams.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class SetupStepAction implements Function0 {
    public final byte phase;
    public final FloatingCursorController target;

    public SetupStepAction(FloatingCursorController target, byte phase) {
        this.phase = phase;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        byte phase = this.phase;
        Object result;
        unit = Unit.INSTANCE;
        FloatingCursorController target = this.target;
        switch (phase) {
            case 0:
                target.hideControls();
                target.onDismiss.invoke();
                target.visibilityProvider.invoke();
                result = unit;
                break;
            case 1:
                // While the controller is not showing, phase 1 calls nothing but still returns
                // Unit.
                if (target.isShowing()) {
                    target.fontProvider.invoke();
                }
                result = unit;
                break;
            default:
                result = target.layoutParams;
                break;
        }
        return result;
    }
}
