package unnamed;

/** A hook with no arguments that TypeDispatcher implements as l(). */
public interface bu {
    void l();
}
