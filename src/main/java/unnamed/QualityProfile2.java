/*
 * Immutable bundle of rendering-quality settings: render scale, three frame rates, edge, inner and
 * shadow strengths, pointer glow parameters, drift speed and a maximum alpha. Frame rates arrive
 * as int and are stored as bytes. equals compares every field, using Float.compare for the floats,
 * and hashCode folds the same fields together with a factor of 31.
 */
package unnamed;

public final class QualityProfile2 {
    public final float maxAlpha;
    public final float driftSpeedScale;
    public final float renderScale;
    public final byte ambientFps;
    public final byte activeFps;
    public final byte settlingFps;
    public final float edgeSharpness;
    public final float innerStrength;
    public final float shadowStrength;
    public final float pointerGlowRadiusScale;
    public final float pointerRisePerSecond;
    public final float pointerDecayPerSecond;

    /**
     * Parameters run from renderScale to maxAlpha in an order that differs from the field
     * declarations; equals, hashCode and toString all follow this parameter order.
     */
    public QualityProfile2(
            final float renderScale,
            final int ambientFps,
            final int activeFps,
            final int settlingFps,
            final float edgeSharpness,
            final float innerStrength,
            final float shadowStrength,
            final float pointerGlowRadiusScale,
            final float pointerRisePerSecond,
            final float pointerDecayPerSecond,
            final float driftSpeedScale,
            final float maxAlpha
    ) {
        this.renderScale = renderScale;
        // The cast keeps only the low 8 bits: 60 stays 60, but 144 is stored as -112, and equals,
        // hashCode and toString all see the stored value.
        this.ambientFps = (byte) ambientFps;
        this.activeFps = (byte) activeFps;
        this.settlingFps = (byte) settlingFps;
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
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QualityProfile2)) return false;
        QualityProfile2 that = (QualityProfile2) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 apart from -0.0,
        // which matches Float.hashCode, so equal profiles hash alike.
        return Float.compare(renderScale, that.renderScale) == 0 && ambientFps == that.ambientFps && activeFps == that.activeFps && settlingFps == that.settlingFps && Float.compare(edgeSharpness, that.edgeSharpness) == 0 && Float.compare(innerStrength, that.innerStrength) == 0 && Float.compare(shadowStrength, that.shadowStrength) == 0 && Float.compare(pointerGlowRadiusScale, that.pointerGlowRadiusScale) == 0 && Float.compare(pointerRisePerSecond, that.pointerRisePerSecond) == 0 && Float.compare(pointerDecayPerSecond, that.pointerDecayPerSecond) == 0 && Float.compare(driftSpeedScale, that.driftSpeedScale) == 0 && Float.compare(maxAlpha, that.maxAlpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from renderScale's hash times 31, and each HashUtil call combines the running
        // result with the next field; maxAlpha's hash is added last with no further multiply.
        int result = Float.hashCode(renderScale) * 31;
        result = HashUtil.combine(ambientFps, result, 31);
        result = HashUtil.combine(activeFps, result, 31);
        result = HashUtil.combine(settlingFps, result, 31);
        result = HashUtil.combineFloat(result, edgeSharpness, 31);
        result = HashUtil.combineFloat(result, innerStrength, 31);
        result = HashUtil.combineFloat(result, shadowStrength, 31);
        result = HashUtil.combineFloat(result, pointerGlowRadiusScale, 31);
        result = HashUtil.combineFloat(result, pointerRisePerSecond, 31);
        result = HashUtil.combineFloat(result, pointerDecayPerSecond, 31);
        result = HashUtil.combineFloat(result, driftSpeedScale, 31);
        return Float.hashCode(maxAlpha) + result;
    }

     @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The three frame rates print as their stored signed byte values.
        sb.append("QualityProfile(renderScale=").append(renderScale).append(", ambientFps=").append(ambientFps).append(", activeFps=").append(activeFps).append(", settlingFps=").append(settlingFps).append(", edgeSharpness=").append(edgeSharpness).append(", innerStrength=").append(innerStrength).append(", shadowStrength=").append(shadowStrength).append(", pointerGlowRadiusScale=").append(pointerGlowRadiusScale).append(", pointerRisePerSecond=").append(pointerRisePerSecond).append(", pointerDecayPerSecond=").append(pointerDecayPerSecond).append(", driftSpeedScale=").append(driftSpeedScale).append(", maxAlpha=").append(maxAlpha).append(")");
        return sb.toString();
    }
}
