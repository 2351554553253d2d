/*
 * An expression node that holds a BigDecimal constant and is compared by that value.
 */
package unnamed;

import java.math.BigDecimal;

public final class NumberLiteral implements Expression {
    public final BigDecimal value;

    public NumberLiteral(BigDecimal value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NumberLiteral) {
                NumberLiteral that = (NumberLiteral) o;
                // BigDecimal.equals also compares scale, so literals 1.0 and 1.00 are not equal
                // here.
                if (this.value.equals(that.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "NumberLiteral(value=" + this.value + ')';
    }
}
