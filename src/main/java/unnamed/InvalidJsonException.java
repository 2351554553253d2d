package unnamed;

/**
 * A JSON object member that does not start with a quoted key.
 */
public final class InvalidJsonException extends JsonException {
    public InvalidJsonException() {
        super("Expected a quoted object key");
    }
}
