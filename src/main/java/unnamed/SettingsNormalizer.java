package unnamed;

/** Brings the image effects' stored settings into the ranges their renderers use. */
public final class SettingsNormalizer {
    private SettingsNormalizer() {
    }

    /** "balanced", "high", "ultra" and "extreme" are kept; anything else becomes "high". */
    public static String normalizeQuality(String quality) {
        if ("balanced".equals(quality) || "ultra".equals(quality) || "extreme".equals(quality)) {
            return quality;
        }
        return "high";
    }

    /** A color with no alpha is made opaque, e.g. 0x00336699 becomes 0xFF336699. */
    public static int normalizeColor(int color) {
        return color >>> 24 == 0 ? color | 0xFF000000 : color;
    }
}
