package unnamed;

import java.io.IOException;

/**
 * A protocol message that cannot be parsed: a bad tag, a negative size, input that ends inside a
 * field or nesting that goes too deep.
 */
public final class FormatException extends IOException {
    public FormatException(String message) {
        super(message);
    }
}
