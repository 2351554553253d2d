/*
 * Holds a layout's level, label, grid size and frame counters. It also maps two mode enums to
 * fixed durations and maps the level to a scale factor.
 */
package unnamed;

public final class KeyboardLayoutSpec {
    public int level;

    public String label;
    public int columnCount;
    public int rowCount;
    /** Consecutive frames over the budget, and frames within it, counted up to 120. */
    public int slowFrames;
    public int fastFrames;

    /**
     * Ordinals 0, 1 and 2 give 16, 34 and 120. Any other ordinal reports an error, and the method
     * returns 0.
     */
    public static long durationForSimulation(SimulationState mode) {
        mode.getClass();
        int t = mode.ordinal();
        if (t == 0) return 16L;
        if (t == 1) return 34L;
        if (t == 2) return 120L;

        ErrorReporter.failNoBranch();
        return 0L;
    }

    /**
     * Same mapping as above, except that ordinal 2 gives 160.
     */
    public static long durationForTransition(SimState mode) {
        mode.getClass();
        int t = mode.ordinal();
        if (t == 0) return 16L;
        if (t == 1) return 34L;
        if (t == 2) return 160L;
        ErrorReporter.failNoBranch();
        return 0L;
    }

    public float getScale() {
        int title = this.level;
        // The level is clamped to -3..0 first, so a level of 2 scales by 1.0 and -5 scales by
        // 0.48.
        title = KeyboardUtils.coerceInInt(title, -3, 0);
        switch (title) {
            case 0: return 1.0f;
            case -1: return 0.82f;
            case -2: return 0.64f;
            default: return 0.48f;
        }
    }
}
