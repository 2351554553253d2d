/*
 * Abstract base for function objects that store their parameter count as a byte and render
 * themselves through Kotlin's lambda-to-string helper.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;

public abstract class ArityFunction implements FunctionBase, Serializable {
    public final byte arity;

    public ArityFunction(int arity) {
        // The cast keeps only the low 8 bits, so an arity of 200 reads back as -56.
        this.arity = (byte) arity;
    }

    @Override // unnamed.FunctionWithArity
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
    }
}
