package unnamed;

/** How a dictionary import meets the entries there: added to them, or replacing them all. */
public enum ImportResultCallback {
    APPEND,
    REPLACE_ALL
}
