/*
 * Holds a set of render quality settings as an immutable value with field-by-field equals, a
 * matching hashCode, and a readable toString. The three integer settings are stored as bytes.
 */
package unnamed;

public final class QualityProfile3 {

    public final float renderScale;
    public final byte maxFps;
    public final float ambientFpsScale;
    public final byte noiseOctaves;
    public final float glowStrength;
    public final float warpStrength;
    public final float motionSpeed;
    public final byte budgetMs;

    public QualityProfile3(float renderScale, float ambientFpsScale, float glowStrength, float warpStrength, float motionSpeed,
                           int maxFps, int noiseOctaves, long budgetMs) {
        this.renderScale = renderScale;
        // The int and long arguments are narrowed to byte, so values outside -128..127 wrap. For
        // example, a maxFps of 200 is stored as -56 and a budgetMs of 300 as 44.
        this.maxFps = (byte) maxFps;
        this.ambientFpsScale = ambientFpsScale;
        this.noiseOctaves = (byte) noiseOctaves;
        this.glowStrength = glowStrength;
        this.warpStrength = warpStrength;
        this.motionSpeed = motionSpeed;
        this.budgetMs = (byte) budgetMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QualityProfile3)) return false;
        QualityProfile3 that = (QualityProfile3) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the float hash codes.
        return Float.compare(this.renderScale, that.renderScale) == 0
            && this.maxFps == that.maxFps
            && Float.compare(this.ambientFpsScale, that.ambientFpsScale) == 0
            && this.noiseOctaves == that.noiseOctaves
            && Float.compare(this.glowStrength, that.glowStrength) == 0
            && Float.compare(this.warpStrength, that.warpStrength) == 0
            && Float.compare(this.motionSpeed, that.motionSpeed) == 0
            && this.budgetMs == that.budgetMs;
    }

    @Override
    public final int hashCode() {
        // Starts from renderScale's hash times 31, then folds in the remaining fields in
        // declaration order, each with multiplier 31, and adds budgetMs's hash last, so equal
        // profiles always hash equal.
        return Long.hashCode((long) this.budgetMs) +
            HashUtil.combineFloat(HashUtil.combineFloat(HashUtil.combineFloat(
                HashCombiner.mixInt((int) this.noiseOctaves,
                    HashUtil.combineFloat(HashCombiner.mixInt((int) this.maxFps, Float.hashCode(this.renderScale) * 31, 31),
                        this.ambientFpsScale, 31), 31),
                this.glowStrength, 31), this.warpStrength, 31), this.motionSpeed, 31);
    }

    @Override
    public final String toString() {
        // budgetMs is widened to long before it is appended; the output label reads
        // "QualityProfile", not the class name.
        long budgetMs = this.budgetMs;
        StringBuilder sb = new StringBuilder("QualityProfile(renderScale=");
        sb.append(this.renderScale);
        sb.append(", maxFps=");
        sb.append(this.maxFps);
        sb.append(", ambientFpsScale=");
        sb.append(this.ambientFpsScale);
        sb.append(", noiseOctaves=");
        sb.append(this.noiseOctaves);
        sb.append(", glowStrength=");
        StringBuilders.appendFloats(sb, this.glowStrength, ", warpStrength=", this.warpStrength, ", motionSpeed=");
        return sb.append(this.motionSpeed).append(", budgetMs=").append(budgetMs).append(")").toString();
    }
}
