package unnamed;

/** A target of GlobalLayoutDispatcher kind 2, told on each global layout pass. */
public interface LayoutChangeReceiver {
    void handleLayoutChange();
}
