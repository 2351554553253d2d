/*
 * Unchecked IllegalArgumentException subtype that only passes its message to the parent
 * constructor.
 */
package unnamed;

public final class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
