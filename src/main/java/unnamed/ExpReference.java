/*
 * Single shared one-argument function that applies StrictMath.exp to any Number converted to
 * double and returns the boxed result; for example 0 gives 1.0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExpReference extends FunctionReferenceImpl implements Function1 {
	/**
	 * Arity 3 with its owner, name and JVM signature, so reflection reports emit.
	 */
	public static final ExpReference INSTANCE = new ExpReference(1, StrictMath.class, "exp", "exp(D)D", 0);
	public ExpReference(int p0,  Class p1,  String p2,  String p3,int p4){
        super(p0, p1, p2, p3, p4);
    }
	@Override
	public final Object invoke( Object p0)    {
        return StrictMath.exp(((Number)p0).doubleValue());
    }
}
