/*
 * Tests whether the second component of a Pair, read as a double, is at most the threshold; with
 * threshold 0.5, a pair holding 0.5 passes and 0.51 fails.
 */
package unnamed;

import kotlin.Pair;

public final class ThresholdPredicate implements SingleArgFunction {
    public final double threshold;

    public ThresholdPredicate(double threshold) {
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Pair whose second component is a Number, or the casts throw.
        Pair pair = (Pair) o;
        return ((Number) pair.component2()).doubleValue() <= threshold;
    }
}
