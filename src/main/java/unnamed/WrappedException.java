/*
 * Checked exception that only wraps a cause; DEFAULT_CODE is the constant 0.
 */
package unnamed;

public final class WrappedException extends Exception {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
