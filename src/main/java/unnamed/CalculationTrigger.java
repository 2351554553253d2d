/*
 * Immutable value pairing an expression string with a prefix flag; equality and hashing both use
 * the two fields, so equal pairs collapse to one entry in hash-based collections.
 */
package unnamed;

public final class CalculationTrigger {
    public final String expression;
    public final boolean prefix;

    public CalculationTrigger(String expression, boolean prefix) {
        // Calling getClass rejects a null expression with a NullPointerException here, which is
        // why hashCode can call expression.hashCode without a null check.
        expression.getClass();
        this.expression = expression;
        this.prefix = prefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculationTrigger)) {
            return false;
        }
        CalculationTrigger calculationTrigger = (CalculationTrigger) obj;
        return java.util.Objects.equals(this.expression, calculationTrigger.expression) && this.prefix == calculationTrigger.prefix;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.prefix) + (this.expression.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CalculationTrigger(expression=" + this.expression + ", prefix=" + this.prefix + ")";
    }
}
