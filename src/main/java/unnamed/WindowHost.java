package unnamed;

/** The viewport hint a GenerationalViewportHint pairs with its generation id. */
public final class WindowHost {
}
