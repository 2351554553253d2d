/*
 * Formula node as a value object: two nodes are equal exactly when both their content and their
 * accent match, and hashCode and toString are built from those same two fields.
 */
package unnamed;

import java.util.Objects;

/**
 * Formula node for content under an accent mark, underlined, or in bold.
 */
public final class AccentNode implements MathNode {
    public final MathNode content;
    public final AccentType accent;

    public AccentNode(MathNode content, AccentType accent) {
        this.content = content;
        this.accent = accent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccentNode)) {
            return false;
        }
        AccentNode other = (AccentNode) o;
        // Objects.equals accepts null on either side, so two nodes whose content or accent is null
        // in the same place still compare equal instead of throwing.
        return Objects.equals(this.content, other.content) && Objects.equals(this.accent, other.accent);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(content, accent);
    }

    @Override
    public final String toString() {
        return "AccentNode(" + "content=" + this.content + ", " + "accent=" + this.accent + ")";
    }
}
