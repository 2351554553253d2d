package unnamed;

/**
 * Something that runs an action once a posted job reaches it (DeferredRunnable opcode 5).
 */
public interface DeferredActionTarget {
    void runDeferredAction();
}
