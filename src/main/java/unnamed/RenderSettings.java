package unnamed;

/**
 * The fluid effect's settings; no frame is drawn while enabled is false. style is the colour mode
 * of new ink ("fixed" uses fixedColor, anything else a random palette colour) and the solver's
 * drawing style; quality is "balanced", "high", "ultra" or "extreme".
 */
public class RenderSettings {
    public static final RenderSettings DEFAULT = new RenderSettings();

    public boolean enabled;
    public String style = "";
    public int fixedColor;
    public String quality = "high";
    public RenderParams params;
    public int targetFps;
    public FluidMode mode = FluidMode.INK;

    public RenderSettings() {
    }

    public RenderSettings(boolean enabled, String style, int fixedColor, String quality, RenderParams params, int targetFps) {
        this.enabled = enabled;
        this.style = style;
        this.fixedColor = fixedColor;
        this.quality = quality;
        this.params = params;
        this.targetFps = targetFps;
    }

    /**
     * The form that leaves the later values at their defaults; each set bit of defaults from 8
     * up (8 quality, 16 params, 32 targetFps) keeps that default.
     */
    public RenderSettings(boolean enabled, String style, int fixedColor, int defaults) {
        this.enabled = enabled;
        this.style = style;
        this.fixedColor = fixedColor;
    }
}
