package unnamed;

/**
 * The fluid renderer's adaptive quality: the normalized quality profile, its frame budget, the
 * level (0 down to -3), the pressure iteration count and the counters of slow and fast frames.
 */
public final class AdaptiveState {
    public Object profile = "high";
    public long frameBudget = SimProfiles.parseParams("high").frameBudget;
    public int level;
    public int quality = SimProfiles.parseParams("high").maxQuality;
    public int slowFrames;
    public int fastFrames;
    public int overCount;

    /** The time one frame may take in the given state: the interval until the next frame. */
    public static long budgetMs(SimState state) {
        return KeyboardLayoutSpec.durationForTransition(state);
    }
}
