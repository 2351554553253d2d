package unnamed;

/** The candidate tab that a conversion request comes from; NO_TAB_DEFAULT when none is chosen. */
public enum Alignment {
    PREDICTION,
    CONVERSION,
    EISUKANA,
    NO_TAB_DEFAULT
}
