/*
 * Immutable pair of a RouterState and an int flags value, plus a shared ModeCallback constant
 * built with mode 15.
 */
package unnamed;

public final class InputEventRouter {
    public static final ModeCallback DEFAULT_FLAGS = new ModeCallback((byte) 15);
    public final int flags;
    public final RouterState state;

    public InputEventRouter(RouterState state, int flags) {
        this.state = state;
        this.flags = flags;
    }
}
