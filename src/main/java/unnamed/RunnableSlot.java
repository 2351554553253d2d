package unnamed;

/** Holds one runnable waiting to run; the slot is cleared after it has run. */
public final class RunnableSlot {
    public Runnable pendingRunnable;
}
