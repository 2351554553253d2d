package unnamed;

import java.math.BigDecimal;

/** Values the calculator's evaluation shares. */
public final class ExprConstants {
    /** A percentage is its operand divided by this. */
    public static final BigDecimal PERCENT_BASE = BigDecimal.valueOf(100L);
}
