package unnamed;

/** A view or helper that LayoutChangeDispatcher (kind 0) tells of each layout change of its view. */
public interface LayoutAware {
    void onLayoutChanged();
}
