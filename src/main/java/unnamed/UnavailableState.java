/*
 * Wraps one UnavailableReason. equals compares reasons with == rather than equals, and hashCode
 * needs a non-null reason.
 */
package unnamed;

public final class UnavailableState {

    public final UnavailableReason reason;

    public UnavailableState(UnavailableReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnavailableState)) return false;
        UnavailableState that = (UnavailableState) other;
        return reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Unavailable(reason=" + reason + ")";
    }
}
