package unnamed;

/**
 * The colour-appearance constants and the sRGB linearisation that ColorAppearance reads; the
 * served androidx.core keeps its own copies package-private.
 */
public final class wq4 {
    /**
     * XYZ to the CAM16 cone responses.
     */
    public static final float[][] a = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /**
     * CAM16 cone responses back to XYZ.
     */
    public static final float[][] b = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /**
     * Linear sRGB to XYZ.
     */
    public static final float[][] d = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    private wq4() {
    }

    /**
     * An sRGB channel of 0 to 255 as linear light on a 0 to 100 scale.
     */
    public static float z(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d) * 100.0f;
    }
}
