/*
 * Value-style formula node: two operators count as equal only when symbol, both limits and body
 * all match, and absent parts compare and hash consistently.
 */
package unnamed;

import java.util.Objects;

/**
 * Formula node for a large operator such as a sum, with optional lower and upper limits and an optional body after it.
 */
public final class BigOperator implements MathNode {
    public final String symbol;
    public final MathNode lower;
    public final MathNode upper;
    public final MathNode body;

    public BigOperator(String symbol, MathNode lower, MathNode upper, MathNode body) {
        this.symbol = symbol;
        this.lower = lower;
        this.upper = upper;
        this.body = body;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BigOperator)) {
            return false;
        }
        BigOperator other = (BigOperator) o;
        // Objects.equals lets a null limit or body equal another null, so two sums that both lack
        // an upper limit still match.
        return Objects.equals(this.symbol, other.symbol) && Objects.equals(this.lower, other.lower) && Objects.equals(this.upper, other.upper) && Objects.equals(this.body, other.body);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal nodes always give equal
        // hash codes.
        return Objects.hash(symbol, lower, upper, body);
    }

    @Override
    public final String toString() {
        return "BigOperator(" + "symbol=" + this.symbol + ", " + "lower=" + this.lower + ", " + "upper=" + this.upper + ", " + "body=" + this.body + ")";
    }
}
