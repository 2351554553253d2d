/*
 * Memoizes samples per integer key, so getValue computes Interpolation.sample once for each i and
 * serves later calls from the map.
 */
package unnamed;

import java.util.HashMap;

public final class CachedCurveSampler {
    public final double minValue;
    public final double maxValue;
    public final HashMap cache = new HashMap();

    public CachedCurveSampler(double d, double d2) {
        this.minValue = d;
        this.maxValue = d2;
    }

    public final double getValue(int i) {
        Integer valueOf = Integer.valueOf(i);
        HashMap hashMap = this.cache;
        // A key is computed when it is absent or maps to null; the sample uses minValue, a fixed
        // 200.0 and i.
        if (hashMap.get(valueOf) == null) {
            Double value = Interpolation.sample(this.minValue, 200.0, i).value;
            hashMap.put(Integer.valueOf(i), value);
        }
        return ((Double) hashMap.get(Integer.valueOf(i))).doubleValue();
    }
}
