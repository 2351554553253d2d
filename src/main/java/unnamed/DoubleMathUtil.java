/*
 * Static checks and a base-2 logarithm on doubles, all built on the exponent and significand of
 * the value's binary form.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMathUtil {
    public static final int ZERO = 0;

    static {
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // A finite non-zero value is whole when the fraction bits still in use, 52 minus the
        // significand's trailing zeros, fit within the exponent; infinities and NaN are rejected
        // first.
        return ObjectEquality.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(ObjectEquality.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && ObjectEquality.isFinite(d)) {
            long jF = ObjectEquality.getSignificand(d);
            // A positive finite double is a power of two when its significand has a single set
            // bit, so x & (x - 1) clears it to zero.
            if ((jF & (jF - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    public static int log2Ceil(double d) {
        boolean z = false;
        // Zero, negatives, infinities and NaN are reported as illegal and yield 0 if the reporter
        // returns.
        if (d <= 0.0d || !ObjectEquality.isFinite(d)) {
            ErrorReporter.illegalArgument("x must be positive and finite");
            return 0;
        }
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) >= -1022) {
            // The switch is on the constant CEILING, so only that branch runs: the exponent is
            // raised by one unless the value is an exact power of two, so 5.0 (exponent 2) gives 3
            // and 8.0 gives 3.
            switch (RoundingMode.CEILING) {
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double dLongBitsToDouble = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 4503599627370495L) | 4607182418800017408L);
                    if (dLongBitsToDouble * dLongBitsToDouble > 2.0d) {
                        z = true;
                    }
                    break;
                case UNNECESSARY:
                    if (!isPowerOfTwo(d)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case FLOOR:
                    break;
                case CEILING:
                    if (!isPowerOfTwo(d)) {
                        z = true;
                    }
                    break;
                case DOWN:
                    if (exponent < 0 && !isPowerOfTwo(d)) {
                        z = true;
                    }
                    break;
                case UP:
                    if (exponent >= 0 && !isPowerOfTwo(d)) {
                        z = true;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            return z ? exponent + 1 : exponent;
        }
        // Subnormal inputs are scaled up by 2^52 into the normal range, and 52 is taken off the
        // result to undo the scaling.
        return log2Ceil(d * 4.503599627370496E15d) - 52;
    }
}
