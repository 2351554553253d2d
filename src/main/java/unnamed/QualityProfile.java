/*
 * Holds fifteen fixed tuning values for a particle effect: per-event particle counts, a long-press
 * emission rate, per-frame particle and command caps, mist and shine settings, a drip switch,
 * three decay rates and a frame-count threshold. The constructor takes plain ints and floats and
 * narrows the counts into short or byte fields. equals, hashCode and toString then read every
 * field in declaration order, so two profiles built from the same arguments compare equal, hash
 * alike and print alike.
 */
package unnamed;

public final class QualityProfile {
    public final short tapParticleCount;
    public final byte moveParticleCount;
    public final byte upParticleCount;
    public final byte popParticleCount;
    public final float longPressParticlesPerSecond;
    public final short maxParticlesPerFrame;
    public final byte maxCommandsPerFrame;
    public final float mistScale;
    public final byte shineMode;
    public final float shineStrength;
    public final boolean dripEnabled;
    public final float activeDecayPerSecond;
    public final float settlingDecayPerSecond;
    public final float idleDecayPerSecond;
    public final byte qualityDropFrameThreshold;

    /**
     * Narrows the int arguments without range checks. Tap count and max particles keep 16 bits;
     * the other counts, shineMode and the threshold keep 8. So 40000 becomes -25536 as a short and
     * 300 becomes 44 as a byte. Floats and the boolean are stored as given.
     */
    public QualityProfile(int tapParticleCount, int moveParticleCount, int upParticleCount, int popParticleCount, float longPressParticlesPerSecond, int maxParticlesPerFrame, int maxCommandsPerFrame, float mistScale, int shineMode, float shineStrength, boolean dripEnabled, float activeDecayPerSecond, float settlingDecayPerSecond, float idleDecayPerSecond, int qualityDropFrameThreshold) {
        this.tapParticleCount = (short) tapParticleCount;
        this.moveParticleCount = (byte) moveParticleCount;
        this.upParticleCount = (byte) upParticleCount;
        this.popParticleCount = (byte) popParticleCount;
        this.longPressParticlesPerSecond = longPressParticlesPerSecond;
        this.maxParticlesPerFrame = (short) maxParticlesPerFrame;
        this.maxCommandsPerFrame = (byte) maxCommandsPerFrame;
        this.mistScale = mistScale;
        this.shineMode = (byte) shineMode;
        this.shineStrength = shineStrength;
        this.dripEnabled = dripEnabled;
        this.activeDecayPerSecond = activeDecayPerSecond;
        this.settlingDecayPerSecond = settlingDecayPerSecond;
        this.idleDecayPerSecond = idleDecayPerSecond;
        this.qualityDropFrameThreshold = (byte) qualityDropFrameThreshold;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Floats are compared with Float.compare rather than ==, so NaN matches NaN while 0.0f
            // and -0.0f do not match. Any other type, including null, fails the instanceof test
            // and gives false.
            if ((obj instanceof QualityProfile) && this.tapParticleCount == ((QualityProfile) obj).tapParticleCount && this.moveParticleCount == ((QualityProfile) obj).moveParticleCount && this.upParticleCount == ((QualityProfile) obj).upParticleCount && this.popParticleCount == ((QualityProfile) obj).popParticleCount && Float.compare(this.longPressParticlesPerSecond, ((QualityProfile) obj).longPressParticlesPerSecond) == 0 && this.maxParticlesPerFrame == ((QualityProfile) obj).maxParticlesPerFrame && this.maxCommandsPerFrame == ((QualityProfile) obj).maxCommandsPerFrame && Float.compare(this.mistScale, ((QualityProfile) obj).mistScale) == 0 && this.shineMode == ((QualityProfile) obj).shineMode && Float.compare(this.shineStrength, ((QualityProfile) obj).shineStrength) == 0 && this.dripEnabled == ((QualityProfile) obj).dripEnabled && Float.compare(this.activeDecayPerSecond, ((QualityProfile) obj).activeDecayPerSecond) == 0 && Float.compare(this.settlingDecayPerSecond, ((QualityProfile) obj).settlingDecayPerSecond) == 0 && Float.compare(this.idleDecayPerSecond, ((QualityProfile) obj).idleDecayPerSecond) == 0 && this.qualityDropFrameThreshold == ((QualityProfile) obj).qualityDropFrameThreshold) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains every field in declaration order through the HashUtil and HashCombiner helpers
        // with multiplier 31, starting from the tap count times 31. The last field, the threshold,
        // is added to the chained value rather than passed through a helper.
        int tapHash = Integer.hashCode(this.tapParticleCount) * 31;
        int moveHash = HashUtil.combineInt(this.moveParticleCount, tapHash, 31);
        int upHash = HashUtil.combineInt(this.upParticleCount, moveHash, 31);
        int longPressHash = HashUtil.combineFloat(HashUtil.combineInt(this.popParticleCount, upHash, 31), this.longPressParticlesPerSecond, 31);
        int maxParticlesHash = HashUtil.combineInt(this.maxParticlesPerFrame, longPressHash, 31);
        int mistHash = HashUtil.combineFloat(HashUtil.combineInt(this.maxCommandsPerFrame, maxParticlesHash, 31), this.mistScale, 31);
        int idleHash = HashUtil.combineFloat(HashUtil.combineFloat(HashUtil.combineFloat(HashCombiner.combineBoolean(HashUtil.combineFloat(HashUtil.combineInt(this.shineMode, mistHash, 31), this.shineStrength, 31), 31, this.dripEnabled), this.activeDecayPerSecond, 31), this.settlingDecayPerSecond, 31), this.idleDecayPerSecond, 31);
        return Integer.hashCode(this.qualityDropFrameThreshold) + idleHash;
    }

    @Override
    public final String toString() {
        // Output starts with "QualityProfile(", lists each field as name=value separated by commas
        // and ends with ")". The short and byte fields are widened to int so they print as
        // numbers.
        StringBuilder sbStart = HashCombiner.start(this.tapParticleCount, this.moveParticleCount, "QualityProfile(tapParticleCount=", ", moveParticleCount=", ", upParticleCount=");
        HashCombiner.appendPair(sbStart, this.upParticleCount, ", popParticleCount=", this.popParticleCount, ", longPressParticlesPerSecond=");
        sbStart.append(this.longPressParticlesPerSecond);
        sbStart.append(", maxParticlesPerFrame=");
        sbStart.append((int) this.maxParticlesPerFrame);
        sbStart.append(", maxCommandsPerFrame=");
        sbStart.append((int) this.maxCommandsPerFrame);
        sbStart.append(", mistScale=");
        sbStart.append(this.mistScale);
        sbStart.append(", shineMode=");
        sbStart.append((int) this.shineMode);
        sbStart.append(", shineStrength=");
        sbStart.append(this.shineStrength);
        sbStart.append(", dripEnabled=");
        sbStart.append(this.dripEnabled);
        sbStart.append(", activeDecayPerSecond=");
        sbStart.append(this.activeDecayPerSecond);
        sbStart.append(", settlingDecayPerSecond=");
        HashCombiner.appendFloatPair(sbStart, this.settlingDecayPerSecond, ", idleDecayPerSecond=", this.idleDecayPerSecond, ", qualityDropFrameThreshold=");
        return StringFormatter.appendFinal(sbStart, this.qualityDropFrameThreshold, ")");
    }
}
