/*
 * Six network policy values. A static block maps the integer codes 0 to 4 onto the first five
 * values in order, and -1 onto UNRECOGNIZED.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkPolicy {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        // The lookup table is built but not kept.
        SparseArray<NetworkPolicy> valuesMap = new SparseArray<>();

        valuesMap.put(0, DEFAULT);
        valuesMap.put(1, UNMETERED_ONLY);
        valuesMap.put(2, UNMETERED_OR_DAILY);
        valuesMap.put(3, FAST_IF_RADIO_AWAKE);
        valuesMap.put(4, NEVER);
        valuesMap.put(-1, UNRECOGNIZED);
    }

    NetworkPolicy() {
    }
}
