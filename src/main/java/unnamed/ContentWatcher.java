package unnamed;

/** A target of ObserverDispatcher kind 0: told when its adapter's items are inserted, removed or reset. */
public interface ContentWatcher {
    void onContentChanged();
}
