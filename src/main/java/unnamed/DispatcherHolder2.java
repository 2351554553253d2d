/*
 * Exposes EmitReference.INSTANCE as a three-argument function after checking its arity once, when
 * the class loads.
 */
package unnamed;

public abstract class DispatcherHolder2 {
    public static final TriFunction dispatcher;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        BitParser.checkArity(3, reference);
        dispatcher = reference;
    }
}
