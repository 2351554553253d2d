package unnamed;

/**
 * A listener node of a resolvable future. SENTINEL marks a listener list that no longer takes
 * listeners.
 */
public final class StateNode {
    public static final StateNode SENTINEL = new StateNode();
}
