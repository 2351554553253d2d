/*
 * Function-reference object for StrictMath.sinh. It unboxes a Number argument to double and
 * returns the boxed hyperbolic sine; INSTANCE is the shared object.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SinhFunction extends FunctionReferenceImpl implements SingleArgFunction {
    public static final SinhFunction INSTANCE = new SinhFunction(1, StrictMath.class, "sinh", "sinh(D)D", 0);

    @Override
    public final Object invoke(Object value) {
        // Any Number type is accepted, so an Integer 0 gives 0.0; an argument that is not a Number
        // throws ClassCastException.
        return Double.valueOf(StrictMath.sinh(((Number) value).doubleValue()));
    }

    public SinhFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
