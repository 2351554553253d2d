package unnamed;

/** The base of the candidate action states. */
public class BaseState {
}
