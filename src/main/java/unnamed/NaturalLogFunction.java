package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Shared function object for the calculator's ln, as a callable reference to StrictMath.log. */
public final class NaturalLogFunction extends FunctionReferenceImpl implements SingleArgFunction {
    public static final NaturalLogFunction INSTANCE = new NaturalLogFunction(1, StrictMath.class, "log", "log(D)D", 0);

    public NaturalLogFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        return StrictMath.log(((Number) value).doubleValue());
    }
}
