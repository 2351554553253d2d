/*
 * Immutable bundle of nine float tuning values for a blob rendering and pointer-glow step, with
 * value-based equals, hashCode and toString. A fixed idle strength threshold of 0.018 also appears
 * in all three methods. It is a constant rather than a field, so it never makes two instances
 * differ.
 */
package unnamed;

public final class LuminousBlobStepParams {
    public final float driftSpeedScale;
    public final float edgeSharpness;
    public final float innerStrength;
    public final float maxAlpha;
    public final float pointerDecayPerSecond;
    public final float pointerGlowRadiusScale;
    public final float pointerRisePerSecond;
    public final float renderScale;
    public final float shadowStrength;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature, which starts with renderScale and ends with maxAlpha.
     */
    public LuminousBlobStepParams(float renderScale, float edgeSharpness, float innerStrength, float shadowStrength, float pointerGlowRadiusScale, float pointerRisePerSecond, float pointerDecayPerSecond, float driftSpeedScale, float maxAlpha) {
        this.renderScale = renderScale;
        this.edgeSharpness = edgeSharpness;
        this.innerStrength = innerStrength;
        this.shadowStrength = shadowStrength;
        this.pointerGlowRadiusScale = pointerGlowRadiusScale;
        this.pointerRisePerSecond = pointerRisePerSecond;
        this.pointerDecayPerSecond = pointerDecayPerSecond;
        this.driftSpeedScale = driftSpeedScale;
        this.maxAlpha = maxAlpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LuminousBlobStepParams) {
                LuminousBlobStepParams luminousBlobStepParams = (LuminousBlobStepParams) obj;
                // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike
                // ==, which keeps equals consistent with Float.hashCode. The final comparison of
                // 0.018f with itself is constant and never fails.
                if (Float.compare(this.renderScale, luminousBlobStepParams.renderScale) != 0 || Float.compare(this.edgeSharpness, luminousBlobStepParams.edgeSharpness) != 0 || Float.compare(this.innerStrength, luminousBlobStepParams.innerStrength) != 0 || Float.compare(this.shadowStrength, luminousBlobStepParams.shadowStrength) != 0 || Float.compare(this.pointerGlowRadiusScale, luminousBlobStepParams.pointerGlowRadiusScale) != 0 || Float.compare(this.pointerRisePerSecond, luminousBlobStepParams.pointerRisePerSecond) != 0 || Float.compare(this.pointerDecayPerSecond, luminousBlobStepParams.pointerDecayPerSecond) != 0 || Float.compare(this.driftSpeedScale, luminousBlobStepParams.driftSpeedScale) != 0 || Float.compare(this.maxAlpha, luminousBlobStepParams.maxAlpha) != 0 || Float.compare(0.018f, 0.018f) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from renderScale's hash times 31 and feeds each further field, in the same order
        // as equals, to HashUtil.combine with 31. The constant threshold's hash is added last,
        // which shifts every instance's hash by the same amount.
        return Float.hashCode(0.018f) + HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(Float.hashCode(this.renderScale) * 31, this.edgeSharpness, 31), this.innerStrength, 31), this.shadowStrength, 31), this.pointerGlowRadiusScale, 31), this.pointerRisePerSecond, 31), this.pointerDecayPerSecond, 31), this.driftSpeedScale, 31), this.maxAlpha, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LuminousBlobStepParams(renderScale=");
        sb.append(this.renderScale);
        sb.append(", edgeSharpness=");
        sb.append(this.edgeSharpness);
        sb.append(", innerStrength=");
        // Each HashCombiner.appendFloat call receives a value, the next label, a second value and
        // the label after that, so these three calls cover the six middle fields in order.
        HashCombiner.appendFloat(sb, this.innerStrength, ", shadowStrength=", this.shadowStrength, ", pointerGlowRadiusScale=");
        HashCombiner.appendFloat(sb, this.pointerGlowRadiusScale, ", pointerRisePerSecond=", this.pointerRisePerSecond, ", pointerDecayPerSecond=");
        HashCombiner.appendFloat(sb, this.pointerDecayPerSecond, ", driftSpeedScale=", this.driftSpeedScale, ", maxAlpha=");
        sb.append(this.maxAlpha);
        // The threshold is printed as a literal that matches the constant used in equals and
        // hashCode.
        sb.append(", idleStrengthThreshold=0.018)");
        return sb.toString();
    }
}
