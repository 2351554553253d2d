package unnamed;

/** Parses a calculation into an expression tree, and holds the number precision that a dialog edits. */
public class ExpressionParser {
    /** The precision kind the dialog edits (a PrecisionKind). */
    public Object mode;
    public int decimalPlaces;
    public int significantDigits;
}
