package unnamed;

/** A Runnable whose role selects the work: 2 is the empty callback a surface sync group is handed. */
public final class MultiRunnable implements Runnable {
    public final byte role;

    public MultiRunnable(byte role) {
        this.role = role;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
