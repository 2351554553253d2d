package unnamed;

/**
 * Line metrics of the formula font as ratios of the text size: a line of size f reaches
 * ascentRatio * f above the baseline and descentRatio * f below it.
 */
public final class FormulaStyle {
    public final float ascentRatio;
    public final float descentRatio;

    public FormulaStyle(float ascentRatio, float descentRatio) {
        this.ascentRatio = ascentRatio;
        this.descentRatio = descentRatio;
    }
}
