package unnamed;

/** Moves fragments or view holders to the lifecycle state that they may have. */
public abstract class LifecycleEnforcer {
    /** Whether an update is posted and has not run yet (DeferredRunnable opcode 9 clears it). */
    public boolean updatePosted;

    /** Moves the held items to the state that they may have now. */
    public abstract void update();
}
