package unnamed;

/**
 * The colours of one luminous blob: its core, its glow and the highlight at its centre, as ARGB
 * ints. DEFAULT is the effect's own cyan and magenta set.
 */
public final class ColorSet {
    public static final ColorSet DEFAULT = new ColorSet(0xFF00BCD4, 0xFFE91E63, 0xFFFFFFFF);

    public final int core;
    public final int glow;
    public final int highlight;

    public ColorSet(int core, int glow, int highlight) {
        this.core = core;
        this.glow = glow;
        this.highlight = highlight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorSet)) {
            return false;
        }
        ColorSet other = (ColorSet) obj;
        return core == other.core && glow == other.glow && highlight == other.highlight;
    }

    @Override
    public int hashCode() {
        return (core * 31 + glow) * 31 + highlight;
    }
}
