/*
 * A value type for a not-available result, holding a reason string and an optional cause. equals,
 * hashCode and toString all use both fields, and a null cause is allowed.
 */
package unnamed;

import java.io.IOException;

public final class NotAvailableState extends TypefaceProvider {

    public final String reason;
    public final Throwable cause;

    public NotAvailableState(String reason) {
        // Every constructor passes 0 to the TypefaceProvider constructor.
        super(0);
        this.reason = reason;
        this.cause = null;
    }

    public NotAvailableState(String reason, Throwable cause) {
        super(0);
        this.reason = reason;
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotAvailableState)) return false;
        NotAvailableState that = (NotAvailableState) other;
        if (!ObjectEquality.areEqual(reason, that.reason)) return false;
        if (!ObjectEquality.areEqual(cause, that.cause)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Expects a non-null reason; a null cause contributes 0 to the hash.
        int result = reason.hashCode();
        result = 31 * result + (cause == null ? 0 : cause.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "NotAvailable(reason=" + reason + ", cause=" + cause + ")";
    }

    /**
     * Stores the cause just as the Throwable overload does. Java picks this more specific overload
     * when the argument's static type is IOException.
     */
    public NotAvailableState(String reason, IOException cause) {
        super(0);
        this.reason = reason;
        this.cause = cause;
    }
}
