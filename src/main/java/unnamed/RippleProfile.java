package unnamed;

/**
 * The liquid ripple simulation's numbers for one quality: the damping per 60 Hz step while a
 * finger is down, while waves settle and while idle, the wave speed, the width of the absorbing
 * border, how the display pass samples normals, and how many slow frames in a row lower the level.
 */
public final class RippleProfile {
    public final float activeDamping;
    public final float settlingDamping;
    public final float idleDamping;
    public final float waveSpeed;
    public final float boundaryAbsorption;
    public final byte normalSampleMode;
    public final int slowFrameLimit;

    public RippleProfile(float activeDamping, float settlingDamping, float idleDamping, float waveSpeed, float boundaryAbsorption, byte normalSampleMode, int slowFrameLimit) {
        this.activeDamping = activeDamping;
        this.settlingDamping = settlingDamping;
        this.idleDamping = idleDamping;
        this.waveSpeed = waveSpeed;
        this.boundaryAbsorption = boundaryAbsorption;
        this.normalSampleMode = normalSampleMode;
        this.slowFrameLimit = slowFrameLimit;
    }

    /** Unknown names get the "high" profile. */
    public static RippleProfile forQuality(String quality) {
        switch (quality == null ? "high" : quality) {
            case "balanced":
                return new RippleProfile(0.985F, 0.97F, 0.9F, 0.45F, 0.05F, (byte) 0, 3);
            case "ultra":
                return new RippleProfile(0.99F, 0.978F, 0.92F, 0.5F, 0.035F, (byte) 2, 5);
            case "extreme":
                return new RippleProfile(0.992F, 0.98F, 0.92F, 0.5F, 0.03F, (byte) 2, 6);
            default:
                return new RippleProfile(0.988F, 0.975F, 0.92F, 0.5F, 0.04F, (byte) 1, 4);
        }
    }
}
