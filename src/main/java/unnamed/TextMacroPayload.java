package unnamed;

/** The change payloads of a macro block row: CONTENT, its block kept its kind and only changed its text. */
public enum TextMacroPayload {
    CONTENT,
    /** A block was added, removed or moved: the rows are bound again so their move buttons follow their places. */
    PLACE
}
