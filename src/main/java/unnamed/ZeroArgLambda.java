package unnamed;

import kotlin.Unit;

/**
 * The argument-free callbacks: the luminous blob renderer's frame clock (2), which reads
 * System.nanoTime, its stop action (1) and the actions of the settings headers (13 to 29). Every
 * kind but the clock does nothing.
 */
public final class ZeroArgLambda implements ZeroArgFunction {
    public final byte kind;

    public ZeroArgLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            return System.nanoTime();
        }
        return Unit.INSTANCE;
    }
}
