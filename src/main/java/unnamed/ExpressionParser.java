package unnamed;

/** Parses a calculation into an expression tree, and holds the number precision that a dialog edits. */
public class ExpressionParser {
}
