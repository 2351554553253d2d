/*
 * Abstract base for zero-argument functions, passing arity 0 to ArityFunction.
 */
package unnamed;

public abstract class ZeroBase extends ArityFunction implements ZeroArgFunction {
    public static final int defaultValue = 0;

    protected ZeroBase() {
        super(0);
    }
}
