package unnamed;

/** How an InputSession presents its candidates; only the default style is known. */
public enum SessionStyle {
    DEFAULT
}
