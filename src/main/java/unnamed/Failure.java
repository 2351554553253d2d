package unnamed;

import java.io.Serializable;

/**
 * A failure and its exception: the outcome of a future that failed, or the failed result of a call
 * whose outcome is kept as a value and tested with instanceof.
 */
public final class Failure implements Serializable {
    public static final Failure failure = new Failure(new Throwable("Failure occurred while trying to finish a future."));
    public final Throwable exception;

    public Failure(Throwable cause) {
        // Throws NullPointerException for a null cause, so exception is never null.
        cause.getClass();
        this.exception = cause;
    }
}
