/*
 * Runtime exception that carries an ErrorHolder together with the throwable it wraps.
 */
package unnamed;

public final class WrappedException2 extends RuntimeException {
    public final ErrorHolder holder;
    public final Throwable cause;

    public WrappedException2(ErrorHolder holder, Throwable cause) {
        // Passing the cause to super also makes the message the cause's toString(), or null when
        // there is no cause.
        super(cause);
        this.holder = holder;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
