package unnamed;

import java.util.BitSet;

/**
 * Rank helper of the succinct tries.
 */
public final class BitSetUtils {
    private BitSetUtils() {
    }

    /**
     * The number of set bits at positions below pos.
     */
    public static int countBitsBefore(BitSet bits, int pos) {
        return bits.get(0, pos).cardinality();
    }
}
