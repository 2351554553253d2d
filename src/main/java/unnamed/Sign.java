package unnamed;

/** The sign a unary calculator expression applies to its operand. */
public enum Sign {
    PLUS,
    MINUS
}
