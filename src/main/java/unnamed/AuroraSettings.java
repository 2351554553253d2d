package unnamed;

/**
 * The aurora (cinematic wave) effect's settings as the settings screen stores them: on or off,
 * the color mode ("cinematic_random" or "custom"), the two custom colors and whether the second
 * is derived from the first, the wave style, intensity and speed in percent, the quality, the
 * blend and the motion. No frame is drawn while enabled is false.
 */
public class AuroraSettings {
    /** The settings before any are given: off, with the defaults below. */
    public static final AuroraSettings DEFAULT = new AuroraSettings();

    public boolean enabled;
    public final String colorModeSetting;
    public final int primaryColor;
    public final int secondaryColor;
    public final boolean autoSecondary;
    public final String styleSetting;
    public final int intensitySetting;
    public final int speedSetting;
    public final String qualitySetting;
    public final String blendSetting;
    public final String motionSetting;
    /** The values the renderer reads: the same names, with intensity and speed as fractions. */
    public final String colorMode;
    public final String style;
    public final String quality;
    public final float intensity;
    public final float speed;

    public AuroraSettings() {
        this(false, "cinematic_random", 0xFF4FC3F7, 0xFF7E57C2, true, "aurora", 100, 100, "high", "screen", "normal");
    }

    public AuroraSettings(boolean enabled, String colorModeSetting, int primaryColor, int secondaryColor, boolean autoSecondary, String styleSetting, int intensitySetting, int speedSetting, String qualitySetting, String blendSetting, String motionSetting) {
        this.enabled = enabled;
        this.colorModeSetting = colorModeSetting;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.autoSecondary = autoSecondary;
        this.styleSetting = styleSetting;
        this.intensitySetting = intensitySetting;
        this.speedSetting = speedSetting;
        this.qualitySetting = qualitySetting;
        this.blendSetting = blendSetting;
        this.motionSetting = motionSetting;
        this.colorMode = colorModeSetting;
        this.style = styleSetting;
        this.quality = qualitySetting;
        this.intensity = intensitySetting / 100.0F;
        this.speed = speedSetting / 100.0F;
    }
}
