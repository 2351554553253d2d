package unnamed;

/**
 * One spelling UnitLookup matches: the text, whether it matches in any case, whether it is a
 * secondary (case-insensitive alias) variant, and the unit it names.
 */
public final class NameToken {
    public final String text;
    public final boolean ignoreCase;
    public final boolean secondary;
    public final UnitFactor unit;

    public NameToken(String text, boolean ignoreCase, boolean secondary, UnitFactor unit) {
        this.text = text;
        this.ignoreCase = ignoreCase;
        this.secondary = secondary;
        this.unit = unit;
    }
}
