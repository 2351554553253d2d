package unnamed;

/** An action that a click runs; it answers a value that the caller may ignore. */
public interface ClickCallback {
    Object invoke();
}
