package unnamed;

/** Moves the floating keyboard's window; commit is true when a drag ends there. */
public interface SelectionSetter {
    void moveWindow(int x, int y, Boolean commit);
}
