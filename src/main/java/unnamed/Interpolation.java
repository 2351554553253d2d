package unnamed;

import com.google.android.material.color.utilities.Hct;

/**
 * A colour in hue, chroma and tone, solved by Material's Hct. The chroma is read as chroma and as
 * value, and the solved ARGB colour as lab, the form the Lab conversions take. The class also
 * holds the linear step that the animations use.
 */
public final class Interpolation {
    public final double hue;
    public final double chroma;
    public final double value;
    public final double tone;
    public final int lab;

    private Interpolation(Hct hct) {
        this.hue = hct.getHue();
        this.chroma = hct.getChroma();
        this.value = this.chroma;
        this.tone = hct.getTone();
        this.lab = hct.toInt();
    }

    /** The colour closest to the given hue, chroma and tone; the chroma may come out lower. */
    public static Interpolation of(double hue, double chroma, double tone) {
        return new Interpolation(Hct.from(hue, chroma, tone));
    }

    public static Interpolation sample(double hue, double chroma, double tone) {
        return of(hue, chroma, tone);
    }

    public static Interpolation interpolate(double hue, double chroma, double tone) {
        return of(hue, chroma, tone);
    }

    public static Interpolation fromComponents(double hue, double chroma, double tone) {
        return of(hue, chroma, tone);
    }

    /** Moves start by fraction of the way from current to target. */
    public static float lerp(float target, float current, float fraction, float start) {
        return (target - current) * fraction + start;
    }
}
