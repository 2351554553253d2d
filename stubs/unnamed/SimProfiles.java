package unnamed;

/**
 * Stand-in for the fluid renderer's quality profiles ("low" to "ultra"), whose values the first
 * commit doesn't hold. Every profile gets the same neutral parameters: nothing fades or swirls,
 * one iteration each, no frame budget and no quality change, so the effect's code runs without
 * tuning.
 */
public final class SimProfiles {
    private SimProfiles() {
    }

    public static SimParams parseParams(String profile) {
        SimParams params = new SimParams();
        params.frameBudget = Long.MAX_VALUE;
        params.decay = 1f;
        params.dyeDecay = 1f;
        params.advectIterations = 1;
        params.minQuality = 1;
        params.maxQuality = 1;
        params.threshold = Integer.MAX_VALUE;
        return params;
    }
}
