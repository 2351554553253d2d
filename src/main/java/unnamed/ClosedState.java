/*
 * Failed channel result carrying an optional cause; equality, hashing and text all derive from
 * that cause alone. Two instances with equal or both-null causes are equal, a null cause hashes to
 * 0, and toString yields "Closed(" plus the cause and ")".
 */
package unnamed;

public final class ClosedState extends kotlinx.coroutines.channels.ChannelResult.Failed {
    public final Throwable cause;

    public ClosedState(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClosedState) && ObjectEquality.areEqual(this.cause, ((ClosedState) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Closed(");
        sb.append(this.cause);
        sb.append(')');
        return sb.toString();
    }
}
