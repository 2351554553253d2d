/*
 * Holds the marker Symbols and the tuning numbers for a coroutine semaphore, all set once at class
 * load.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class SemaphoreConstants {

    public static final Symbol BROKEN;

    public static final Symbol CANCELLED;
    public static final int MAX_SPIN_CYCLES;

    public static final Symbol PERMIT;

    public static final Symbol TAKEN;
    public static final int SEGMENT_SIZE;

    static {
        // Spin limit, read through CompatUtils from the kotlinx.coroutines system property named
        // here.
        MAX_SPIN_CYCLES = CompatUtils.getSystemIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        // Four separate token instances, each a distinct object.
        PERMIT = new Symbol("PERMIT");
        TAKEN = new Symbol("TAKEN");
        BROKEN = new Symbol("BROKEN");
        CANCELLED = new Symbol("CANCELLED");
        // Cells per segment, read the same way from its own system property.
        SEGMENT_SIZE = CompatUtils.getSystemIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
