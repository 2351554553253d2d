/*
 * Runs as a delayed task that, when run, passes the stored dispatcher to the stored continuation's
 * C method; toString appends the continuation to the base description.
 */
package unnamed;

public final class kt0 extends DelayedRunnable {
    public final ot0 dispatcher;

    public final ik continuation;

    public kt0(ot0 dispatcher, long delay, ik continuation) {
        super(delay);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.C(this.dispatcher);
    }

    @Override
    public final String toString() {
        String delayedRunnable = super.toString();
        return new StringBuilder(delayedRunnable).append(this.continuation).toString();
    }
}
