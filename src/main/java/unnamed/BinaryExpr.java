/*
 * Immutable tree node joining two operand subtrees with their operator; it keeps identity
 * equality, since it does not override equals.
 */
package unnamed;

/** A calculator operation on two operands. */
public final class BinaryExpr implements Expression {
    public final Expression left;
    public final Expression right;
    public final BinaryOp op;

    public BinaryExpr(Expression left, Expression right, BinaryOp op) {
        this.left = left;
        this.right = right;
        this.op = op;
    }
}
