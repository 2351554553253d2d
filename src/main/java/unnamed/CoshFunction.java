/*
 * Kotlin function reference to StrictMath.cosh: invoke unboxes any Number to double and returns a
 * boxed Double, so invoke(0) yields 1.0.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CoshFunction extends FunctionReferenceImpl implements SingleArgFunction {
    public static final CoshFunction INSTANCE = new CoshFunction(1, StrictMath.class, "cosh", "cosh(D)D", 0);

    @Override
    public Object invoke(Object obj) {
        return Double.valueOf(StrictMath.cosh(((Number) obj).doubleValue()));
    }

    public CoshFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
