/*
 * Failure result carrying a reason text and the exception behind it, with equality and hashing
 * over both.
 */
package unnamed;

public final class InvalidResult extends TypefaceProvider {

    public final String reason;
    public final Exception cause;


    public InvalidResult(String str, Exception exc) {
        super(0);
        this.reason = str;
        this.cause = exc;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidResult)) {
            return false;
        }
        InvalidResult invalidResult = (InvalidResult) obj;
        // Exceptions inherit identity equality from Object, so two results with equal reasons
        // still differ unless they hold the very same exception object.
        return this.reason.equals(invalidResult.reason) && this.cause.equals(invalidResult.cause);
    }

    public final int hashCode() {
        return this.cause.hashCode() + (this.reason.hashCode() * 31);
    }

    public final String toString() {
        return "Invalid(reason=" + this.reason + ", cause=" + this.cause + ")";
    }
}
