/*
 * Shared function object that returns the cube root of any Number, presented as a callable
 * reference to StrictMath.cbrt.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CbrtFunction extends FunctionReferenceImpl implements SingleArgFunction {
    public static final CbrtFunction INSTANCE = new CbrtFunction(1, StrictMath.class, "cbrt", "cbrt(D)D", 0);

    public CbrtFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Number and is widened to double; for example, -8 gives -2.0.
        return StrictMath.cbrt(((Number) value).doubleValue());
    }
}
