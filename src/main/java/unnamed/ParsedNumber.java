package unnamed;

import java.math.BigDecimal;

/** A number read from a quantity's text and the index just after it. */
public final class ParsedNumber {
    public final BigDecimal value;
    public final int end;

    public ParsedNumber(BigDecimal value, int end) {
        this.value = value;
        this.end = end;
    }
}
