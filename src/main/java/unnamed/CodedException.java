package unnamed;

/**
 * Passes the message, cause and int unchanged to the eb0 constructor.
 */
public final class CodedException extends eb0 {
    public CodedException(String str, Exception exc, int i2) {
        super(str, exc, i2);
    }
}
