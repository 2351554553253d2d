package unnamed;

/**
 * A formula candidate's source after parsing, as CandidateListAdapter hands it to FormulaView: the
 * parsed expression, its layout and its metrics (see FormulaPresentation).
 */
public final class ParsedFormula {
    public final Object expression;
    public final FormulaLayout layout;
    public final Object metrics;

    public ParsedFormula(Object expression, FormulaLayout layout, Object metrics) {
        this.expression = expression;
        this.layout = layout;
        this.metrics = metrics;
    }
}
