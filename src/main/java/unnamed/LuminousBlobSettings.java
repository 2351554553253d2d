package unnamed;

/**
 * Settings of the luminous blob effect: the configured color, the color mode ("fixed" and "theme"
 * use color, other modes pick from a palette), the quality name and whether the effect is on.
 */
public final class LuminousBlobSettings {
    public static final LuminousBlobSettings DEFAULT = new LuminousBlobSettings(-1, "theme", "high", false);

    public final int color;
    public final String colorMode;
    public final String quality;
    public final boolean enabled;

    public LuminousBlobSettings(int color, String colorMode, String quality, boolean enabled) {
        this.color = color;
        this.colorMode = colorMode;
        this.quality = quality;
        this.enabled = enabled;
    }
}
