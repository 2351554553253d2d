package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Shared function object for the calculator's tanh, as a callable reference to StrictMath.tanh. */
public final class TanhFunction extends FunctionReferenceImpl implements SingleArgFunction {
    public static final TanhFunction INSTANCE = new TanhFunction(1, StrictMath.class, "tanh", "tanh(D)D", 0);

    public TanhFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        return StrictMath.tanh(((Number) value).doubleValue());
    }
}
