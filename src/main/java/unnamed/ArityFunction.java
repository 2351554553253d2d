package unnamed;

import java.io.Serializable;

public abstract class ArityFunction implements FunctionWithArity, Serializable {
    public final byte arity;

    public ArityFunction(int arity) {
        // Stored as a byte, so an arity above 127 wraps around.
        this.arity = (byte) arity;
    }

    @Override // unnamed.FunctionWithArity
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        pd3.a.getClass();
        return LambdaRenderer.render(this);
    }
}
