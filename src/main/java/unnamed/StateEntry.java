package unnamed;

/**
 * Both id constructors start at RESUMED for current and target. Only the three-argument one sets
 * retained. Counters start at zero, and the no-arg form leaves both states null.
 */
public final class StateEntry {
    public int id;
    public HostFragment owner;
    public boolean retained;
    public LifecycleState currentState;
    public LifecycleState targetState;
    public int createCount;
    public int startCount;
    public int resumeCount;
    public int retainCount;

    public StateEntry(int id, HostFragment owner) {
        this.id = id;
        this.owner = owner;
        this.retained = false;
        this.currentState = LifecycleState.RESUMED;
        this.targetState = LifecycleState.RESUMED;
    }

    public StateEntry(int id, HostFragment owner, int flags) {
        this.id = id;
        this.owner = owner;
        this.retained = true;
        this.currentState = LifecycleState.RESUMED;
        this.targetState = LifecycleState.RESUMED;
    }

    public StateEntry() {
    }
}
