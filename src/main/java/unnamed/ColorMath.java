/*
 * Converts between packed colors and CIE XYZ on a 0–100 scale, and blends, composites and
 * re-alphas colors. luminanceOf and xyzToColor apply the sRGB transfer curve and matrix in
 * opposite directions. Only luminanceOf uses the per-thread buffer, which it creates lazily for
 * each thread.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorMath {
    /**
     * Holds one double[3] per thread; after luminanceOf it holds the XYZ values of that call's
     * color.
     */
    public static final ThreadLocal xyzBuffer = new ThreadLocal();

    // Converts CIE XYZ components to an opaque sRGB color.
    public static int xyzToColor(double d, double d2, double d3) {
        // Inputs use Y = 100 for white, so each linear result is divided by 100 before gamma
        // encoding.
        double d4 = (((d * 3.2406d) + (d2 * (-1.5372d))) + ((-0.4986d) * d3)) / 100.0;
        double d5 = (((d * (-0.9689d)) + (d2 * 1.8758d)) + (0.0415d * d3)) / 100.0;
        double d6 = (((d * 0.0557d) + (d2 * (-0.204d))) + (1.057d * d3)) / 100.0;
        // At or below 0.0031308 the straight 12.92 segment applies; above it the 1/2.4 power curve
        // applies.
        double dPow = d4 > 0.0031308d ? (Math.pow(d4, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * d4;
        double dPow2 = d5 > 0.0031308d ? (Math.pow(d5, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * d5;
        double dPow3 = d6 > 0.0031308d ? (Math.pow(d6, 0.4166666666666667d) * 1.055d) - 0.055d : d6 * 12.92d;
        // Clamps to 0..255, so a channel of 1.2 rounds to 306 and becomes 255.
        int iRound = (int) Math.round(dPow * 255.0d);
        int iMin = iRound < 0 ? 0 : Math.min(iRound, 255);
        int iRound2 = (int) Math.round(dPow2 * 255.0d);
        int iMin2 = iRound2 < 0 ? 0 : Math.min(iRound2, 255);
        int iRound3 = (int) Math.round(dPow3 * 255.0d);
        return Color.rgb(iMin, iMin2, iRound3 >= 0 ? Math.min(iRound3, 255) : 0);
    }

    /**
     * Interpolates each channel, alpha included: f = 0 gives i and f = 1 gives i2. Results are
     * truncated, so alphas 255 and 0 at f = 0.5 give 127.
     */
    public static int blendColors(int i, float f, int i2) {
        return Color.argb((int) ((Color.alpha(i) * (1.0f - f)) + (Color.alpha(i2) * f)), (int) ((Color.red(i) * (1.0f - f)) + (Color.red(i2) * f)), (int) ((Color.green(i) * (1.0f - f)) + (Color.green(i2) * f)), (int) ((Color.blue(i) * (1.0f - f)) + (Color.blue(i2) * f)));
    }

    // Computes the relative luminance; the XYZ values are kept in a per-thread buffer.
    public static double luminanceOf(int i) {
        double dPow;
        double dPow2;
        double dPow3;
        double[] dArr = (double[]) xyzBuffer.get();
        if (dArr == null) {
            dArr = new double[3];
            xyzBuffer.set(dArr);
        }
        int iRed = Color.red(i);
        int iGreen = Color.green(i);
        int iBlue = Color.blue(i);
        if (dArr.length == 3) {
            double d = iRed / 255.0d;
            if (d < 0.04045d) {
                dPow = d / 12.92d;
            } else {
                dPow = Math.pow((d + 0.055d) / 1.055d, 2.4d);
            }
            double d2 = iGreen / 255.0d;
            if (d2 < 0.04045d) {
                dPow2 = d2 / 12.92d;
            } else {
                dPow2 = Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
            }
            double d3 = iBlue / 255.0d;
            if (d3 < 0.04045d) {
                dPow3 = d3 / 12.92d;
            } else {
                dPow3 = Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
            }
            dArr[0] = ((dPow3 * 0.1805d) + ((dPow2 * 0.3576d) + (dPow * 0.4124d))) * 100.0d;
            dArr[1] = ((dPow3 * 0.0722d) + ((dPow2 * 0.7152d) + (dPow * 0.2126d))) * 100.0d;
            dArr[2] = ((dPow3 * 0.9505d) + ((dPow2 * 0.1192d) + (0.0193d * dPow))) * 100.0d;
            // Returns Y scaled to 0..1; white gives 0.2126 + 0.7152 + 0.0722 = 1.0.
            return dArr[1] / 100.0d;
        }
        ErrorReporter.reportError("outXyz must have a length of 3.");
        return 0.0d;
    }

    /**
     * Source-over with i on top: the output alpha is 255 - (255 - a_i)(255 - a_i2)/255, so an
     * opaque i keeps alpha 255 and its own channels.
     */
    public static int compositeColors(int i, int i2) {
        int iAlpha = Color.alpha(i2);
        int iAlpha2 = Color.alpha(i);
        int i3 = 255 - (((255 - iAlpha2) * (255 - iAlpha)) / 255);
        return Color.argb(i3, blendChannel(Color.red(i), iAlpha2, Color.red(i2), iAlpha, i3), blendChannel(Color.green(i), iAlpha2, Color.green(i2), iAlpha, i3), blendChannel(Color.blue(i), iAlpha2, Color.blue(i2), iAlpha, i3));
    }

    /**
     * A result alpha i5 of 0 returns 0 instead of dividing by zero; otherwise the alpha-weighted
     * sum is normalized by i5.
     */
    public static int blendChannel(int i, int i2, int i3, int i4, int i5) {
        if (i5 == 0) {
            return 0;
        }
        return ((i * 255 * i2) + ((255 - i2) * (i3 * i4))) / (255 * i5);
    }

    /**
     * Keeps the low 24 color bits and puts i2 in the top byte. An alpha outside 0..255 reports an
     * error and returns 0.
     */
    public static int withAlpha(int i, int i2) {
        if (i2 >= 0 && i2 <= 255) {
            return (i & 16777215) | (i2 << 24);
        }
        ErrorReporter.reportError("alpha must be between 0 and 255.");
        return 0;
    }
}
