/*
 * Holds CAM16 viewing-condition values and builds the single DEFAULT instance in the static
 * initializer. The initializer takes adapting luminance from an L* 50 background and maps the
 * white point into cone space. From these it derives the degree of adaptation, per-channel gains,
 * the luminance-level factor and background factors, and finally the achromatic response of the
 * adapted white.
 */
package unnamed;

public final class ViewingConditions {
  /**
   * Default viewing conditions, built for a background L* of 50.
   */
  public static final ViewingConditions DEFAULT;

  /**
   * In DEFAULT this holds the background luminance divided by the white point's Y.
   */
  public final double adaptingLuminance;
  public final double achromaticResponse;
  public final double brightnessInduction;
  public final double backgroundInduction;
  public final double surroundFactor;
  public final double discountFactor;
  /**
   * Stored by reference, so DEFAULT keeps the very array built in the static block.
   */
  public final double[] rgbAdaptation;
  public final double luminanceFactor;
  public final double luminanceFactorRoot;
  public final double zFactor;

  public ViewingConditions(final double adaptingLuminance,
                           final double achromaticResponse,
                           final double brightnessInduction,
                           final double backgroundInduction,
                           final double surroundFactor,
                           final double discountFactor,
                           final double[] rgbAdaptation,
                           final double luminanceFactor,
                           final double luminanceFactorRoot,
                           final double zFactor) {
    this.adaptingLuminance = adaptingLuminance;
    this.achromaticResponse = achromaticResponse;
    this.brightnessInduction = brightnessInduction;
    this.backgroundInduction = backgroundInduction;
    this.surroundFactor = surroundFactor;
    this.discountFactor = discountFactor;
    this.rgbAdaptation = rgbAdaptation;
    this.luminanceFactor = luminanceFactor;
    this.luminanceFactorRoot = luminanceFactorRoot;
    this.zFactor = zFactor;
  }

  static {
    final double[] whitePoint = HiltUtils.whitePoint;
    // 200/π times the relative luminance of L* 50, divided by 100.
    final double adaptingLuminance = 200.0 / Math.PI * HiltUtils.yFromLstar(50.0) / 100.0;
    final double backgroundLstar = Math.max(0.1, 50.0);

    // White point in cone space.
    double[][] matrix = CommonUtils2.XYZ_TO_CAM16_RGB;
    final double rW = whitePoint[0];
    final double gW = whitePoint[1];
    final double bW = whitePoint[2];
    // Each cone response is one matrix row dotted with the white point.
    final double rD = (rW * matrix[0][0] + (gW * matrix[0][1]) + (bW * matrix[0][2]));
    final double gD = (rW * matrix[1][0] + (gW * matrix[1][1]) + (bW * matrix[1][2]));
    final double bD = (rW * matrix[2][0] + (gW * matrix[2][1]) + (bW * matrix[2][2]));

    // The third argument is just under 1, so this lands almost exactly on 0.69.
    final double surround = Assertions.lerp(0.59, 0.69, 0.9999999999999998);

    // Degree of adaptation, clamped to [0, 1].
    double discountFactor = (1.0 - Math.exp((-adaptingLuminance - 42.0) / 92.0) * 0.2777777777777778) * 1.0;
    if (discountFactor < 0.0) {
      discountFactor = 0.0;
    } else if (discountFactor > 1.0) {
      discountFactor = 1.0;
    }

    final double[] rgbAdaptation = new double[]{1, 1, 1};

    // Factor 1 gives a gain of 100 over the white's channel response, factor 0 gives 1, and values
    // between blend linearly.
    rgbAdaptation[0] =
        discountFactor * (100.0 / rD) + 1.0 - discountFactor;
    rgbAdaptation[1] =
        discountFactor * (100.0 / gD) + 1.0 - discountFactor;
    rgbAdaptation[2] =
        discountFactor * (100.0 / bD) + 1.0 - discountFactor;

    final double scaledLuminance = 5.0 * adaptingLuminance;
    final double surroundK = (1.0 / (scaledLuminance + 1.0));
    // This is k to the fourth; a brighter field shrinks k and f0, shifting weight to the cube-root
    // term.
    final double f0 = surroundK * surroundK *
        surroundK * surroundK;
    final double f1 = 1.0 - f0;
    final double
        luminanceFactor =
        adaptingLuminance * f0 + 0.1 * f1 * f1 *
            Math.cbrt(scaledLuminance);

    final double backgroundLuminanceRatio = HiltUtils.yFromLstar(backgroundLstar) /
        whitePoint[1];
    final double backgroundFactor = Math.sqrt(backgroundLuminanceRatio) + 1.48;
    // Both induction arguments of DEFAULT share this value.
    final double backgroundFactor01 = 0.725 / Math.pow(backgroundLuminanceRatio, 0.2);

    final double red = rgbAdaptation[0] * luminanceFactor * rD / 100.0;
    final double green = rgbAdaptation[1] * luminanceFactor * gD / 100.0;
    final double blue = rgbAdaptation[2] * luminanceFactor * bD / 100.0;

    final double red42ForWhitePoint = Math.pow(red, 0.42);
    final double green42ForWhitePoint = Math.pow(green, 0.42);
    final double blue42ForWhitePoint = Math.pow(blue, 0.42);

    // The compression 400x/(x+27.13) keeps each non-negative response below 400.
    final double mappedRed = 400.0 * red42ForWhitePoint / (red42ForWhitePoint + 27.13);
    final double mappedRed01 = 400.0 * green42ForWhitePoint / (green42ForWhitePoint + 27.13);
    final double mappedRed02 = 400.0 * blue42ForWhitePoint / (blue42ForWhitePoint + 27.13);

    // Red is weighted twice, green once and blue by 0.05, then scaled by the background induction.
    final double grayA = (2.0 * mappedRed + mappedRed01 + 0.05 * mappedRed02) *
        backgroundFactor01;

    // The 1.0 fills discountFactor, the fourth root of the luminance factor fills
    // luminanceFactorRoot, and 1.48 plus the square root of the ratio fills zFactor.
    DEFAULT = new ViewingConditions(
        backgroundLuminanceRatio,
        grayA,
        backgroundFactor01,
        backgroundFactor01,
        surround,
        1.0,
        rgbAdaptation,
        luminanceFactor,
        Math.pow(luminanceFactor, 0.25),
        backgroundFactor);
  }
}
