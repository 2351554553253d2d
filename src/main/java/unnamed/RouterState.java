package unnamed;

/** The state that an InputEventRouter carries; its users call no member of it. */
public final class RouterState {
}
