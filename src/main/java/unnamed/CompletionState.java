/*
 * Immutable pair of an optional failure cause and a cancelled flag. The shared EMPTY and CANCELLED
 * instances are built at class load, unless ValueHolder.o is set, in which case both stay null.
 */
package unnamed;

public final class CompletionState {
    public static CompletionState CANCELLED;
    public static CompletionState EMPTY;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        if (ValueHolder.o) {
            EMPTY = null;
            CANCELLED = null;
        } else {
            EMPTY = new CompletionState(null, false);
            CANCELLED = new CompletionState(null, true);
        }
    }

    public CompletionState(Throwable th, boolean z) {
        this.cancelled = z;
        this.cause = th;
    }
}
