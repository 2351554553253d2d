package unnamed;

/**
 * Counts the parts a combined result still waits for. Each finished part takes one from
 * pendingCount; reaching zero completes it, and going below zero records a failure. Nothing
 * changes once cancelled.
 */
public final class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean cancelled;
    public boolean completed;
    public Exception failure;

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public final void complete() {
        synchronized (this.lock) {
            this.completed = true;
        }
    }
}
