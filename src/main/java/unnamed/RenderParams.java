package unnamed;

/**
 * The particle budget of one spray paint frame, scaled from the quality profile: particles per
 * tap, move, release and pop, long-press particles per second, the frame's particle cap, the mist
 * scale, the shine mode and strength, whether paint drips, and the decay per second of the
 * current state.
 */
public final class RenderParams {
    public final int tapCount;
    public final int moveCount;
    public final int upCount;
    public final int popCount;
    public final float longPressRate;
    public final int maxParticles;
    public final float mistScale;
    public final int shineMode;
    public final float shineStrength;
    public final boolean dripEnabled;
    public final float decay;

    public RenderParams(int tapCount, int moveCount, int upCount, int popCount, float longPressRate, int maxParticles, float mistScale, int shineMode, float shineStrength, boolean dripEnabled, float decay) {
        this.tapCount = tapCount;
        this.moveCount = moveCount;
        this.upCount = upCount;
        this.popCount = popCount;
        this.longPressRate = longPressRate;
        this.maxParticles = maxParticles;
        this.mistScale = mistScale;
        this.shineMode = shineMode;
        this.shineStrength = shineStrength;
        this.dripEnabled = dripEnabled;
        this.decay = decay;
    }
}
