package unnamed;

/**
 * A formula ready to draw: the parsed expression, its layout and metrics, and the notation it
 * was parsed from.
 */
public final class FormulaPresentation {
    public final Object expression;
    public final FormulaLayout layout;
    public final Object metrics;
    public final FormulaNotation notation;

    public FormulaPresentation(Object expression, FormulaLayout layout, Object metrics, FormulaNotation notation) {
        this.expression = expression;
        this.layout = layout;
        this.metrics = metrics;
        this.notation = notation;
    }
}
