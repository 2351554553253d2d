package unnamed;

/** A named set of the four aurora colors: the background, the main tone, the accent and the highlight. */
public final class AuroraPalette {
    public final String name;
    public final AuroraColor background;
    public final AuroraColor primary;
    public final AuroraColor accent;
    public final AuroraColor highlight;

    public AuroraPalette(String name, AuroraColor background, AuroraColor primary, AuroraColor accent, AuroraColor highlight) {
        this.name = name;
        this.background = background;
        this.primary = primary;
        this.accent = accent;
        this.highlight = highlight;
    }
}
