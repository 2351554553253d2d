/*
 * Exposes StrictMath.log10 as a Kotlin function reference held in a shared singleton.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class Log10Function extends FunctionReferenceImpl implements SingleArgFunction {
    public static final Log10Function INSTANCE = new Log10Function(1, StrictMath.class, "log10", "log10(D)D", 0);

    public Log10Function(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is widened to double: 1000 gives 3.0, 0 gives negative infinity and negatives
        // give NaN.
        return Double.valueOf(StrictMath.log10(((Number) obj).doubleValue()));
    }
}
