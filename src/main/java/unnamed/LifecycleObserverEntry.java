package unnamed;

/**
 * A registration in a StateHolder2 lifecycle dispatcher (kind 14): the holder whose primary is
 * the fragment and whose secondary is its container, and whether child fragments report too.
 */
public final class LifecycleObserverEntry {
    public final StateHolder2 holder;
    public final boolean recursive;

    public LifecycleObserverEntry(StateHolder2 holder, boolean recursive) {
        this.holder = holder;
        this.recursive = recursive;
    }
}
