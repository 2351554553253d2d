package unnamed;

/** The change payload of a macro block row whose block kept its kind and only changed its text. */
public enum TextMacroPayload {
    CONTENT
}
