/*
 * Wraps a long copied from a LongValueBuilder, with equality and hashing by that value.
 */
package unnamed;

public class InlineLongValue {
    public final long value;

    static {
        // Runs once at class initialization: it builds one instance from a fresh builder and calls
        // ValueCodes.of for 0 through 6, discarding every result.
        LongValueBuilder builder = new LongValueBuilder();
        new InlineLongValue(builder);
        ValueCodes.of(0);
        ValueCodes.of(1);
        ValueCodes.of(2);
        ValueCodes.of(3);
        ValueCodes.of(4);
        ValueCodes.of(5);
        ValueCodes.of(6);
    }

    public InlineLongValue(LongValueBuilder builder) {
        this.value = builder.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof InlineLongValue) {
            InlineLongValue that = (InlineLongValue) other;
            if (value == that.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high and low 32 bits together with XOR, as Long.hashCode does, then multiplies
        // by 29791. Example: 1L gives 1 × 29791 = 29791.
        return (int) (value ^ value >>> 32) * 29791;
    }
}
