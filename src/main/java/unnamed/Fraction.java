/*
 * An immutable math-expression node holding a numerator node and a denominator node. Equality and
 * hashing cover both parts, so two structurally equal fractions compare equal and hash alike.
 */
package unnamed;

public final class Fraction implements MathNode {
    public final MathNode numerator;
    public final MathNode denominator;

    public Fraction(MathNode mathNode, MathNode mathNode2) {
        // getClass() is called only so that a null numerator throws NullPointerException at
        // construction.
        mathNode.getClass();
        this.numerator = mathNode;
        this.denominator = mathNode2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Fraction) {
                Fraction fraction = (Fraction) other;
                // The numerator is compared through ObjectEquality.areEqual, while the denominator
                // uses its own equals directly.
                if (ObjectEquality.areEqual(this.numerator, fraction.numerator) && this.denominator.equals(fraction.denominator)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × numerator hash + denominator hash, so swapping the parts usually
        // changes it. For example, hashes 2 and 5 give 67, and swapped they give 157.
        return this.denominator.hashCode() + (this.numerator.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Fraction(numerator=" + this.numerator + ", denominator=" + this.denominator + ")";
    }
}
