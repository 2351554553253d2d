package unnamed;

/**
 * Stand-in for the fluid renderer's per-profile parameters (see SimProfiles): the fields that the
 * fluid effect reads. The first commit holds neither the profiles' values nor the fluid shaders.
 */
public final class SimParams {
    public long frameBudget;
    public float decay;
    public float dyeDecay;
    public int advectIterations;
    public float confinement;
    public float vorticityActive;
    public float vorticitySettling;
    public float vorticityIdle;
    public float driftStrength;
    public int minQuality;
    public int maxQuality;
    public int threshold;
}
