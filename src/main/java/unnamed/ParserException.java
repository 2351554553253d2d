package unnamed;

import java.io.IOException;

/** Thrown when media data does not have the form that its parser reads. */
public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A parse failure in a malformed container, with an optional cause and message. */
    public static ParserException a(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
