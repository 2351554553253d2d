package unnamed;

/** The change payload of a macro block row whose block kept its kind and only changed its text. */
public enum TextMacroPayload {
    CONTENT,
    /** A block was added, removed or moved: the rows are bound again so their move buttons follow their places. */
    PLACE
}
