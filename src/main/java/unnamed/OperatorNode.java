package unnamed;

import java.util.Objects;

/**
 * Formula node for an operator or function name such as "=" or "sin"; tex is its TeX form when one was given.
 */
public final class OperatorNode implements MathNode {
    public final String text;
    public final String tex;

    public OperatorNode(String text, String tex) {
        this.text = text;
        this.tex = tex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OperatorNode)) {
            return false;
        }
        OperatorNode other = (OperatorNode) o;
        return Objects.equals(this.text, other.text) && Objects.equals(this.tex, other.tex);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(text, tex);
    }

    @Override
    public final String toString() {
        return "OperatorNode(" + "text=" + this.text + ", " + "tex=" + this.tex + ")";
    }
}
