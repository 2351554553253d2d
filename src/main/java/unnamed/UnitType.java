package unnamed;

/** The kind of a number part; JapaneseNumbers switches on the ordinal. */
public enum UnitType {
    UNIT,
    SMALL_PLACE,
    BIG_PLACE
}
