package unnamed;

/**
 * The aurora renderer's numbers for a quality, level and mode: how many queued events a frame
 * takes, how fast the shader time flows, how many wave layers are drawn, their intensity and
 * contrast, how strongly touches show, and the longest a frame may take.
 */
public final class AuroraProfile {
    public final int maxEvents;
    public final float flowSpeed;
    public final int layerCount;
    public final float intensity;
    public final float contrast;
    public final float sourceGain;
    public final long frameBudgetMillis;

    public AuroraProfile(int maxEvents, float flowSpeed, int layerCount, float intensity, float contrast, float sourceGain, long frameBudgetMillis) {
        this.maxEvents = maxEvents;
        this.flowSpeed = flowSpeed;
        this.layerCount = layerCount;
        this.intensity = intensity;
        this.contrast = contrast;
        this.sourceGain = sourceGain;
        this.frameBudgetMillis = frameBudgetMillis;
    }
}
