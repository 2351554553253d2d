/*
 * Delegates each scale request to Interpolators.lerp with the bounds 0.4 and 1.0.
 */
package unnamed;

public final class ScaleRangeInterpolator extends MediaCodecHelper {
    @Override
    public final float getScale(float f) {
        return Interpolators.lerp(0.4f, 1.0f, f);
    }
}
