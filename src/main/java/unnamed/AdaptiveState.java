package unnamed;

/**
 * The fluid effect's quality tracker: the quality profile name, the pressure iterations it
 * allows, the level that slow frames lower, the frame budget, and the counts of slow, over-budget
 * and fast frames.
 */
public final class AdaptiveState {
    public Object profile = "high";
    public int quality;
    public int level;
    public long frameBudget;
    public int slowFrames;
    public int overCount;
    public int fastFrames;
}
