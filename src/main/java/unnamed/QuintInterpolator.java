/*
 * Maps animation progress by mode. Mode 0 gives |1 − t|, so progress runs backwards. Mode 1 gives
 * t⁵, a quintic ease-in. Any other mode gives (t − 1)⁵ + 1, an ease-out, so t = 0.5 gives 1 −
 * 0.03125 = 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintInterpolator implements Interpolator {
    public final byte mode;

    public QuintInterpolator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (mode) {
            case 0:
                return Math.abs(1.0f - input);
            case 1:
                return input * input * input * input * input;
            default:
                float f = input - 1.0f;
                return (f * f * f * f * f) + 1.0f;
        }
    }
}
