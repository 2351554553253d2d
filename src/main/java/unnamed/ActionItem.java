package unnamed;

/** An item of the IME's action panel. */
public interface ActionItem {
}
