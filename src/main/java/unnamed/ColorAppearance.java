/*
 * Converts between an ARGB color and appearance values: hue, chroma, lightness, brightness, and
 * colorfulness coordinates. fromArgb mixes the channels through the wq4 matrices and scales them
 * by the viewing-condition factors. It then compresses them and derives opponent axes a and b,
 * from which hue, lightness and chroma follow. toColor runs those steps backwards under
 * caller-given conditions and passes the result to ColorMath.xyzToColor. fromJch builds an
 * instance directly from lightness, chroma and hue without any color.
 */
package unnamed;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.log;
import static java.lang.Math.max;
import static java.lang.Math.pow;
import static java.lang.Math.signum;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.graphics.Color;

/**
 * Appearance values for one color. fromArgb always uses the fixed conditions
 * CamViewingConditions.DEFAULT, while toColor takes them as an argument, so a round trip only
 * matches when CamViewingConditions.DEFAULT is passed back.
 */
public final class ColorAppearance {

    /**
     * Hue angle in degrees.
     */
    public final float hue;

    /**
     * Chroma.
     */
    public final float chroma;

    /**
     * Lightness.
     */
    public final float lightness;

    /**
     * Lightness rescaled as 1.7 * J / (0.007 * J + 1).
     */
    public final float brightness;

    /**
     * Cartesian coordinates of the log-compressed colorfulness along the hue angle.
     */
    public final float aM;
    public final float bM;

