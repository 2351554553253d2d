/*
 * Provides a 34-digit, half-even MathContext per instance and one shared BigDecimal hundred.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public final class MathDefaults {
    public final MathContext mathContext = new MathContext(34, RoundingMode.HALF_EVEN);
    public static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
}
