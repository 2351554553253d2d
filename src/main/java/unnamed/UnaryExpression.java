/*
 * Immutable expression node pairing a Sign operator with one operand. Equality compares the
 * operator by reference and the operand with equals, so nested operands are compared recursively.
 * The hash is the operator's hash times 31 plus the operand's hash, which keeps equal nodes
 * hashing alike.
 */
package unnamed;

public final class UnaryExpression implements Expression {
    public final Sign operator;
    public final Expression operand;

    public UnaryExpression(Sign operator, Expression operand) {
        this.operator = operator;
        this.operand = operand;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnaryExpression)) {
            return false;
        }
        UnaryExpression unaryExpression = (UnaryExpression) obj;
        if (this.operator != unaryExpression.operator || !this.operand.equals(unaryExpression.operand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.operator.hashCode();
        // For an operator hash of 2 and an operand hash of 5, the result is 5 + 62 = 67.
        return this.operand.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "Unary(operator=" + this.operator + ", operand=" + this.operand + ")";
    }
}