    /**
     * The fifth and sixth arguments are stored as aM and bM, and nothing here checks that they
     * agree with hue and chroma.
     */
    public ColorAppearance(float hue, float chroma, float lightness, float brightness, float m, float s) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aM = m;
        this.bM = s;
    }

    /**
     * Only the red, green and blue bytes are read, so colors that differ only in alpha give equal
     * results.
     */
    public static ColorAppearance fromArgb(int argb) {
        final CamViewingConditions vc = CamViewingConditions.DEFAULT;

        float rL = wq4.z(Color.red(argb));
        float gL = wq4.z(Color.green(argb));
        float bL = wq4.z(Color.blue(argb));
        float[] m = wq4.d[0];
        float rX = rL * m[0] + gL * m[1] + bL * m[2];
        m = wq4.d[1];
        float rY = rL * m[0] + gL * m[1] + bL * m[2];
        m = wq4.d[2];
        float rZ = rL * m[0] + gL * m[1] + bL * m[2];

        // Convert to cone responses.
        m = wq4.a[0];
        float rLMS = (m[0] * rX) + (m[1] * rY) + (m[2] * rZ);
        m = wq4.a[1];
        float gLMS = (m[0] * rX) + (m[1] * rY) + (m[2] * rZ);
        m = wq4.a[2];
        float bLMS = (m[0] * rX) + (m[1] * rY) + (m[2] * rZ);

        // Discount the illuminant.
        final float[] rgbFactors = vc.rgbFactors;
        final float fl = vc.luminanceAdaptationRoot;
        final float fb = vc.surround;
        final float aw = vc.achromaticWhite;
        final float rgbAdaptedR = rLMS * rgbFactors[0];
        final float rgbAdaptedG = gLMS * rgbFactors[1];
        final float rgbAdaptedB = bLMS * rgbFactors[2];

        // Post-adaptation non-linear compression.
        final float adaptedR = (float) pow(vc.luminanceAdaptation * abs(rgbAdaptedR) / 100d, 0.42d);
        final float adaptedG = (float) pow(vc.luminanceAdaptation * abs(rgbAdaptedG) / 100d, 0.42d);
        final float adaptedB = (float) pow(vc.luminanceAdaptation * abs(rgbAdaptedB) / 100d, 0.42d);
        // Each result stays below 400 in magnitude because x / (x + 27.13) is under 1 for any
        // non-negative x.
        final float adaptedR2 = signum(rgbAdaptedR) * 400f * adaptedR / (adaptedR + 27.13f);
        final float adaptedG2 = signum(rgbAdaptedG) * 400f * adaptedG / (adaptedG + 27.13f);
        final float adaptedB2 = signum(rgbAdaptedB) * 400f * adaptedB / (adaptedB + 27.13f);
        // When the three compressed responses are equal, a = (11 − 12 + 1) / 11 = 0 and b = (1 + 1
        // − 2) / 9 = 0, so hue becomes atan2(0, 0) = 0 and chroma becomes 0 through t = 0 below.
        final float a = (float) (11d * adaptedR2 + -12d * adaptedG2 + adaptedB2) / 11f;
        final float b = (float) (adaptedR2 + adaptedG2 - 2d * adaptedB2) / 9f;

        // Auxiliary components.
        float u = (20f * adaptedR2 + 20f * adaptedG2 + 21f * adaptedB2) / 20f;
        float p2 = (40f * adaptedR2 + 20f * adaptedG2 + adaptedB2) / 20f;

        // Hue.
        float hue = (float) atan2(b, a);
        // atan2 returns radians in (−π, π], so −90 after conversion wraps to 270, and the wrapping
        // keeps hue in [0, 360).
        hue = hue * 180f / 3.1415927f;
        if (hue < 0f) {
            hue += 360f;
        } else if (hue >= 360f) {
            hue -= 360f;
        }

        float hueRadians = hue * 3.1415927f / 180.0f;

        // Lightness.
        float lightness = (float) pow(p2 * vc.impact / aw, vc.exponentZ * fb) * 100f;
        sqrt(lightness / 100.0f);
        float awPlus4 = aw + 4f;

        // Hues below 20.14 are shifted by 360 before the cosine, so for example 10 becomes 370.
        float temp = (hue < 20.14) ? hue + 360 : hue;
        float eHue = 0.25f * (float) (cos(temp * 3.141592653589793 / 180.0 + 2.0) + 3.8);
        float p1 = 3846.1538f * eHue * vc.surroundFactor * vc.chromaticInduction;
        float hAdj = (float) sqrt(a * a + b * b);

        float t = (p1 * hAdj) / (u + 0.305f);
        // The final pow(t, 0.9) is what toColor reverses with the exponent 1 / 0.9 ≈ 1.1111.
        float alpha = (float) pow(1.64 - pow(0.29, vc.adaptingLuminance), 0.73) * (float) pow(t, 0.9);
        float C = alpha * (float) sqrt(lightness / 100.0);
        sqrt(alpha * fb / awPlus4);

        // 43.85965 ≈ 1 / 0.0228, so mStar ≈ fl * C for small products and grows only
        // logarithmically beyond that; aM and bM place mStar on the hue angle.
        float mStar = (float) log(fl * C * 0.0228f + 1.0f) * 43.85965f;
        float aM = mStar * (float) cos(hueRadians);
        float bM = mStar * (float) sin(hueRadians);

        // Brightness example: lightness 100 gives 1.7 * 100 / (0.7 + 1) = 100, and lightness 0
        // gives 0.
        return new ColorAppearance(hue, C, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), aM, bM);
    }

    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        final CamViewingConditions vc = CamViewingConditions.DEFAULT;
        float fbInverse = vc.surround;

        double tempR = lightness / 100.0;
        sqrt(tempR);
        float awPlus4 = vc.achromaticWhite + 4.0f;
        float mTemp = vc.luminanceAdaptationRoot * chroma;
        sqrt(chroma / (float) sqrt(tempR) * fbInverse / awPlus4);
        // Same colorfulness compression as fromArgb, with vc.luminanceAdaptationRoot in the place
        // of fl. The hue is used as given, not wrapped into [0, 360).
        float aTemp = (float) log(mTemp * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180f;
        float aMTemp = aTemp * (float) cos(hueRadians);
        float bMTemp = aTemp * (float) sin(hueRadians);

        return new ColorAppearance(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), aMTemp, bMTemp);
    }

    /**
     * Converts back to an ARGB color under the given viewing conditions.
     */
    public final int toColor(CamViewingConditions vc) {
        // Zero chroma or zero lightness gives 0, which avoids dividing by sqrt(0). With a = 0,
        // gamma below is 0 and rA, gA and bA all equal p2 * 460 / 1403.
        float a = chroma == 0f || lightness == 0f ? 0f : chroma / (float) sqrt(lightness / 100.0);

        // Dividing by the same (1.64 − 0.29^n)^0.73 factor and raising to 1 / 0.9 reverses the
        // alpha step of fromArgb.
        a = (float) pow(a / pow(1.64 - pow(0.29, vc.adaptingLuminance), 0.73), 1.1111111111111112);
        double hRad = hue * 3.1415927f / 180f;
        float eHue = (float) (cos(2.0 + hRad) + 3.8) * 0.25f;
        // The exponent 1 / (vc.surround * vc.exponentZ) undoes the
        // pow(…, vc.exponentZ * vc.surround) used for lightness in fromArgb.
        float ac = vc.achromaticWhite * (float) pow(lightness / 100.0, 1.0 / vc.surround / vc.exponentZ);
        float p1 = eHue * 3846.1538f * vc.surroundFactor * vc.chromaticInduction;
        float p2 = ac / vc.impact;

        float sinHRad = (float) sin(hRad);
        float cosHRad = (float) cos(hRad);
        float gamma = (0.305f + p2) * 23.0f * a / (a * 108.0f * sinHRad + (11.0f * a * cosHRad + p1 * 23.0f));
        float r = cosHRad * gamma;
        float t = gamma * sinHRad;
        float rA = (288.0f * t + (451.0f * r + p2 * 460.0f)) / 1403f;
        float gA = (p2 * 460.0f - 891.0f * r - 261.0f * t) / 1403f;
        float bA = (p2 * 460.0f - r * 220.0f - t * 6300.0f) / 1403f;

        // Reverses the 400 * x / (x + 27.13) compression; a magnitude above 400 makes the ratio
        // negative, and max clamps it to 0.
        float rCScaled = (float) max(
                0.0,
                (float) (27.13 * Math.abs(rA) / (400.0 - Math.abs(rA)))
        );
        // 2.380952… is 1 / 0.42, and 100 / vc.luminanceAdaptation undoes the division by 100 in
        // fromArgb; signum restores the channel sign.
        float rC = signum(rA) * (100f / vc.luminanceAdaptation) * (float) pow(rCScaled, 2.380952380952381);
        float gCScaled = (float) max(
                0.0,
                (float) (27.13 * Math.abs(gA) / (400.0 - Math.abs(gA)))
        );
        float gC = signum(gA) * (100f / vc.luminanceAdaptation) * (float) pow(gCScaled, 2.380952380952381);
        float bCScaled = (float) max(
                0.0,
                (float) (27.13 * Math.abs(bA) / (400.0 - Math.abs(bA)))
        );
        float bC = signum(bA) * (100f / vc.luminanceAdaptation) * (float) pow(bCScaled, 2.380952380952381);
        // Dividing by vc.rgbFactors undoes the per-channel factors applied in fromArgb.
        float rF = rC / vc.rgbFactors[0];
        float gF = gC / vc.rgbFactors[1];
        float bF = bC / vc.rgbFactors[2];

        // The wq4.b rows turn the three responses into the x, y and z that ColorMath.xyzToColor
        // receives.
        float[] matrix = wq4.b[0];
        float x = (rF * matrix[0]) + (gF * matrix[1]) + (bF * matrix[2]);
        matrix = wq4.b[1];
        float y = (rF * matrix[0]) + (gF * matrix[1]) + (bF * matrix[2]);
        matrix = wq4.b[2];
        float z = (rF * matrix[0]) + (gF * matrix[1]) + (bF * matrix[2]);

        return ColorMath.xyzToColor(x, y, z);
    }
}
