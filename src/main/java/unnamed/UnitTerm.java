package unnamed;

import java.math.BigDecimal;

/** One term of a quantity such as "5 ft": its signed value and its unit. */
public final class UnitTerm {
    public final BigDecimal value;
    public final UnitFactor unit;

    public UnitTerm(BigDecimal value, UnitFactor unit) {
        this.value = value;
        this.unit = unit;
    }
}
