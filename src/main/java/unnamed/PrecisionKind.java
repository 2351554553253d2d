package unnamed;

/** Which precision the precision dialog edits. */
public enum PrecisionKind {
    AUTO,
    DECIMAL_PLACES,
    SIGNIFICANT_DIGITS
}
