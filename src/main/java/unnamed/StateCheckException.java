/*
 * Unchecked state failure, a subtype of IllegalStateException, with the usual message and cause
 * constructors.
 */
package unnamed;

public final class StateCheckException extends IllegalStateException {
    public StateCheckException() {
    }

    public StateCheckException(String str) {
        super(str);
    }

    public StateCheckException(String str, Throwable th) {
        super(str, th);
    }
}
