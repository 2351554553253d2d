package unnamed;

/**
 * A named colour set of the cinematic wave background (ThemeRandomizer.PRESETS): a dark background,
 * two wave colours and a light highlight.
 */
public final class ThemePreset {
    public final String name;
    public final CinematicWaveColor background;
    public final CinematicWaveColor primary;
    public final CinematicWaveColor secondary;
    public final CinematicWaveColor highlight;

    public ThemePreset(String name, CinematicWaveColor background, CinematicWaveColor primary, CinematicWaveColor secondary, CinematicWaveColor highlight) {
        this.name = name;
        this.background = background;
        this.primary = primary;
        this.secondary = secondary;
        this.highlight = highlight;
    }
}
