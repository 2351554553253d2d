/*
 * Immutable RGB colour with float channels, treated as a value: equality, hashing and toString
 * cover all three channels, and lerp builds a new colour toward another one without changing
 * either input. DEFAULT_COLOR holds 0.86, 0.94 and 1.0.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class CinematicWaveColor {
    public static final CinematicWaveColor DEFAULT_COLOR = new CinematicWaveColor(0.86f, 0.94f, 1.0f);
    public final float blue;
    public final float green;
    public final float red;

    public CinematicWaveColor(float red, float green, float blue) {
        super();
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Float.compare is used instead of ==, so a NaN channel equals NaN and 0.0f differs from
     * -0.0f, which keeps equals consistent with Float.hashCode in hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {

            return z;
        }
        if (!(obj instanceof CinematicWaveColor)) {
            z = false;

            return z;
        }
        if (Float.compare(this.red, ((CinematicWaveColor) obj).red) != 0) {

            z = false;
            return z;

        }
        if (Float.compare(this.green, ((CinematicWaveColor) obj).green) != 0) {

            z = false;
            return z;
        }
        if (Float.compare(this.blue, ((CinematicWaveColor) obj).blue) != 0) {

            z = false;
            return z;

        }
        return z;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.blue) + HashUtil.mix(Float.hashCode(this.red) * 31, this.green, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringFormatter.begin("CinematicWaveColor(red=", this.red, ", green=", this.green, ", blue=");
        return StringFormatter.finish(builder, this.blue, ")");
    }

    /**
     * Clamps fraction first, so 1.5 acts as 1.0 and -0.2 as 0.0. Each channel then goes through
     * HashCombiner.interpolate with the other colour's channel, this channel and the clamped t.
     */
    public CinematicWaveColor lerp(CinematicWaveColor cinematicWaveColor, float fraction) {
        float t = RangesKt.coerceIn(fraction, 0.0f, 1.0f);
        float outRed = cinematicWaveColor.red;
        float outGreen = cinematicWaveColor.green;
        float outBlue = cinematicWaveColor.blue;
        float outRedResult = HashCombiner.interpolate(outRed, this.red, t, this.red);
        float outGreenResult = HashCombiner.interpolate(outGreen, this.green, t, this.green);
        float outBlueResult = HashCombiner.interpolate(outBlue, this.blue, t, this.blue);
        return new CinematicWaveColor(outRedResult, outGreenResult, outBlueResult);
    }
}
