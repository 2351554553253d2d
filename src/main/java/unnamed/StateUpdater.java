package unnamed;

/** A target of ObserverDispatcher kind 1: updated (with true) on every change to its adapter's data. */
public interface StateUpdater {
    void update(boolean changed);
}
