/*
 * Mutable record of an id, an owning fragment, a retained flag, current and target lifecycle
 * states, and per-state counters, with every counter starting at zero.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class StateEntry {
    public int id;
    public androidx.fragment.app.Fragment owner;
    public boolean retained;
    public Lifecycle.State currentState;
    public Lifecycle.State targetState;
    public int createCount;
    public int startCount;
    public int resumeCount;
    public int retainCount;

    public StateEntry(int id, androidx.fragment.app.Fragment owner) {
        this.id = id;
        this.owner = owner;
        this.retained = false;
        this.currentState = Lifecycle.State.RESUMED;
        this.targetState = Lifecycle.State.RESUMED;
    }

    /**
     * Same as the two-argument constructor except that retained is set to true.
     */
    public StateEntry(int id, androidx.fragment.app.Fragment owner, int flags) {
        this.id = id;
        this.owner = owner;
        this.retained = true;
        this.currentState = Lifecycle.State.RESUMED;
        this.targetState = Lifecycle.State.RESUMED;
    }

    /**
     * Leaves every field at its default: id 0, null owner and states, false retained and zero
     * counters.
     */
    public StateEntry() {
    }
}
