package unnamed;

/** A target of GlobalLayoutDispatcher kinds above 7, told on each global layout pass. */
public interface LayoutSyncTarget {
    void syncLayout();
}
