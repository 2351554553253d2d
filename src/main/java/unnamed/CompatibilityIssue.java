package unnamed;

/**
 * A dictionary file that an import leaves disabled as incompatible: keyboardId is the key of the
 * file (imports keep one issue per key) and message tells why.
 */
public final class CompatibilityIssue {
    public final DictionaryKey keyboardId;
    public final String message;

    public CompatibilityIssue(DictionaryKey keyboardId, String message) {
        this.keyboardId = keyboardId;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
