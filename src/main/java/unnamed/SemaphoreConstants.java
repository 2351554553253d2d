package unnamed;

public abstract class SemaphoreConstants {

    public static final NamedToken BROKEN;

    public static final NamedToken CANCELLED;
    public static final int MAX_SPIN_CYCLES;

    public static final NamedToken PERMIT;

    public static final NamedToken TAKEN;
    public static final int SEGMENT_SIZE;

    static {
        // Both sizes can be overridden through the named system properties. When those are unset,
        // 100 and 16 are used.
        MAX_SPIN_CYCLES = CompatUtils.getSystemIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        // Four separate token instances, each a distinct object even though they are built with
        // the same byte argument.
        PERMIT = new NamedToken("PERMIT", (byte) 4);
        TAKEN = new NamedToken("TAKEN", (byte) 4);
        BROKEN = new NamedToken("BROKEN", (byte) 4);
        CANCELLED = new NamedToken("CANCELLED", (byte) 4);
        SEGMENT_SIZE = CompatUtils.getSystemIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
