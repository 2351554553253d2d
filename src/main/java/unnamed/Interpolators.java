/*
 * Holds shared animation curves as constants and two lerp overloads; the int overload rounds only
 * the scaled difference, so start is kept exactly.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Motion interpolators and linear interpolation between values.
 */
public final class Interpolators {
    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    /** Material's emphasized easing, as a path of two cubic segments. */
    public static final TimeInterpolator EMPHASIZED = PathInterpolatorCompat.create(
            androidx.core.graphics.PathParser.createPathFromPathData("M 0,0 C 0.05, 0, 0.133333, 0.06, 0.166666, 0.4 C 0.208333, 0.82, 0.25, 1, 1, 1"));

    private Interpolators() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /**
     * Here fraction sits between the two ends, unlike the float overload; for example lerp(10,
     * 0.25f, 20) is 10 + round(2.5) = 13.
     */
    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
