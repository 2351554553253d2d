package unnamed;

/** One node of a parsed calculator expression: a number, a constant, an operation or a call. */
public interface Expression {
}
