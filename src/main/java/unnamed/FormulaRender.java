package unnamed;

import java.util.Objects;

/**
 * The formula behind a calculator candidate: its node tree, its Unicode and TeX forms, and which
 * of the two the candidate commits.
 */
public final class FormulaRender {
    public final MathNode node;
    public final String unicode;
    public final String tex;
    public final FormulaNotation format;

    public FormulaRender(MathNode node, String unicode, String tex, FormulaNotation format) {
        this.node = node;
        this.unicode = unicode;
        this.tex = tex;
        this.format = format;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormulaRender)) {
            return false;
        }
        FormulaRender other = (FormulaRender) obj;
        return Objects.equals(node, other.node) && Objects.equals(unicode, other.unicode) && Objects.equals(tex, other.tex)
                && format == other.format;
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, unicode, tex, format);
    }
}
