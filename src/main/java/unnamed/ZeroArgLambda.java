package unnamed;

import kotlin.Unit;

/**
 * The argument-free callbacks that are given where no work is wanted: the renderer's start (2) and
 * stop (1) actions and the actions of the settings headers (13 to 29). Each kind does nothing.
 */
public final class ZeroArgLambda implements ZeroArgFunction {
    public final byte kind;

    public ZeroArgLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
