/*
 * Expression node that wraps a single operand. Equality, hashing and the text form all go through
 * that operand, so two Factorial nodes are equal exactly when their operands are equal.
 */
package unnamed;

public final class Factorial implements Expression {
    public final Expression operand;

    public Factorial(final Expression operand) {
        this.operand = operand;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Factorial) {
            final Expression operand = this.operand;
            final Factorial factorial = (Factorial)o;
            if (operand.equals(factorial.operand)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The operand's hash is used unchanged, so a Factorial and its bare operand hash alike.
        // equals still tells them apart.
        return this.operand.hashCode();
    }

    @Override
    public final String toString() {
        return "Factorial(operand=" + this.operand + ")";
    }
}
