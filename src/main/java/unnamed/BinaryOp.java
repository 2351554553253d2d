package unnamed;

/** A calculator operator; MultiRoleAdapter.evaluate dispatches on this declaration order. */
public enum BinaryOp {
    ADD,
    SUBTRACT,
    MULTIPLY,
    DIVIDE,
    POWER,
    REMAINDER
}
