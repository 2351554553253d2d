package unnamed;

/** The back stack state of a navigator. */
public class NavState {
}
