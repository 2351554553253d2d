/*
 * Expression node that wraps one operand and takes its equality, hashing and text from that
 * operand.
 */
package unnamed;

public final class Percentage implements Expression {
    public final Expression operand;

    public Percentage(Expression expression) {
        this.operand = expression;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Percentage) {
                // Two percentages are equal exactly when their operands are equal; a null operand
                // throws NullPointerException here and in hashCode.
                return this.operand.equals(((Percentage) obj).operand);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.operand.hashCode();
    }

    @Override
    public final String toString() {
        return "Percentage(operand=" + this.operand + ")";
    }
}
