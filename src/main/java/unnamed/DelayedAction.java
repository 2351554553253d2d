package unnamed;

/** Runs the callback that a view scheduled with a delay. */
public final class DelayedAction implements Runnable {
    public final Runnable callback;
    public final int kind;

    public DelayedAction(Runnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.run();
    }
}
