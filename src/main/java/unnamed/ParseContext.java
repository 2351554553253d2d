package unnamed;

/** The region whose units an ambiguous unit name means: Japanese, US or UK units. */
public enum ParseContext {
    JP,
    US,
    UK
}
