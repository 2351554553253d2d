package unnamed;

/** A quantity's text as TemperatureParser reads it, and whether it was rewritten with a unit suffix. */
public final class PreparedText {
    public final String text;
    public final boolean suffixed;

    public PreparedText(String text, boolean suffixed) {
        this.text = text;
        this.suffixed = suffixed;
    }
}
