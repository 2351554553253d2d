package unnamed;

/** A registry of saved state providers. */
public class StateRegistry {
}
