package unnamed;

import java.math.BigDecimal;

/**
 * Helpers that no served library offers to these callers: the slot index of a window-insets type
 * bit, and the number parsing behind the BigDecimal JSON adapter.
 */
public final class xw2 {
    private xw2() {
    }

    /**
     * The slot of a single insets type bit: 1 is slot 0, 2 slot 1, up to 512 at slot 9. Any other
     * value is not a type.
     */
    public static int m(int type) {
        if (type <= 0 || type > 512 || Integer.bitCount(type) != 1) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }

    /**
     * Parses the JSON number text; malformed text throws NumberFormatException.
     */
    public static BigDecimal parseBigDecimal(String value) {
        return new BigDecimal(value);
    }
}
