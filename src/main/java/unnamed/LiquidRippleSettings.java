package unnamed;

/** Whether the liquid ripple effect is on, and its quality name ("balanced", "high", ...). */
public final class LiquidRippleSettings {
    public static final LiquidRippleSettings DEFAULT = new LiquidRippleSettings(false, "high");

    public final boolean enabled;
    public final String quality;

    public LiquidRippleSettings(boolean enabled, String quality) {
        this.enabled = enabled;
        this.quality = quality;
    }
}
