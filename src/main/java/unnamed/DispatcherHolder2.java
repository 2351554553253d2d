/*
 * Exposes EmitReference.INSTANCE as a three-argument function after checking its arity once, when
 * the class loads.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class DispatcherHolder2 {
    public static final Function3 dispatcher;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
        dispatcher = reference;
    }
}
