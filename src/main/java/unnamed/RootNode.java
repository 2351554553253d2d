/*
 * Value node for a root in the formula tree. Equality, hashing and the text form all come from the
 * three fields, so two roots with equal radicand, equal degree and the same bracket flag compare
 * equal and hash alike.
 */
package unnamed;

import java.util.Objects;

/**
 * Formula node for a root sign over a radicand, with an optional degree; a parenthesized radicand is shown in round brackets.
 */
public final class RootNode implements MathNode {
    public final MathNode radicand;
    /**
     * Null when the root has no degree; Objects.equals and Objects.hash accept null, so two roots
     * without degrees can still be equal.
     */
    public final MathNode degree;
    public final boolean parenthesized;

    public RootNode(MathNode radicand, MathNode degree, boolean parenthesized) {
        this.radicand = radicand;
        this.degree = degree;
        this.parenthesized = parenthesized;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof RootNode)) {
            return false;
        }
        RootNode other = (RootNode) o;
        return Objects.equals(this.radicand, other.radicand) && Objects.equals(this.degree, other.degree) && this.parenthesized == other.parenthesized;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(radicand, degree, parenthesized);
    }

    @Override
    public final String toString() {
        return "RootNode(" + "radicand=" + this.radicand + ", " + "degree=" + this.degree + ", " + "parenthesized=" + this.parenthesized + ")";
    }
}
