/*
 * Holds a pair of double bounds. The static search probes positions 0 to 100 of a
 * CachedCurveSampler built from the two inputs.
 */
package unnamed;

import java.util.HashMap;

public final class DoubleInterval {
    public final double lowerBound;
    public final double upperBound;

    public DoubleInterval(double lower, double upper) {
        new HashMap<>();
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    /**
     * Binary-searches positions 0 to 100. The result always equals (y1, y2); only
     * Interpolation.of receives the position found.
     */
    public static DoubleInterval searchBoundary(double y1, double y2) {
        CachedCurveSampler exp = new CachedCurveSampler(y1, y2);

        int begin = 0, end = 100;
        while (begin < end) {
            // The midpoint rounds down, so the first probe is 50.
            int mid = (begin + end) / 2;
            boolean rising = exp.getValue(mid) < exp.getValue(mid + 1);
            // A sample within 0.01 of maxValue counts as at the top. The window then shrinks from
            // whichever side lies farther from 50. With begin 0 and end 100, the tie keeps the
            // first test true, so begin becomes 50. Below the top, the search climbs toward the
            // higher neighbour, as in a peak search.
            if (exp.getValue(mid) >= exp.maxValue - 0.01) {
                if (Math.abs(begin - 50) >= Math.abs(end - 50)) {
                    // begin equals mid only when end is begin + 1. Moving begin would then not
                    // shrink the window, so the search stops here.
                    if (begin == mid) {
                        Interpolation.of(exp.minValue, exp.maxValue, begin);
                        return new DoubleInterval(y1, y2);
                    }
                    begin = mid;
                } else {
                    end = mid;
                }
            } else {
                if (rising) {
                    begin = mid + 1;
                } else {
                    end = mid;
                }
            }
        }
        Interpolation.of(exp.minValue, exp.maxValue, begin);
        return new DoubleInterval(y1, y2);
    }

}
