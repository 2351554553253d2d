/*
 * Expression node that holds a function name and its argument list, and is compared and hashed by
 * both.
 */
package unnamed;

import java.util.ArrayList;

public final class FunctionCall implements Expression {
    public final ArrayList arguments;

    public final String name;

    public FunctionCall(String name, ArrayList arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionCall)) {
            return false;
        }
        FunctionCall functionCall = (FunctionCall) obj;
        // Arguments are compared with ArrayList.equals, so the lists must hold equal elements in
        // the same order.
        return ObjectEquality.areEqual(this.name, functionCall.name) && this.arguments.equals(functionCall.arguments);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the name hash times 31, plus the argument list hash.
        return this.arguments.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Function(name=" + this.name + ", arguments=" + this.arguments + ")";
    }
}
