/*
 * Holds colour-appearance viewing parameters, and the static block builds one set, DEFAULT, from
 * the D65 white point, an XYZ-to-LMS matrix and a luminance value from ColorAndUiUtils. The white
 * point becomes three channel responses. From these come an adaptation degree, per-channel scaling
 * factors, a luminance adaptation factor and a nonlinear compression, which together give the
 * achromatic response of white. Instances are otherwise plain holders, and the rgbFactors array is
 * stored by reference.
 */
package unnamed;

public final class CamViewingConditions {
    public static final CamViewingConditions DEFAULT;

    public final float adaptingLuminance;
    public final float achromaticWhite;
    public final float impact;
    public final float chromaticInduction;
    public final float surround;
    public final float surroundFactor;
    public final float[] rgbFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float exponentZ;

    static {
        float[] whitePoint = ColorAndUiUtils.whitePointD65;
        // adapting is labEpsilonPercent() scaled by a fixed constant and divided by 100; it feeds
        // the degree, k and luminance-adaptation formulas below.
        float adapting = (float) ((ColorAndUiUtils.labEpsilonPercent() * 63.66197723675813d) / 100.0d);
        float[][] matrix = ColorAndUiUtils.xyzToLmsMatrix;
        float whiteR = (whitePoint[0] * matrix[0][0]) + (whitePoint[1] * matrix[0][1]) + (whitePoint[2] * matrix[0][2]);
        float whiteG = (whitePoint[0] * matrix[1][0]) + (whitePoint[1] * matrix[1][1]) + (whitePoint[2] * matrix[1][2]);
        float whiteB = (whitePoint[0] * matrix[2][0]) + (whitePoint[1] * matrix[2][1]) + (whitePoint[2] * matrix[2][2]);
        // With adapting 0 the exponent is -42/92, giving exp about 0.633 and degree about 1 -
        // 0.176 = 0.824; larger adapting pushes degree toward 1.
        float degree = (1.0f - (0.2777778f * (float) Math.exp(((-adapting) - 42.0f) / 92.0f))) * 1.0f;
        // Degree of adaptation is kept within [0, 1]
        if (degree > 1.0d) {
            degree = 1.0f;
        } else if (degree < 0.0d) {
            degree = 0.0f;
        }
        // Each factor blends full scaling to 100 (weight degree) with no change (weight 1 -
        // degree), so degree 1 gives 100/white and degree 0 gives 1.
        float[] rgbFactors = {(100.0f / whiteR) * degree + 1.0f - degree, (100.0f / whiteG) * degree + 1.0f - degree, (100.0f / whiteB) * degree + 1.0f - degree};
        // k shrinks as adapting grows, and k4 with its complement blend a cube-root term and a
        // linear term in adapting to give luminanceAdaptation.
        float k = 1.0f / ((5.0f * adapting) + 1.0f);
        float k4 = k * k * k * k;
        float k4Complement = 1.0f - k4;
        float luminanceAdaptation = 0.1f * k4Complement * k4Complement * ((float) Math.cbrt(adapting * 5.0d)) + (k4 * adapting);
        // backgroundRatio compares the same luminance value with the white point's Y component;
        // exponentZ grows with its square root, and inductionFactor falls with its fifth root.
        float backgroundRatio = ColorAndUiUtils.labEpsilonPercent() / whitePoint[1];
        float exponentZ = 1.48f + ((float) Math.sqrt(backgroundRatio));
        float inductionFactor = 0.725f / ((float) Math.pow(backgroundRatio, 0.2d));
        float[] adaptedRgb = {(float) Math.pow(rgbFactors[0] * luminanceAdaptation * whiteR / 100.0d, 0.42d), (float) Math.pow(rgbFactors[1] * luminanceAdaptation * whiteG / 100.0d, 0.42d), (float) Math.pow(rgbFactors[2] * luminanceAdaptation * whiteB / 100.0d, 0.42d)};
        float adaptedR = adaptedRgb[0];
        float adaptedG = adaptedRgb[1];
        float adaptedB = adaptedRgb[2];
        // Each adapted channel goes through x*400/(x+27.13), which is 0 at 0 and approaches 400 as
        // x grows.
        float[] compressed = {adaptedR * 400.0f / (adaptedR + 27.13f), adaptedG * 400.0f / (adaptedG + 27.13f), 400.0f * adaptedB / (adaptedB + 27.13f)};
        // The compressed channels are weighted 2 : 1 : 0.05 and scaled by inductionFactor.
        float achromaticWhite = ((compressed[2] * 0.05f) + ((compressed[0] * 2.0f) + compressed[1])) * inductionFactor;
        // Argument order decides the fields: backgroundRatio goes into adaptingLuminance,
        // inductionFactor fills both impact and chromaticInduction, and the ninth argument is the
        // fourth root of luminanceAdaptation.
        DEFAULT = new CamViewingConditions(backgroundRatio, achromaticWhite, inductionFactor, inductionFactor, 0.69f, 1.0f, rgbFactors, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25d), exponentZ);
    }

    public CamViewingConditions(float adaptingLuminance, float achromaticWhite, float impact, float chromaticInduction, float surround, float surroundFactor, float[] rgbFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float exponentZ) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticWhite = achromaticWhite;
        this.impact = impact;
        this.chromaticInduction = chromaticInduction;
        this.surround = surround;
        this.surroundFactor = surroundFactor;
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentZ = exponentZ;
    }
}
