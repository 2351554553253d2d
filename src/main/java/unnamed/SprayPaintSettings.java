/*
 * Settings for a spray paint effect, keeping both the raw options as given and resolved forms that
 * turn unknown values into defaults. equals, hashCode and toString look only at the raw fields.
 * Two instances whose raw strings differ are therefore unequal even when their resolved values
 * match.
 */
package unnamed;

public final class SprayPaintSettings {
    public final boolean enabled;
    public final String colorMode;
    public final String resolvedColorMode;

    public final int fixedColor;
    public final String palette;
    public final String resolvedPalette;

    public final String quality;
    public final String resolvedQuality;

    public SprayPaintSettings(
            int fixedColor, String colorMode, String palette, String quality, boolean usePalette) {
        this.enabled = usePalette;
        this.colorMode = colorMode;
        this.fixedColor = fixedColor;
        this.palette = palette;
        this.quality = quality;
        // Unknown color modes resolve to "random" and unknown qualities to "high". A null mode or
        // quality throws NullPointerException in its switch. Example: quality "medium" gives
        // resolvedQuality "high", while quality stays "medium".
        this.resolvedColorMode =
                switch (colorMode) {
                    case "fixed" -> "fixed";
                    case "palette" -> "palette";
                    case "theme" -> "theme";
                    default -> "random";
                };
        this.resolvedPalette = CommonHelpers.normalizeStyleKey(palette);
        this.resolvedQuality =
                switch (quality) {
                    case "balanced" -> "balanced";
                    case "ultra" -> "ultra";
                    case "extreme" -> "extreme";
                    default -> "high";
                };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SprayPaintSettings)) return false;

        SprayPaintSettings other = (SprayPaintSettings) obj;
        return this.enabled == other.enabled
                && ObjectEquality.areEqual(colorMode, other.colorMode)
                && this.fixedColor == other.fixedColor
                && ObjectEquality.areEqual(palette, other.palette)
                && this.quality.equals(other.quality);
    }

    @Override
    public final int hashCode() {
        int result = HashCombiner.mix(Boolean.hashCode(enabled) * 31, 31, colorMode);
        int result2 = HashCombiner.mix(HashUtil.mixInt(fixedColor, result, 31), 31, palette);
        // quality's hash is added last, with no further multiply by 31.
        return quality.hashCode() + result2;
    }

    @Override
    public final String toString() {
        return "SprayPaintSettings(enabled="
                + enabled
                + ", colorMode="
                + colorMode
                + ", fixedColor="
                + fixedColor
                + ", palette="
                + palette
                + ", quality="
                + quality
                + ")";
    }

    /**
     * Default: random color mode, paint_splash palette, high quality, and the effect switched off.
     */
    public static final SprayPaintSettings DEFAULT =
            new SprayPaintSettings(-15658735, "random", "paint_splash", "high", false);
}
